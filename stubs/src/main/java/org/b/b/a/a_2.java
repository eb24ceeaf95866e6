// Stand-in for Koin 0.9's bean definition under its shortened name (Koin 0.9 is not served).
package org.b.b.a;

import java.util.ArrayList;
import java.util.List;

import org.b.c.a.d_2;

/** How to make one bean; equal only to itself, so two definitions of one class are two matches. */
public final class a_2<T> {
    private final String name;
    private final b.f.b_2<?> clazz;
    private final List<b.f.b_2<?>> types = new ArrayList<>();
    private final boolean singleton;
    private final b.d.a.b_2<d_2, T> definition;

    /** The callers leave {@code types} and {@code scope} to their defaults (mask 12): no extra types. */
    public a_2(String name, b.f.b_2<?> clazz, List<b.f.b_2<?>> types, Object scope, boolean singleton,
            b.d.a.b_2<d_2, T> definition, int mask, b.d.b.e marker) {
        this.name = name;
        this.clazz = clazz;
        this.singleton = singleton;
        this.definition = definition;
    }

    /** Binds an extra type to this definition. */
    public a_2<T> a(b.f.b_2<?> type) {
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

    public b.f.b_2<?> c() {
        return clazz;
    }

    public b.d.a.b_2<d_2, T> f() {
        return definition;
    }

    /** The extra types bound with {@link #a(b.f.b_2)}. */
    public List<b.f.b_2<?>> types() {
        return types;
    }

    @Override
    public String toString() {
        return "Bean[name='" + name + "', class=" + clazz + "]";
    }
}
