// Stand-in for Koin 0.9's empty-parameters function under its shortened name (Koin 0.9 is not served).
package org.b.c.a;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class c_2 {
    private c_2() {
    }

    /** A function giving no parameters. */
    public static Function0<Map<String, Object>> a() {
        return MapsKt::emptyMap;
    }
}
