/*
 * Builds a ListRecorderViewModel each time Koin invokes this factory. It resolves Resources first
 * and AppDataManager second from the module's Koin context, the reverse of CoreViewModelFactory,
 * and passes them to the constructor in that order. Each lookup pairs a type token with an
 * empty-parameter function and a definitions-lookup function bound to the same context and type.
 */
package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.list.ListRecorderViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.KoinContext;
import org.koin.dsl.context.ParameterProvider;

final class ListRecorderViewModelFactory extends Lambda<ListRecorderViewModel> implements Function1<ParameterProvider, ListRecorderViewModel> {

    /**
     * Module whose Koin context serves both lookups; it is read again on every invoke rather than
     * cached.
     */
    final org.koin.dsl.context.Context module;

    ListRecorderViewModelFactory(org.koin.dsl.context.Context module) {
        super(1);
        this.module = module;
    }

    @Override
    public final ListRecorderViewModel invoke(ParameterProvider it) {
        // Throws if Koin passes a null provider; apart from this check the provider's values are
        // not used.
        Intrinsics.checkParameterIsNotNull(it, "it");
        KoinContext firstContext = module.getKoinContext();
        ListRecorderFirstEmptyParams firstParams = ListRecorderFirstEmptyParams.INSTANCE;
        // The same type token goes to resolveInstance and to the definitions search, so both must
        // name the same class.
        KClass firstType = Reflection.getOrCreateKotlinClass(Resources.class);
        Resources resources = (Resources) firstContext.resolveInstance(firstType, firstParams, new ListRecorderFirstDefinitions(firstContext, firstType));
        KoinContext secondContext = module.getKoinContext();
        ListRecorderSecondEmptyParams secondParams = ListRecorderSecondEmptyParams.INSTANCE;
        KClass secondType = Reflection.getOrCreateKotlinClass(AppDataManager.class);
        // AppDataManager is resolved only after Resources succeeds, and the constructor expects
        // Resources as its first argument, so swapping the lookups means swapping the arguments
        // too.
        return new ListRecorderViewModel(resources, (AppDataManager) secondContext.resolveInstance(secondType, secondParams, new ListRecorderSecondDefinitions(secondContext, secondType)));
    }
}
