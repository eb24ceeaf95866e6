package com.garbevan.voicerecorder.common.init;

import a.a.a.a.i;

import android.app.Application;
import android.content.Context;

import b.d.b.g;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.garbevan.voicerecorder.app.VoiceRecorderApp;
import com.garbevan.voicerecorder.di.AppModule;
import com.garbevan.voicerecorder.di.NetworkModule;
import com.garbevan.voicerecorder.di.PreferencesModule;
import com.garbevan.voicerecorder.di.ViewModelModule;

/** Set of functions that initialize the service at application startup.  */
public final class AppInitializer {

    /**
     * Registers the core, app, data and view model modules in this order with the application as
     * context.
     */
    public static final void initKoin(VoiceRecorderApp $this$initKoin) {
        g.b($this$initKoin, "$this$initKoin");
        Application application = (Application)$this$initKoin;
        org.b.a.b.a.a_2.a(application, application, b.a.g.a(new b.d.a.a_2[]{NetworkModule.getModule(),
                AppModule.getModule(), PreferencesModule.getModule(), ViewModelModule.getModule()}), null, false, null, 28, null);
    }

    public static final void initCatalytic(VoiceRecorderApp $this$initCatalytic) {
        g.b($this$initCatalytic, "$this$initCatalytic");
        // Starts crash reporting with the application context; call it once at startup.
        a.a.a.a.c_2.a((Context)$this$initCatalytic, (i)(new com.crashlytics.android.a_2()));
    }

    public static final void initMobileAds(VoiceRecorderApp $this$initMobileAds) {
        g.b($this$initMobileAds, "$this$initMobileAds");
        AudienceNetworkAds.initialize((Context)$this$initMobileAds);
        // Registers an empty string as the test device id.
        AdSettings.addTestDevice("");
    }
}
