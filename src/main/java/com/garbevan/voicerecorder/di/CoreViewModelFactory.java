/*
 * Builds a CoreViewModel each time Koin invokes this factory. It resolves AppDataManager first and
 * Resources second from the module's Koin context, then passes them to the constructor in that
 * order. Each lookup pairs a type token with an empty-parameter function and a definitions-lookup
 * function bound to the same context and type.
 */
package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.core.CoreViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.KoinContext;
import org.koin.dsl.context.ParameterProvider;

final class CoreViewModelFactory extends Lambda<CoreViewModel> implements Function1<ParameterProvider, CoreViewModel> {

    /**
     * Module whose Koin context serves both lookups; it is read again on every invoke rather than
     * cached.
     */
    final org.koin.dsl.context.Context module;

    CoreViewModelFactory(org.koin.dsl.context.Context module) {
        super(1);
        this.module = module;
    }

    @Override
    public final CoreViewModel invoke(ParameterProvider it) {
        // Throws if Koin passes a null provider; apart from this check the provider's values are
        // not used.
        Intrinsics.checkParameterIsNotNull(it, "it");
        KoinContext firstContext = module.getKoinContext();
        CoreFirstEmptyParams firstParams = CoreFirstEmptyParams.INSTANCE;
        // The same type token goes to resolveInstance and to the definitions search, so both must
        // name the same class.
        KClass firstType = Reflection.getOrCreateKotlinClass(AppDataManager.class);
        AppDataManager dataManager = (AppDataManager) firstContext.resolveInstance(firstType, firstParams, new CoreFirstDefinitions(firstContext, firstType));
        KoinContext secondContext = module.getKoinContext();
        CoreSecondEmptyParams secondParams = CoreSecondEmptyParams.INSTANCE;
        KClass secondType = Reflection.getOrCreateKotlinClass(Resources.class);
        // Resources is resolved only after AppDataManager succeeds; a failure in the first lookup
        // stops construction before this one runs.
        return new CoreViewModel(dataManager, (Resources) secondContext.resolveInstance(secondType, secondParams, new CoreSecondDefinitions(secondContext, secondType)));
    }
}
