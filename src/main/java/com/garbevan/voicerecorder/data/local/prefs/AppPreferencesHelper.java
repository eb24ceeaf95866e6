/*
 * Stores a few app counters and flags in the default SharedPreferences under fixed string keys.
 * Reads fall back to defaults: 0 for counts, true for the first-install flag and false for the
 * logged-in flag. Each setter writes with apply() and returns Completable.complete(), so the
 * Completable is complete even before the disk write ends and carries no write error.
 */
package com.garbevan.voicerecorder.data.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class AppPreferencesHelper {
    private final SharedPreferences sharedPreferences;
    private final Gson gson;
    public static final AppPreferencesHelper.Companion Companion = new AppPreferencesHelper.Companion();

    /**
     * Missing keys read as 0, so a fresh install reports zero records and plays.
     */
    private final int getInt(String key) {
        return this.sharedPreferences.getInt(key, 0);
    }

    public final int getRecordCount() {
        return this.getInt("audio_record_count");
    }

    public final Completable setRecordCount(int count) {
        // Boxed here only to fit putInt's Integer parameter.
        this.putInt("audio_record_count", Integer.valueOf(count));
        Completable completable = Completable.complete();
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.complete()");
        return completable;

    }

    public final Completable setAppFirstInstall(boolean installed) {
        this.putBoolean("is_app_first_install", installed);
        Completable completable = Completable.complete();
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.complete()");
        return completable;

    }

    public final Completable setPlayCount(int count) {
        this.putInt("audio_play_count", Integer.valueOf(count));
        Completable completable = Completable.complete();
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.complete()");
        return completable;

    }

    public final boolean isAppFirstInstall() {
        return this.getBooleanDefaultTrue("is_app_first_install");
    }

    public final int getPlayCount() {
        return this.getInt("audio_play_count");
    }

    public final boolean isLoggedIn() {
        return this.getBoolean("is_logged_in");
    }

    private final void putInt(String key, Integer value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        if(value == null) {
            // putInt requires a non-null value; both public callers box a primitive, so this never
            // fires from them.
            Intrinsics.throwNpe();
        }

        // apply() updates the in-memory map at once and persists in the background, so a read
        // right after sees the new value.
        editor.putInt(key, value.intValue()).apply();
    }

    private final void putBoolean(String key, boolean value) {
        this.sharedPreferences.edit().putBoolean(key, value).apply();
    }

    private final boolean getBoolean(String key) {
        return this.sharedPreferences.getBoolean(key, false);
    }

    /**
     * Only isAppFirstInstall uses this, so an absent flag reads as true.
     */
    private final boolean getBooleanDefaultTrue(String key) {
        return this.sharedPreferences.getBoolean(key, true);
    }

    public final Completable clear() {
        // Afterwards counts read 0 and the first-install flag reads true again, from the getter
        // defaults.
        this.sharedPreferences.edit().clear().apply();
        Completable completable = Completable.complete();
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.complete()");
        return completable;

    }

    public AppPreferencesHelper(Context context, Gson gson) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        this.gson = gson;
        // Uses the app-wide default preferences file, which clear() empties in full.
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
