package com.garbevan.voicerecorder.di;

import android.content.res.Resources;

import b.d.b.g;
import b.d.b.h;
import b.d.b.m;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.settings.SettingsViewModel;

/**
 * Builds a SettingsViewModel with resources first and the data manager second.
 */
final class SettingsViewModelFactory extends h implements b.d.a.b_2<org.b.c.a.d_2, SettingsViewModel> {

    final org.b.c.a.a_2 module;

    SettingsViewModelFactory(org.b.c.a.a_2 module) {
        super(1);
        this.module = module;
    }

    @Override
    public final SettingsViewModel a(org.b.c.a.d_2 it) {
        // Rejects a null argument; nothing else reads it.
        g.b(it, "it");
        org.b.b_2 firstContext = module.d();
        SettingsFirstEmptyParams firstParams = SettingsFirstEmptyParams.INSTANCE;
        b.f.b_2 firstType = m.a(Resources.class);
        // Resources are resolved first to match SettingsViewModel's constructor argument order.
        Resources resources = (Resources) firstContext.a(firstType, firstParams, (b.d.a.a_2) (new SettingsFirstDefinitions(firstContext, firstType)));
        org.b.b_2 secondContext = module.d();
        SettingsSecondEmptyParams secondParams = SettingsSecondEmptyParams.INSTANCE;
        b.f.b_2 secondType = m.a(AppDataManager.class);
        // The context is fetched again for the data manager lookup instead of reusing
        // firstContext.
        return new SettingsViewModel(resources, (AppDataManager) secondContext.a(secondType, secondParams, (b.d.a.a_2) (new SettingsSecondDefinitions(secondContext, secondType))));
    }
}
