package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import b.d.b.g;
import b.d.b.h;
import b.d.b.m;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.core.CoreViewModel;

/**
 * Builds a CoreViewModel from the data manager and the resources, each looked up in the module's
 * context.
 */
final class CoreViewModelFactory extends h implements b.d.a.b_2<org.b.c.a.d_2, CoreViewModel> {

    final org.b.c.a.a_2 module;

    CoreViewModelFactory(org.b.c.a.a_2 module) {
        super(1);
        this.module = module;
    }

    @Override
    public final CoreViewModel a(org.b.c.a.d_2 it) {
        // Rejects a null argument; the argument is otherwise unused.
        g.b(it, "it");
        org.b.b_2 firstContext = module.d();
        CoreFirstEmptyParams firstParams = CoreFirstEmptyParams.INSTANCE;
        b.f.b_2 firstType = m.a(AppDataManager.class);
        // The data manager is resolved first, because it is the first constructor argument of
        // CoreViewModel.
        AppDataManager dataManager = (AppDataManager) firstContext.a(firstType, firstParams, (b.d.a.a_2) (new CoreFirstDefinitions(firstContext, firstType)));
        org.b.b_2 secondContext = module.d();
        CoreSecondEmptyParams secondParams = CoreSecondEmptyParams.INSTANCE;
        b.f.b_2 secondType = m.a(Resources.class);
        // Resources are resolved second and passed as the second constructor argument, the reverse
        // of the record factory's order.
        return new CoreViewModel(dataManager, (Resources) secondContext.a(secondType, secondParams, (b.d.a.a_2) (new CoreSecondDefinitions(secondContext, secondType))));
    }
}
