// Stand-in for Koin 0.9's bean registry (Koin 0.9 is not served): the definitions of the container.
package org.koin.core.bean;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KClass;

public final class BeanRegistry {
    private final List<BeanDefinition<?>> definitions = new ArrayList<>();

    /** All definitions (the live list). */
    public List<BeanDefinition<?>> getDefinitions() {
        return definitions;
    }

    /** The definitions of class {@code type} or bound to it. */
    public List<BeanDefinition<?>> searchAll(KClass<?> type) {
        List<BeanDefinition<?>> matches = new ArrayList<>();
        for (BeanDefinition<?> definition : definitions) {
            if (definition.getClazz().equals(type) || definition.getTypes().contains(type)) {
                matches.add(definition);
            }
        }
        return matches;
    }
}
