package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import b.d.b.g;
import b.d.b.h;
import b.d.b.m;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.list.ListRecorderViewModel;

/**
 * Builds a ListRecorderViewModel with resources first and the data manager second.
 */
final class ListRecorderViewModelFactory extends h implements b.d.a.b_2<org.b.c.a.d_2, ListRecorderViewModel> {

    final org.b.c.a.a_2 module;

    ListRecorderViewModelFactory(org.b.c.a.a_2 module) {
        super(1);
        this.module = module;
    }

    @Override
    public final ListRecorderViewModel a(org.b.c.a.d_2 it) {
        // Rejects a null argument; nothing else reads it.
        g.b(it, "it");
        org.b.b_2 firstContext = module.d();
        ListRecorderFirstEmptyParams firstParams = ListRecorderFirstEmptyParams.INSTANCE;
        b.f.b_2 firstType = m.a(Resources.class);
        // Resources must be resolved and passed first to match ListRecorderViewModel's
        // constructor; swapping them would not compile.
        Resources resources = (Resources) firstContext.a(firstType, firstParams, (b.d.a.a_2) (new ListRecorderFirstDefinitions(firstContext, firstType)));
        org.b.b_2 secondContext = module.d();
        ListRecorderSecondEmptyParams secondParams = ListRecorderSecondEmptyParams.INSTANCE;
        b.f.b_2 secondType = m.a(AppDataManager.class);
        // The context is fetched again for the second lookup instead of reusing firstContext.
        return new ListRecorderViewModel(resources, (AppDataManager) secondContext.a(secondType, secondParams, (b.d.a.a_2) (new ListRecorderSecondDefinitions(secondContext, secondType))));
    }
}
