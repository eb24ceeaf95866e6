package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import b.d.b.g;
import b.d.b.h;
import b.d.b.m;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.play.PlayRecorderViewModel;

/**
 * Builds a PlayRecorderViewModel with resources first and the data manager second.
 */
final class PlayRecorderViewModelFactory extends h implements b.d.a.b_2<org.b.c.a.d_2, PlayRecorderViewModel> {

    final org.b.c.a.a_2 module;

    PlayRecorderViewModelFactory(org.b.c.a.a_2 module) {
        super(1);
        this.module = module;
    }

    @Override
    public final PlayRecorderViewModel a(org.b.c.a.d_2 it) {
        // Rejects a null argument; nothing else reads it.
        g.b(it, "it");
        org.b.b_2 firstContext = module.d();
        PlayRecorderFirstEmptyParams firstParams = PlayRecorderFirstEmptyParams.INSTANCE;
        b.f.b_2 firstType = m.a(Resources.class);
        // Resources must be resolved and passed first to match PlayRecorderViewModel's
        // constructor; swapping them would not compile.
        Resources resources = (Resources) firstContext.a(firstType, firstParams, (b.d.a.a_2) (new PlayRecorderFirstDefinitions(firstContext, firstType)));
        org.b.b_2 secondContext = module.d();
        PlayRecorderSecondEmptyParams secondParams = PlayRecorderSecondEmptyParams.INSTANCE;
        b.f.b_2 secondType = m.a(AppDataManager.class);
        // The context is fetched again for the second lookup instead of reusing firstContext.
        return new PlayRecorderViewModel(resources, (AppDataManager) secondContext.a(secondType, secondParams, (b.d.a.a_2) (new PlayRecorderSecondDefinitions(secondContext, secondType))));
    }
}
