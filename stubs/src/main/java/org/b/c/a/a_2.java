// Stand-in for Koin 0.9's module context under its shortened name (Koin 0.9 is not served).
package org.b.c.a;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    private final List<org.b.b.a.a_2<?>> definitions = new ArrayList<>();

    /** The module's definitions; the module adds to it. */
    public List<org.b.b.a.a_2<?>> a() {
        return definitions;
    }

    /** The container current when asked (the one the last start made). */
    public org.b.b_2 d() {
        return (org.b.b_2) org.b.f.b_2.b_4.a();
    }
}
