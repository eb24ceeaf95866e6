/*
 * Fills a Koin module context with seven view-model definitions, one per screen. Each definition
 * is backed by a factory that resolves that view model's Resources and AppDataManager when the
 * view model is requested. ViewModelModule passes the singleton to applicationContext, which calls
 * invoke with the context under construction, and invoke delegates to defineViewModels.
 */
package com.garbevan.voicerecorder.di;

import android.arch.lifecycle.ViewModel;

import com.garbevan.voicerecorder.ui.core.CoreViewModel;
import com.garbevan.voicerecorder.ui.list.ListRecorderViewModel;
import com.garbevan.voicerecorder.ui.play.PlayRecorderViewModel;
import com.garbevan.voicerecorder.ui.policies.PoliciesViewModel;
import com.garbevan.voicerecorder.ui.record.RecordViewModel;
import com.garbevan.voicerecorder.ui.settings.SettingsViewModel;
import com.garbevan.voicerecorder.ui.splash.SplashViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.bean.BeanDefinition;

final class ViewModelRegistrar extends Lambda implements Function1 {

    /**
     * Stateless, so one shared instance serves every module build.
     */
    public static final ViewModelRegistrar INSTANCE = new ViewModelRegistrar();

    ViewModelRegistrar() {
        // Arity 1, matching the single receiver argument taken by invoke.
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be Koin's dsl Context; any other object fails this cast with a
        // ClassCastException.
        defineViewModels((org.koin.dsl.context.Context) receiver);
        // Returns Unit because the only effect is on the receiver's definitions list.
        return Unit.INSTANCE;
    }

    // Adds one definition per view model and binds each one to the lifecycle base type.
    public final void defineViewModels(org.koin.dsl.context.Context receiver) {
        // Rejects a null receiver before any definition is added, so a failed call leaves no
        // partial list.
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Each factory keeps the receiver, so its later lookups use this module's Koin context.
        Function1 factory = new CoreViewModelFactory(receiver);
        // Keyed by the concrete CoreViewModel class; the other constructor arguments are the same
        // in all seven definitions below.
        BeanDefinition coreViewModelBinding = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(CoreViewModel.class), null, null, false, factory, 12, null);
        // The definition is added before bind, but bind is called on the same object already in
        // the list, so the stored entry carries the extra type.
        receiver.getDefinitions().add(coreViewModelBinding);
        // Binding to the lifecycle ViewModel type lets a search by that base type match this
        // definition as well as a search by CoreViewModel; because all seven are bound this way,
        // such a search matches all seven.
        coreViewModelBinding.bind(Reflection.getOrCreateKotlinClass(ViewModel.class));

        // The factory variable is reassigned here; definitions already built keep their own
        // reference to the previous factory, so earlier entries are unaffected.
        factory = new RecordViewModelFactory(receiver);
        BeanDefinition recordBinding = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(RecordViewModel.class), null, null, false, factory, 12, null);
        receiver.getDefinitions().add(recordBinding);
        recordBinding.bind(Reflection.getOrCreateKotlinClass(ViewModel.class));

        factory = new SplashViewModelFactory(receiver);
        BeanDefinition splashBinding = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, null, false, factory, 12, null);
        receiver.getDefinitions().add(splashBinding);
        splashBinding.bind(Reflection.getOrCreateKotlinClass(ViewModel.class));

        factory = new ListRecorderViewModelFactory(receiver);
        BeanDefinition listRecorderBinding = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(ListRecorderViewModel.class), null, null, false, factory, 12, null);
        receiver.getDefinitions().add(listRecorderBinding);
        listRecorderBinding.bind(Reflection.getOrCreateKotlinClass(ViewModel.class));

        factory = new PoliciesViewModelFactory(receiver);
        BeanDefinition policiesBinding = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(PoliciesViewModel.class), null, null, false, factory, 12, null);
        receiver.getDefinitions().add(policiesBinding);
        policiesBinding.bind(Reflection.getOrCreateKotlinClass(ViewModel.class));

        factory = new SettingsViewModelFactory(receiver);
        BeanDefinition settingsBinding = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(SettingsViewModel.class), null, null, false, factory, 12, null);
        receiver.getDefinitions().add(settingsBinding);
        settingsBinding.bind(Reflection.getOrCreateKotlinClass(ViewModel.class));

        // Adding another view model takes one more block like these, plus its factory and its two
        // lookup and two parameter helper classes.
        factory = new PlayRecorderViewModelFactory(receiver);
        BeanDefinition playBinding = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(PlayRecorderViewModel.class), null, null, false, factory, 12, null);
        receiver.getDefinitions().add(playBinding);
        playBinding.bind(Reflection.getOrCreateKotlinClass(ViewModel.class));
    }
}
