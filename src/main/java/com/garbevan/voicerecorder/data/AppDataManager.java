/*
 * Data facade that forwards preference reads and writes to AppPreferencesHelper and the logout
 * request to IApiService, adding no logic of its own. The Completable setters write immediately
 * when called and return an already completed Completable, so subscribing only signals completion;
 * the write does not wait for it.
 */
package com.garbevan.voicerecorder.data;

import android.content.res.Resources;

import com.garbevan.voicerecorder.data.local.db.DatabaseHolder;
import com.garbevan.voicerecorder.data.local.prefs.AppPreferencesHelper;
import com.garbevan.voicerecorder.data.rest.IApiService;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

/**  implementation of the DataManager.  */
public final class AppDataManager implements DataManager{

    private final Gson gson;
    private final IApiService apiService;
    private final DatabaseHolder dbHelper;
    private final AppPreferencesHelper preferenceHelper;
    private final Resources resources;

    /**
     * Each argument is checked for null and the constructor throws on the first null one.
     */
    public AppDataManager(IApiService apiService, DatabaseHolder appDbHelper, AppPreferencesHelper preferenceHelper, Resources resources, Gson gson) {
        Intrinsics.checkParameterIsNotNull(apiService, "apiService");
        Intrinsics.checkParameterIsNotNull(appDbHelper, "appDbHelper");
        Intrinsics.checkParameterIsNotNull(preferenceHelper, "preferenceHelper");
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        Intrinsics.checkParameterIsNotNull(gson, "gson");

        this.apiService = apiService;
        this.dbHelper = appDbHelper;
        this.preferenceHelper = preferenceHelper;
        this.resources = resources;
        this.gson = gson;
    }

    /**
     * Reads 0 when no count has been saved.
     */
    public int getRecordCount() {
        return preferenceHelper.getRecordCount();
    }

    public Completable setRecordCount(int count) {
        return preferenceHelper.setRecordCount(count);
    }

    public Completable setAppFirstInstall(boolean installed) {
        return preferenceHelper.setAppFirstInstall(installed);
    }

    public int getPlayCount() {
        return preferenceHelper.getPlayCount();
    }

    public Completable setPlayCount(int count) {
        return preferenceHelper.setPlayCount(count);
    }

    public Completable clearPreferences() {
        return preferenceHelper.clear();
    }

    /**
     * True until a false value is stored, because the helper defaults this key to true;
     * clearPreferences() makes it true again.
     */
    public boolean isAppFirstInstall() {
        return preferenceHelper.isAppFirstInstall();
    }

    public boolean isLoggedIn() {
        return preferenceHelper.isLoggedIn();
    }

    @Override
    public Observable<Object> logOutUser(String header) {
        Intrinsics.checkParameterIsNotNull(header, "header");
        // The Observable comes straight from the API service, so threading and errors are whatever
        // it defines.
        return this.apiService.logOutUser(header);
    }
}
