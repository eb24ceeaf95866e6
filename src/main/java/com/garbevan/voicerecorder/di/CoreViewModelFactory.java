package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.core.CoreViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Builds a CoreViewModel from the data manager and the resources, each looked up in the module's
 * context.
 */
final class CoreViewModelFactory extends Lambda<CoreViewModel> implements Function1<org.b.c.a.d_2, CoreViewModel> {

    final org.b.c.a.a_2 module;

    CoreViewModelFactory(org.b.c.a.a_2 module) {
        super(1);
        this.module = module;
    }

    @Override
    public final CoreViewModel invoke(org.b.c.a.d_2 it) {
        // Rejects a null argument; the argument is otherwise unused.
        Intrinsics.checkParameterIsNotNull(it, "it");
        org.b.b_2 firstContext = module.d();
        CoreFirstEmptyParams firstParams = CoreFirstEmptyParams.INSTANCE;
        KClass firstType = Reflection.getOrCreateKotlinClass(AppDataManager.class);
        // The data manager is resolved first, because it is the first constructor argument of
        // CoreViewModel.
        AppDataManager dataManager = (AppDataManager) firstContext.a(firstType, firstParams, (Function0) (new CoreFirstDefinitions(firstContext, firstType)));
        org.b.b_2 secondContext = module.d();
        CoreSecondEmptyParams secondParams = CoreSecondEmptyParams.INSTANCE;
        KClass secondType = Reflection.getOrCreateKotlinClass(Resources.class);
        // Resources are resolved second and passed as the second constructor argument, the reverse
        // of the record factory's order.
        return new CoreViewModel(dataManager, (Resources) secondContext.a(secondType, secondParams, (Function0) (new CoreSecondDefinitions(secondContext, secondType))));
    }
}
