// Stand-in for Koin 0.9's bean registry (Koin 0.9 is not served): the definitions of the container.
package org.b;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KClass;

public final class BeanRegistry {
    private final List<org.b.b.a.a_2<?>> definitions = new ArrayList<>();

    /** All definitions (the live list). */
    public List<org.b.b.a.a_2<?>> a() {
        return definitions;
    }

    /** The definitions of class {@code type} or bound to it. */
    public List<org.b.b.a.a_2<?>> a(KClass<?> type) {
        List<org.b.b.a.a_2<?>> matches = new ArrayList<>();
        for (org.b.b.a.a_2<?> definition : definitions) {
            if (definition.c().equals(type) || definition.types().contains(type)) {
                matches.add(definition);
            }
        }
        return matches;
    }
}
