// Stand-in for Koin 0.9's bean definition under its shortened name (Koin 0.9 is not served).
package org.b.b.a;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KClass;

import org.b.c.a.d_2;

/** How to make one bean; equal only to itself, so two definitions of one class are two matches. */
public final class a_2<T> {
    private final String name;
    private final KClass<?> clazz;
    private final List<KClass<?>> types = new ArrayList<>();
    private final boolean singleton;
    private final Function1<d_2, T> definition;

    /** The callers leave {@code types} and {@code scope} to their defaults (mask 12): no extra types. */
    public a_2(String name, KClass<?> clazz, List<KClass<?>> types, Object scope, boolean singleton,
            Function1<d_2, T> definition, int mask, DefaultConstructorMarker marker) {
        this.name = name;
        this.clazz = clazz;
        this.singleton = singleton;
        this.definition = definition;
    }

    /** Binds an extra type to this definition. */
    public a_2<T> a(KClass<?> type) {
        types.add(type);
        return this;
    }

    /** Whether each lookup makes a new instance. */
    public boolean a() {
        return !singleton;
    }

    public String b() {
        return name;
    }

    public KClass<?> c() {
        return clazz;
    }

    public Function1<d_2, T> f() {
        return definition;
    }

    /** The extra types bound with {@link #a(KClass)}. */
    public List<KClass<?>> types() {
        return types;
    }

    @Override
    public String toString() {
        return "Bean[name='" + name + "', class=" + clazz + "]";
    }
}
