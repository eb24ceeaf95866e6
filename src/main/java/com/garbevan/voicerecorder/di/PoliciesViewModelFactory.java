/*
 * Builds a PoliciesViewModel each time Koin invokes this factory. It resolves AppDataManager first
 * and Resources second from the module's Koin context and passes them to the constructor in that
 * order, as CoreViewModelFactory does. Each lookup pairs a type token with an empty-parameter
 * function and a definitions-lookup function bound to the same context and type.
 */
package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.policies.PoliciesViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.KoinContext;
import org.koin.dsl.context.ParameterProvider;

final class PoliciesViewModelFactory extends Lambda<PoliciesViewModel> implements Function1<ParameterProvider, PoliciesViewModel> {

    /**
     * Module whose Koin context serves both lookups; it is read again on every invoke rather than
     * cached.
     */
    final org.koin.dsl.context.Context module;

    PoliciesViewModelFactory(org.koin.dsl.context.Context module) {
        super(1);
        this.module = module;
    }

    @Override
    public final PoliciesViewModel invoke(ParameterProvider it) {
        // Throws if Koin passes a null provider; apart from this check the provider's values are
        // not used.
        Intrinsics.checkParameterIsNotNull(it, "it");
        KoinContext firstContext = module.getKoinContext();
        PoliciesFirstEmptyParams firstParams = PoliciesFirstEmptyParams.INSTANCE;
        // The same type token goes to resolveInstance and to the definitions search, so both must
        // name the same class.
        KClass firstType = Reflection.getOrCreateKotlinClass(AppDataManager.class);
        AppDataManager dataManager = (AppDataManager) firstContext.resolveInstance(firstType, firstParams, new PoliciesFirstDefinitions(firstContext, firstType));
        KoinContext secondContext = module.getKoinContext();
        PoliciesSecondEmptyParams secondParams = PoliciesSecondEmptyParams.INSTANCE;
        KClass secondType = Reflection.getOrCreateKotlinClass(Resources.class);
        // Resources is resolved only after AppDataManager succeeds; a failure in the first lookup
        // stops construction before this one runs.
        return new PoliciesViewModel(dataManager, (Resources) secondContext.resolveInstance(secondType, secondParams, new PoliciesSecondDefinitions(secondContext, secondType)));
    }
}
