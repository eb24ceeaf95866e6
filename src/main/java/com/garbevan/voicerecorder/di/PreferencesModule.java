/*
 * Registers a Koin singleton of AppPreferencesHelper. Its factory resolves an Android Context and
 * a Gson instance from the Koin context and passes them to providePreferencesHelper. Neither
 * dependency is defined here. Gson comes from the definition in NetworkModule, and Context must be
 * registered by another module loaded into the same Koin context, so this module only resolves
 * alongside them.
 */
package com.garbevan.voicerecorder.di;

import android.content.Context;

import com.garbevan.voicerecorder.data.local.prefs.AppPreferencesHelper;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.KoinContext;
import org.koin.core.bean.BeanDefinition;
import org.koin.dsl.context.ParameterProvider;
import org.koin.dsl.module.ModuleKt;

public final class PreferencesModule {

    // Singleton definition of the preferences helper, built from the registered Context and Gson
    private static final Function0<org.koin.dsl.context.Context> preferencesModule = ModuleKt.applicationContext(new Function1<org.koin.dsl.context.Context, Unit>() {
        @Override
        public Unit invoke(final org.koin.dsl.context.Context module) {
            BeanDefinition<AppPreferencesHelper> helperDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(AppPreferencesHelper.class), null, null,
                    true, new Function1<ParameterProvider, AppPreferencesHelper>() {
                        @Override
                        public AppPreferencesHelper invoke(ParameterProvider it) {
                            // Context is resolved first, then Gson. If Context cannot be resolved,
                            // construction stops before Gson is looked up.
                            final KoinContext contextContainer = module.getKoinContext();
                            final KClass contextType = Reflection.getOrCreateKotlinClass(Context.class);
                            Context context = (Context) contextContainer.resolveInstance(contextType,
                                    new Function0<Map<String, Object>>() {
                                        @Override
                                        public Map<String, Object> invoke() {
                                            return MapsKt.emptyMap();
                                        }
                                    },
                                    new Function0<List<BeanDefinition<?>>>() {
                                        @Override
                                        public List<BeanDefinition<?>> invoke() {
                                            // The search uses the same KClass as the requested
                                            // type, so only Context definitions are candidates for
                                            // the cast above.
                                            return contextContainer.getBeanRegistry().searchAll(contextType);
                                        }
                                    });
                            final KoinContext gsonContainer = module.getKoinContext();
                            final KClass gsonType = Reflection.getOrCreateKotlinClass(Gson.class);
                            // The cast relies on the registry returning a Gson for this type. The
                            // helper is built once, because the definition is a singleton.
                            return providePreferencesHelper(context, (Gson) gsonContainer.resolveInstance(gsonType,
                                    new Function0<Map<String, Object>>() {
                                        @Override
                                        public Map<String, Object> invoke() {
                                            return MapsKt.emptyMap();
                                        }
                                    },
                                    new Function0<List<BeanDefinition<?>>>() {
                                        @Override
                                        public List<BeanDefinition<?>> invoke() {
                                            return gsonContainer.getBeanRegistry().searchAll(gsonType);
                                        }
                                    }));
                        }
                    }, 12, null);
            // This is the only definition here, and its factory does not run until
            // AppPreferencesHelper is resolved.
            module.getDefinitions().add(helperDefinition);
            return Unit.INSTANCE;
        }
    });

    /**
     * Returns the same Function0 on every call; invoking it builds the module's definitions.
     */
    public static final Function0<org.koin.dsl.context.Context> getModule() {
        return preferencesModule;
    }

    /**
     * Public and static, so it can also be called outside Koin with explicit arguments.
     */
    public static final AppPreferencesHelper providePreferencesHelper(Context context, Gson gson) {
        return new AppPreferencesHelper(context, gson);
    }
}
