/*
 * Lists the bean definitions that the Koin registry's searchAll finds for one type;
 * SplashViewModelFactory builds one for its first lookup, of Resources, and hands it to
 * resolveInstance.
 */
package com.garbevan.voicerecorder.di;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

import org.koin.KoinContext;
import org.koin.core.bean.BeanDefinition;

public final class SplashFirstDefinitions extends Lambda implements Function0 {

    final KoinContext koinContext;
    final KClass type;

    public SplashFirstDefinitions(KoinContext koinContext, KClass type) {
        super(0);
        this.koinContext = koinContext;
        this.type = type;
    }

    @Override
    public Object invoke() {
        return this.getDefinitions();
    }

    public final List<BeanDefinition<?>> getDefinitions() {
        // Queries the registry on each call rather than at construction, so definitions registered
        // in between are included.
        return this.koinContext.getBeanRegistry().searchAll(this.type);
    }
}
