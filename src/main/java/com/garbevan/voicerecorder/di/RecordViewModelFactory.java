package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.record.RecordViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Builds a RecordViewModel with resources first and the data manager second.
 */
final class RecordViewModelFactory extends Lambda<RecordViewModel> implements Function1<org.b.c.a.d_2, RecordViewModel> {

    final org.b.c.a.a_2 module;

    RecordViewModelFactory(org.b.c.a.a_2 module) {
        super(1);
        this.module = module;
    }

    @Override
    public final RecordViewModel invoke(org.b.c.a.d_2 it) {
        // Rejects a null argument; nothing else reads it.
        Intrinsics.checkParameterIsNotNull(it, "it");
        org.b.b_2 firstContext = module.d();
        RecordFirstEmptyParams firstParams = RecordFirstEmptyParams.INSTANCE;
        KClass firstType = Reflection.getOrCreateKotlinClass(Resources.class);
        // Resources come first here, matching RecordViewModel's constructor order, which differs
        // from CoreViewModel's.
        Resources resources = (Resources) firstContext.a(firstType, firstParams, (Function0) (new RecordFirstDefinitions(firstContext, firstType)));
        org.b.b_2 secondContext = module.d();
        RecordSecondEmptyParams secondParams = RecordSecondEmptyParams.INSTANCE;
        KClass secondType = Reflection.getOrCreateKotlinClass(AppDataManager.class);
        // The context is fetched again for the second lookup instead of reusing firstContext.
        return new RecordViewModel(resources, (AppDataManager) secondContext.a(secondType, secondParams, (Function0) (new RecordSecondDefinitions(secondContext, secondType))));
    }
}
