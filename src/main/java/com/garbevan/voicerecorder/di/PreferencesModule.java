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

public final class PreferencesModule {

    // Singleton definition of the preferences helper, built from the registered Context and Gson
    private static final Function0<org.b.c.a.a_2> preferencesModule = org.b.c.b.a_2.a(new Function1<org.b.c.a.a_2, Unit>() {
        @Override
        public Unit invoke(final org.b.c.a.a_2 $receiver) {
            // The helper needs Context and Gson, neither of which is defined here. Context must be
            // registered by the code that starts the container, and Gson comes from
            // NetworkModule's definition, so both modules must be loaded together or resolution
            // fails.
            org.b.b.a.a_2<AppPreferencesHelper> helperDefinition = new org.b.b.a.a_2<>("", Reflection.getOrCreateKotlinClass(AppPreferencesHelper.class), null, null,
                    true, new Function1<org.b.c.a.d_2, AppPreferencesHelper>() {
                        @Override
                        public AppPreferencesHelper invoke(org.b.c.a.d_2 it) {
                            final org.b.b_2 contextContainer = $receiver.d();
                            final KClass contextType = Reflection.getOrCreateKotlinClass(Context.class);
                            // Resolved at the moment the helper is first created. If no Context is
                            // registered by then, creation fails at that point, not when the
                            // module is loaded.
                            Context context = (Context) contextContainer.a(contextType,
                                    new Function0<Map<String, Object>>() {
                                        @Override
                                        public Map<String, Object> invoke() {
                                            return MapsKt.emptyMap();
                                        }
                                    },
                                    new Function0<List<org.b.b.a.a_2<?>>>() {
                                        @Override
                                        public List<org.b.b.a.a_2<?>> invoke() {
                                            return contextContainer.a().a(contextType);
                                        }
                                    });
                            final org.b.b_2 gsonContainer = $receiver.d();
                            final KClass gsonType = Reflection.getOrCreateKotlinClass(Gson.class);
                            // Uses the shared Gson singleton, so preferences and network bodies go
                            // through the same instance.
                            return providePreferencesHelper(context, (Gson) gsonContainer.a(gsonType,
                                    new Function0<Map<String, Object>>() {
                                        @Override
                                        public Map<String, Object> invoke() {
                                            return MapsKt.emptyMap();
                                        }
                                    },
                                    new Function0<List<org.b.b.a.a_2<?>>>() {
                                        @Override
                                        public List<org.b.b.a.a_2<?>> invoke() {
                                            return gsonContainer.a().a(gsonType);
                                        }
                                    }));
                        }
                    }, 12, null);
            $receiver.a().add(helperDefinition);
            return Unit.INSTANCE;
        }
    });

    /**
     * Returns the same module object on every call. The helper definition is a singleton, so one
     * helper instance is shared by all consumers.
     */
    public static final Function0<org.b.c.a.a_2> getModule() {
        return preferencesModule;
    }

    /**
     * Builds a new helper on every direct call. Only resolution through the container guarantees a
     * single shared instance.
     */
    public static final AppPreferencesHelper providePreferencesHelper(Context context, Gson gson) {
        return new AppPreferencesHelper(context, gson);
    }
}
