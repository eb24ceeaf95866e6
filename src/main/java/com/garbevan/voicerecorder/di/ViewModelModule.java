/*
 * Holds one module function that Koin's applicationContext builds from ViewModelRegistrar.
 */
package com.garbevan.voicerecorder.di;

import kotlin.jvm.functions.Function0;

import org.koin.dsl.module.ModuleKt;

// Dependency module that registers the app's view models.
public final class ViewModelModule {

    /**
     * Built once when the class loads, so every getModule call returns this same function object.
     */
    private static final Function0<org.koin.dsl.context.Context> module = ModuleKt.applicationContext(ViewModelRegistrar.INSTANCE);

    public static final Function0<org.koin.dsl.context.Context> getModule() {
        return module;
    }
}
