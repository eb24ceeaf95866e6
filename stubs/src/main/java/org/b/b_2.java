// Stand-in for Koin 0.9's container under its shortened name (Koin 0.9 is not served): one registry and one instance store.
package org.b;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import org.b.c.a.d_2;
import org.b.d.e;

public final class b_2 {
    private final BeanRegistry registry = new BeanRegistry();
    private final org.b.b.b.a_2 instances = new org.b.b.b.a_2();

    public BeanRegistry a() {
        return registry;
    }

    /**
     * The instance of the one definition that {@code definitions} gives; none or several throw.
     * Factories make a new instance every time, singletons are made once.
     */
    public <T> T a(KClass<?> type, Function0<? extends Map<String, ?>> params,
            Function0<? extends List<? extends org.b.b.a.a_2<?>>> definitions) {
        List<? extends org.b.b.a.a_2<?>> found = definitions.invoke();
        if (found.isEmpty()) {
            throw new e("No bean definition found for " + type);
        }
        if (found.size() > 1) {
            throw new e("Multiple bean definitions found for " + type);
        }
        return instances.<T>a(found.get(0), new d_2(params.invoke())).getFirst();
    }
}
