// Stand-in for Koin 0.9's bean definition (Koin 0.9 is not served).
package org.koin.core.bean;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KClass;
import org.koin.dsl.context.ParameterProvider;

/** How to make one bean; equal only to itself, so two definitions of one class are two matches. */
public final class BeanDefinition<T> {
    private final String name;
    private final KClass<?> clazz;
    private final List<KClass<?>> types = new ArrayList<>();
    private final boolean singleton;
    private final Function1<ParameterProvider, T> definition;

    /** The callers leave {@code types} and {@code scope} to their defaults (mask 12): no extra types. */
    public BeanDefinition(String name, KClass<?> clazz, List<KClass<?>> types, Object scope, boolean singleton,
            Function1<ParameterProvider, T> definition, int mask, DefaultConstructorMarker marker) {
        this.name = name;
        this.clazz = clazz;
        this.singleton = singleton;
        this.definition = definition;
    }

    /** Binds an extra type to this definition. */
    public BeanDefinition<T> bind(KClass<?> type) {
        types.add(type);
        return this;
    }

    /** Whether each lookup makes a new instance. */
    public boolean isNotSingleton() {
        return !singleton;
    }

    public String getName() {
        return name;
    }

    public KClass<?> getClazz() {
        return clazz;
    }

    public Function1<ParameterProvider, T> getDefinition() {
        return definition;
    }

    /** The extra types bound with {@link #bind(KClass)}. */
    public List<KClass<?>> getTypes() {
        return types;
    }

    @Override
    public String toString() {
        return "Bean[name='" + name + "', class=" + clazz + "]";
    }
}
