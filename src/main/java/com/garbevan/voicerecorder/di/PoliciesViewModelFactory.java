package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.policies.PoliciesViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Builds a PoliciesViewModel with the data manager first and resources second, as
 * CoreViewModelFactory does.
 */
final class PoliciesViewModelFactory extends Lambda<PoliciesViewModel> implements Function1<org.b.c.a.d_2, PoliciesViewModel> {

    final org.b.c.a.a_2 module;

    PoliciesViewModelFactory(org.b.c.a.a_2 module) {
        super(1);
        this.module = module;
    }

    @Override
    public final PoliciesViewModel invoke(org.b.c.a.d_2 it) {
        // Rejects a null argument; nothing else reads it.
        Intrinsics.checkParameterIsNotNull(it, "it");
        org.b.b_2 firstContext = module.d();
        PoliciesFirstEmptyParams firstParams = PoliciesFirstEmptyParams.INSTANCE;
        KClass firstType = Reflection.getOrCreateKotlinClass(AppDataManager.class);
        // The data manager comes first here because PoliciesViewModel's constructor takes it
        // before the resources.
        AppDataManager dataManager = (AppDataManager) firstContext.a(firstType, firstParams, (Function0) (new PoliciesFirstDefinitions(firstContext, firstType)));
        org.b.b_2 secondContext = module.d();
        PoliciesSecondEmptyParams secondParams = PoliciesSecondEmptyParams.INSTANCE;
        KClass secondType = Reflection.getOrCreateKotlinClass(Resources.class);
        // The context is fetched again for the resources lookup instead of reusing firstContext.
        return new PoliciesViewModel(dataManager, (Resources) secondContext.a(secondType, secondParams, (Function0) (new PoliciesSecondDefinitions(secondContext, secondType))));
    }
}
