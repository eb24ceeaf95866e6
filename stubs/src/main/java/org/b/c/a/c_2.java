// Stand-in for Koin 0.9's empty-parameters function under its shortened name (Koin 0.9 is not served).
package org.b.c.a;

import java.util.Map;

public final class c_2 {
    private c_2() {
    }

    /** A function giving no parameters. */
    public static b.d.a.a_2<Map<String, Object>> a() {
        return b.a.w::a;
    }
}
