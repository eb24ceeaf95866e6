/*
 * Application subclass whose onCreate first runs the platform's own setup and then the
 * AppInitializer steps for Crashlytics, Koin and mobile ads, in that order.
 */
package com.garbevan.voicerecorder.app;

import android.app.Application;

import com.garbevan.voicerecorder.common.init.AppInitializer;

public final class VoiceRecorderApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.initCrashlytics(this);
        AppInitializer.initKoin(this);
        AppInitializer.initMobileAds(this);
    }

}
