/*
 * Static start-up hooks that take the application object: one starts Koin dependency injection
 * with the app's four modules, one attaches Crashlytics through Fabric, and one initialises the
 * Audience Network ad SDK.
 */
package com.garbevan.voicerecorder.common.init;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.garbevan.voicerecorder.app.VoiceRecorderApp;
import com.garbevan.voicerecorder.di.AppModule;
import com.garbevan.voicerecorder.di.NetworkModule;
import com.garbevan.voicerecorder.di.PreferencesModule;
import com.garbevan.voicerecorder.di.ViewModelModule;

import io.fabric.sdk.android.Fabric;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.koin.android.ext.android.ComponentCallbacksExtKt;

/** Set of functions that initialize the service at application startup.  */
public final class AppInitializer {

    public static final void initKoin(VoiceRecorderApp app) {
        Intrinsics.checkParameterIsNotNull(app, "app");
        // Passing all four modules in one startKoin call makes their definitions resolvable from
        // each other.
        ComponentCallbacksExtKt.startKoin(app, app, CollectionsKt.listOf(new Function0[]{NetworkModule.getModule(),
                AppModule.getModule(), PreferencesModule.getModule(), ViewModelModule.getModule()}), null, false, null, 28, null);
    }

    public static final void initCrashlytics(VoiceRecorderApp app) {
        Intrinsics.checkParameterIsNotNull(app, "app");
        // Fabric.with registers the Crashlytics kit against the application so later crashes are
        // reported.
        Fabric.with(app, new Crashlytics());
    }

    public static final void initMobileAds(VoiceRecorderApp app) {
        Intrinsics.checkParameterIsNotNull(app, "app");
        AudienceNetworkAds.initialize(app);
        AdSettings.addTestDevice("");
    }
}
