package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import b.d.b.g;
import b.d.b.h;
import b.d.b.m;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.splash.SplashViewModel;

/**
 * Builds a SplashViewModel with resources first and the data manager second.
 */
final class SplashViewModelFactory extends h implements b.d.a.b_2<org.b.c.a.d_2, SplashViewModel> {

    final org.b.c.a.a_2 module;

    SplashViewModelFactory(org.b.c.a.a_2 module) {
        super(1);
        this.module = module;
    }

    @Override
    public final SplashViewModel a(org.b.c.a.d_2 it) {
        // Rejects a null argument; nothing else reads it.
        g.b(it, "it");
        org.b.b_2 firstContext = module.d();
        SplashFirstEmptyParams firstParams = SplashFirstEmptyParams.INSTANCE;
        b.f.b_2 firstType = m.a(Resources.class);
        // The resolved resources must be the first argument, matching SplashViewModel's
        // constructor order.
        Resources resources = (Resources) firstContext.a(firstType, firstParams, (b.d.a.a_2) (new SplashFirstDefinitions(firstContext, firstType)));
        org.b.b_2 secondContext = module.d();
        SplashSecondEmptyParams secondParams = SplashSecondEmptyParams.INSTANCE;
        b.f.b_2 secondType = m.a(AppDataManager.class);
        // The context is fetched again for the data manager lookup instead of reusing
        // firstContext.
        return new SplashViewModel(resources, (AppDataManager) secondContext.a(secondType, secondParams, (b.d.a.a_2) (new SplashSecondDefinitions(secondContext, secondType))));
    }
}
