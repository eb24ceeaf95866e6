// Stand-in for Koin 0.9's module context (Koin 0.9 is not served).
package org.koin.dsl.context;

import java.util.ArrayList;
import java.util.List;

import org.koin.KoinContext;
import org.koin.core.bean.BeanDefinition;
import org.koin.standalone.StandAloneContext;

public final class Context {
    private final List<BeanDefinition<?>> definitions = new ArrayList<>();

    /** The module's definitions; the module adds to it. */
    public List<BeanDefinition<?>> getDefinitions() {
        return definitions;
    }

    /** The container current when asked (the one the last start made). */
    public KoinContext getKoinContext() {
        return (KoinContext) StandAloneContext.getKoinContext();
    }
}
