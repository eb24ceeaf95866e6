package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.play.PlayRecorderViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Builds a PlayRecorderViewModel with resources first and the data manager second.
 */
final class PlayRecorderViewModelFactory extends Lambda<PlayRecorderViewModel> implements Function1<org.b.c.a.d_2, PlayRecorderViewModel> {

    final org.b.c.a.a_2 module;

    PlayRecorderViewModelFactory(org.b.c.a.a_2 module) {
        super(1);
        this.module = module;
    }

    @Override
    public final PlayRecorderViewModel invoke(org.b.c.a.d_2 it) {
        // Rejects a null argument; nothing else reads it.
        Intrinsics.checkParameterIsNotNull(it, "it");
        org.b.b_2 firstContext = module.d();
        PlayRecorderFirstEmptyParams firstParams = PlayRecorderFirstEmptyParams.INSTANCE;
        KClass firstType = Reflection.getOrCreateKotlinClass(Resources.class);
        // Resources must be resolved and passed first to match PlayRecorderViewModel's
        // constructor; swapping them would not compile.
        Resources resources = (Resources) firstContext.a(firstType, firstParams, (Function0) (new PlayRecorderFirstDefinitions(firstContext, firstType)));
        org.b.b_2 secondContext = module.d();
        PlayRecorderSecondEmptyParams secondParams = PlayRecorderSecondEmptyParams.INSTANCE;
        KClass secondType = Reflection.getOrCreateKotlinClass(AppDataManager.class);
        // The context is fetched again for the second lookup instead of reusing firstContext.
        return new PlayRecorderViewModel(resources, (AppDataManager) secondContext.a(secondType, secondParams, (Function0) (new PlayRecorderSecondDefinitions(secondContext, secondType))));
    }
}
