/*
 * Builds a RecordViewModel each time Koin invokes this factory. It resolves Resources first and
 * AppDataManager second from the module's Koin context and passes them to the constructor in that
 * order. Each lookup pairs a type token with an empty-parameter function and a definitions-lookup
 * function bound to the same context and type.
 */
package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.record.RecordViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.KoinContext;
import org.koin.dsl.context.ParameterProvider;

final class RecordViewModelFactory extends Lambda<RecordViewModel> implements Function1<ParameterProvider, RecordViewModel> {

    /**
     * Module whose Koin context serves both lookups; it is read again on every invoke rather than
     * cached.
     */
    final org.koin.dsl.context.Context module;

    RecordViewModelFactory(org.koin.dsl.context.Context module) {
        super(1);
        this.module = module;
    }

    @Override
    public final RecordViewModel invoke(ParameterProvider it) {
        // Throws if Koin passes a null provider; apart from this check the provider's values are
        // not used.
        Intrinsics.checkParameterIsNotNull(it, "it");
        KoinContext firstContext = module.getKoinContext();
        RecordFirstEmptyParams firstParams = RecordFirstEmptyParams.INSTANCE;
        // The same type token goes to resolveInstance and to the definitions search, so both must
        // name the same class.
        KClass firstType = Reflection.getOrCreateKotlinClass(Resources.class);
        Resources resources = (Resources) firstContext.resolveInstance(firstType, firstParams, new RecordFirstDefinitions(firstContext, firstType));
        KoinContext secondContext = module.getKoinContext();
        RecordSecondEmptyParams secondParams = RecordSecondEmptyParams.INSTANCE;
        KClass secondType = Reflection.getOrCreateKotlinClass(AppDataManager.class);
        // AppDataManager is resolved only after Resources succeeds; a failure in the first lookup
        // stops construction before this one runs.
        return new RecordViewModel(resources, (AppDataManager) secondContext.resolveInstance(secondType, secondParams, new RecordSecondDefinitions(secondContext, secondType)));
    }
}
