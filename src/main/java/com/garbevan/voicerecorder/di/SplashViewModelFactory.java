package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.splash.SplashViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Builds a SplashViewModel with resources first and the data manager second.
 */
final class SplashViewModelFactory extends Lambda<SplashViewModel> implements Function1<org.b.c.a.d_2, SplashViewModel> {

    final org.b.c.a.a_2 module;

    SplashViewModelFactory(org.b.c.a.a_2 module) {
        super(1);
        this.module = module;
    }

    @Override
    public final SplashViewModel invoke(org.b.c.a.d_2 it) {
        // Rejects a null argument; nothing else reads it.
        Intrinsics.checkParameterIsNotNull(it, "it");
        org.b.b_2 firstContext = module.d();
        SplashFirstEmptyParams firstParams = SplashFirstEmptyParams.INSTANCE;
        KClass firstType = Reflection.getOrCreateKotlinClass(Resources.class);
        // The resolved resources must be the first argument, matching SplashViewModel's
        // constructor order.
        Resources resources = (Resources) firstContext.a(firstType, firstParams, (Function0) (new SplashFirstDefinitions(firstContext, firstType)));
        org.b.b_2 secondContext = module.d();
        SplashSecondEmptyParams secondParams = SplashSecondEmptyParams.INSTANCE;
        KClass secondType = Reflection.getOrCreateKotlinClass(AppDataManager.class);
        // The context is fetched again for the data manager lookup instead of reusing
        // firstContext.
        return new SplashViewModel(resources, (AppDataManager) secondContext.a(secondType, secondParams, (Function0) (new SplashSecondDefinitions(secondContext, secondType))));
    }
}
