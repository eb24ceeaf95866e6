package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import b.d.b.g;
import b.d.b.h;
import b.d.b.m;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.policies.PoliciesViewModel;

/**
 * Builds a PoliciesViewModel with the data manager first and resources second, as
 * CoreViewModelFactory does.
 */
final class PoliciesViewModelFactory extends h implements b.d.a.b_2<org.b.c.a.d_2, PoliciesViewModel> {

    final org.b.c.a.a_2 module;

    PoliciesViewModelFactory(org.b.c.a.a_2 module) {
        super(1);
        this.module = module;
    }

    @Override
    public final PoliciesViewModel a(org.b.c.a.d_2 it) {
        // Rejects a null argument; nothing else reads it.
        g.b(it, "it");
        org.b.b_2 firstContext = module.d();
        PoliciesFirstEmptyParams firstParams = PoliciesFirstEmptyParams.INSTANCE;
        b.f.b_2 firstType = m.a(AppDataManager.class);
        // The data manager comes first here because PoliciesViewModel's constructor takes it
        // before the resources.
        AppDataManager dataManager = (AppDataManager) firstContext.a(firstType, firstParams, (b.d.a.a_2) (new PoliciesFirstDefinitions(firstContext, firstType)));
        org.b.b_2 secondContext = module.d();
        PoliciesSecondEmptyParams secondParams = PoliciesSecondEmptyParams.INSTANCE;
        b.f.b_2 secondType = m.a(Resources.class);
        // The context is fetched again for the resources lookup instead of reusing firstContext.
        return new PoliciesViewModel(dataManager, (Resources) secondContext.a(secondType, secondParams, (b.d.a.a_2) (new PoliciesSecondDefinitions(secondContext, secondType))));
    }
}
