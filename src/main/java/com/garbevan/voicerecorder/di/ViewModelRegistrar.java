package com.garbevan.voicerecorder.di;

import android.arch.lifecycle.r;

import b.d.b.g;
import b.d.b.h;
import b.d.b.m;
import b.n;

import com.garbevan.voicerecorder.ui.core.CoreViewModel;
import com.garbevan.voicerecorder.ui.list.ListRecorderViewModel;
import com.garbevan.voicerecorder.ui.play.PlayRecorderViewModel;
import com.garbevan.voicerecorder.ui.policies.PoliciesViewModel;
import com.garbevan.voicerecorder.ui.record.RecordViewModel;
import com.garbevan.voicerecorder.ui.settings.SettingsViewModel;
import com.garbevan.voicerecorder.ui.splash.SplashViewModel;

import java.util.Collection;

/**
 * Single-argument function applied to the module receiver; it registers all seven view model
 * definitions.
 */
final class ViewModelRegistrar extends h implements b.d.a.b_2 {

    public static final ViewModelRegistrar INSTANCE = new ViewModelRegistrar();

    ViewModelRegistrar() {
        // Arity 1, matching the single receiver argument taken by a.
        super(1);
    }

    @Override
    public Object a(Object receiver) {
        // The receiver must be the module type; any other object fails the cast here.
        defineViewModels((org.b.c.a.a_2) receiver);
        // Returns the unit value, since the registration has no result of its own.
        return n.a;
    }

    // Adds one definition per view model and binds each one to the lifecycle base type.
    public final void defineViewModels(org.b.c.a.a_2 receiver) {
        // Rejects a null receiver before any definition is added.
        g.b(receiver, "$receiver");
        b.d.a.b_2 factory = new CoreViewModelFactory(receiver);
        // Each definition uses an empty name, so entries are told apart only by their view model
        // class.
        org.b.b.a.a_2 coreViewModelBinding = new org.b.b.a.a_2<>("", m.a(CoreViewModel.class), null, null, false, factory, 12, null);
        ((Collection) receiver.a()).add(coreViewModelBinding);
        // The lifecycle base type is bound after the definition is added, so the entry already in
        // the module's collection gets the extra binding.
        coreViewModelBinding.a(m.a(r.class));

        // Each step reuses one factory variable; the order of the steps only decides the order of
        // entries in the collection.
        factory = (b.d.a.b_2) (new RecordViewModelFactory(receiver));
        org.b.b.a.a_2 recordBinding = new org.b.b.a.a_2<>("", m.a(RecordViewModel.class), null, null, false, factory, 12, null);
        ((Collection) receiver.a()).add(recordBinding);
        recordBinding.a(m.a(r.class));

        factory = (b.d.a.b_2) (new SplashViewModelFactory(receiver));
        org.b.b.a.a_2 splashBinding = new org.b.b.a.a_2<>("", m.a(SplashViewModel.class), null, null, false, factory, 12, null);
        ((Collection) receiver.a()).add(splashBinding);
        splashBinding.a(m.a(r.class));

        factory = (b.d.a.b_2) (new ListRecorderViewModelFactory(receiver));
        org.b.b.a.a_2 listRecorderBinding = new org.b.b.a.a_2<>("", m.a(ListRecorderViewModel.class), null, null, false, factory, 12, null);
        ((Collection) receiver.a()).add(listRecorderBinding);
        listRecorderBinding.a(m.a(r.class));

        factory = (b.d.a.b_2) (new PoliciesViewModelFactory(receiver));
        org.b.b.a.a_2 policiesBinding = new org.b.b.a.a_2<>("", m.a(PoliciesViewModel.class), null, null, false, factory, 12, null);
        ((Collection) receiver.a()).add(policiesBinding);
        policiesBinding.a(m.a(r.class));

        factory = (b.d.a.b_2) (new SettingsViewModelFactory(receiver));
        org.b.b.a.a_2 settingsBinding = new org.b.b.a.a_2<>("", m.a(SettingsViewModel.class), null, null, false, factory, 12, null);
        ((Collection) receiver.a()).add(settingsBinding);
        settingsBinding.a(m.a(r.class));

        factory = (b.d.a.b_2) (new PlayRecorderViewModelFactory(receiver));
        org.b.b.a.a_2 playBinding = new org.b.b.a.a_2<>("", m.a(PlayRecorderViewModel.class), null, null, false, factory, 12, null);
        ((Collection) receiver.a()).add(playBinding);
        playBinding.a(m.a(r.class));
    }
}
