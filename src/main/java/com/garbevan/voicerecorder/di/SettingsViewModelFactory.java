package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.settings.SettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Builds a SettingsViewModel with resources first and the data manager second.
 */
final class SettingsViewModelFactory extends Lambda<SettingsViewModel> implements Function1<org.b.c.a.d_2, SettingsViewModel> {

    final org.b.c.a.a_2 module;

    SettingsViewModelFactory(org.b.c.a.a_2 module) {
        super(1);
        this.module = module;
    }

    @Override
    public final SettingsViewModel invoke(org.b.c.a.d_2 it) {
        // Rejects a null argument; nothing else reads it.
        Intrinsics.checkParameterIsNotNull(it, "it");
        org.b.b_2 firstContext = module.d();
        SettingsFirstEmptyParams firstParams = SettingsFirstEmptyParams.INSTANCE;
        KClass firstType = Reflection.getOrCreateKotlinClass(Resources.class);
        // Resources are resolved first to match SettingsViewModel's constructor argument order.
        Resources resources = (Resources) firstContext.a(firstType, firstParams, (Function0) (new SettingsFirstDefinitions(firstContext, firstType)));
        org.b.b_2 secondContext = module.d();
        SettingsSecondEmptyParams secondParams = SettingsSecondEmptyParams.INSTANCE;
        KClass secondType = Reflection.getOrCreateKotlinClass(AppDataManager.class);
        // The context is fetched again for the data manager lookup instead of reusing
        // firstContext.
        return new SettingsViewModel(resources, (AppDataManager) secondContext.a(secondType, secondParams, (Function0) (new SettingsSecondDefinitions(secondContext, secondType))));
    }
}
