/*
 * Builds a PlayRecorderViewModel each time Koin invokes this factory. It resolves Resources first
 * and AppDataManager second from the module's Koin context and passes them to the constructor in
 * that order. Each lookup pairs a type token with an empty-parameter function and a
 * definitions-lookup function bound to the same context and type.
 */
package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.play.PlayRecorderViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.KoinContext;
import org.koin.dsl.context.ParameterProvider;

final class PlayRecorderViewModelFactory extends Lambda<PlayRecorderViewModel> implements Function1<ParameterProvider, PlayRecorderViewModel> {

    /**
     * Module whose Koin context serves both lookups; it is read again on every invoke rather than
     * cached.
     */
    final org.koin.dsl.context.Context module;

    PlayRecorderViewModelFactory(org.koin.dsl.context.Context module) {
        super(1);
        this.module = module;
    }

    @Override
    public final PlayRecorderViewModel invoke(ParameterProvider it) {
        // Throws if Koin passes a null provider; apart from this check the provider's values are
        // not used.
        Intrinsics.checkParameterIsNotNull(it, "it");
        KoinContext firstContext = module.getKoinContext();
        PlayRecorderFirstEmptyParams firstParams = PlayRecorderFirstEmptyParams.INSTANCE;
        // The same type token goes to resolveInstance and to the definitions search, so both must
        // name the same class.
        KClass firstType = Reflection.getOrCreateKotlinClass(Resources.class);
        Resources resources = (Resources) firstContext.resolveInstance(firstType, firstParams, new PlayRecorderFirstDefinitions(firstContext, firstType));
        KoinContext secondContext = module.getKoinContext();
        PlayRecorderSecondEmptyParams secondParams = PlayRecorderSecondEmptyParams.INSTANCE;
        KClass secondType = Reflection.getOrCreateKotlinClass(AppDataManager.class);
        // AppDataManager is resolved only after Resources succeeds, and the constructor takes
        // Resources first, so reordering the lookups also means reordering the arguments.
        return new PlayRecorderViewModel(resources, (AppDataManager) secondContext.resolveInstance(secondType, secondParams, new PlayRecorderSecondDefinitions(secondContext, secondType)));
    }
}
