// Stand-in for Koin 0.9's Android start, startKoin (Koin 0.9 is not served).
package org.koin.android.ext.android;

import android.app.Application;
import android.content.Context;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.bean.BeanDefinition;
import org.koin.standalone.StandAloneContext;

public final class ComponentCallbacksExtKt {
    private ComponentCallbacksExtKt() {
    }

    /**
     * A fresh container holding the Application and the Context as singletons, then the
     * definitions of each module. The other arguments are left to their defaults.
     */
    public static void startKoin(Application application, Context context, List<?> modules, Map<String, ?> properties,
            boolean flag, Object logger, int mask, Object marker) {
        List<BeanDefinition<?>> definitions = StandAloneContext.createKoinContext().getBeanRegistry().getDefinitions();
        definitions.add(new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(Application.class), null, null, true, p -> application, 12, null));
        definitions.add(new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(Context.class), null, null, true, p -> context, 12, null));
        for (Object module : modules) {
            definitions.addAll(((org.koin.dsl.context.Context) ((Function0<?>) module).invoke()).getDefinitions());
        }
    }
}
