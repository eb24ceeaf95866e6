package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import b.d.b.g;
import b.d.b.h;
import b.d.b.m;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.record.RecordViewModel;

/**
 * Builds a RecordViewModel with resources first and the data manager second.
 */
final class RecordViewModelFactory extends h implements b.d.a.b_2<org.b.c.a.d_2, RecordViewModel> {

    final org.b.c.a.a_2 module;

    RecordViewModelFactory(org.b.c.a.a_2 module) {
        super(1);
        this.module = module;
    }

    @Override
    public final RecordViewModel a(org.b.c.a.d_2 it) {
        // Rejects a null argument; nothing else reads it.
        g.b(it, "it");
        org.b.b_2 firstContext = module.d();
        RecordFirstEmptyParams firstParams = RecordFirstEmptyParams.INSTANCE;
        b.f.b_2 firstType = m.a(Resources.class);
        // Resources come first here, matching RecordViewModel's constructor order, which differs
        // from CoreViewModel's.
        Resources resources = (Resources) firstContext.a(firstType, firstParams, (b.d.a.a_2) (new RecordFirstDefinitions(firstContext, firstType)));
        org.b.b_2 secondContext = module.d();
        RecordSecondEmptyParams secondParams = RecordSecondEmptyParams.INSTANCE;
        b.f.b_2 secondType = m.a(AppDataManager.class);
        // The context is fetched again for the second lookup instead of reusing firstContext.
        return new RecordViewModel(resources, (AppDataManager) secondContext.a(secondType, secondParams, (b.d.a.a_2) (new RecordSecondDefinitions(secondContext, secondType))));
    }
}
