// Stand-in for Koin 0.9's container (Koin 0.9 is not served): one registry and one instance store.
package org.koin;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import org.koin.core.bean.BeanDefinition;
import org.koin.core.bean.BeanRegistry;
import org.koin.core.instance.InstanceFactory;
import org.koin.dsl.context.ParameterProvider;
import org.koin.error.NoBeanDefFoundException;

public final class KoinContext {
    private final BeanRegistry beanRegistry = new BeanRegistry();
    private final InstanceFactory instanceFactory = new InstanceFactory();

    public BeanRegistry getBeanRegistry() {
        return beanRegistry;
    }

    /**
     * The instance of the one definition that {@code definitions} gives; none or several throw.
     * Factories make a new instance every time, singletons are made once.
     */
    public <T> T resolveInstance(KClass<?> type, Function0<? extends Map<String, ?>> params,
            Function0<? extends List<? extends BeanDefinition<?>>> definitions) {
        List<? extends BeanDefinition<?>> found = definitions.invoke();
        if (found.isEmpty()) {
            throw new NoBeanDefFoundException("No bean definition found for " + type);
        }
        if (found.size() > 1) {
            throw new NoBeanDefFoundException("Multiple bean definitions found for " + type);
        }
        return instanceFactory.<T>retrieveInstance(found.get(0), new ParameterProvider(params.invoke())).getFirst();
    }
}
