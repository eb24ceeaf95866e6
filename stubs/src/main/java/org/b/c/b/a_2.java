// Stand-in for Koin 0.9's module builder under its shortened name (Koin 0.9 is not served).
package org.b.c.b;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class a_2 {
    private a_2() {
    }

    /** A module: each call makes a fresh module context and runs {@code init} on it. */
    public static Function0<org.b.c.a.a_2> a(Function1<? super org.b.c.a.a_2, ?> init) {
        return () -> {
            org.b.c.a.a_2 context = new org.b.c.a.a_2();
            init.invoke(context);
            return context;
        };
    }
}
