// Stand-in for Koin 0.9's Android start (startKoin) under its shortened name (Koin 0.9 is not served).
package org.b.a.b.a;

import android.app.Application;
import android.content.Context;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class a_2 {
    private a_2() {
    }

    /**
     * startKoin: a fresh container holding the Application and the Context as singletons, then
     * the definitions of each module. The other arguments are left to their defaults.
     */
    public static void a(Application application, Context context, List<?> modules, Map<String, ?> properties,
            boolean flag, Object logger, int mask, Object marker) {
        List<org.b.b.a.a_2<?>> definitions = org.b.f.b_2.b_4.b().a().a();
        definitions.add(new org.b.b.a.a_2<>("", Reflection.getOrCreateKotlinClass(Application.class), null, null, true, p -> application, 12, null));
        definitions.add(new org.b.b.a.a_2<>("", Reflection.getOrCreateKotlinClass(Context.class), null, null, true, p -> context, 12, null));
        for (Object module : modules) {
            definitions.addAll(((org.b.c.a.a_2) ((Function0<?>) module).invoke()).a());
        }
    }
}
