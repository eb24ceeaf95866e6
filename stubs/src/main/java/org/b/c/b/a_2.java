// Stand-in for Koin 0.9's module builder under its shortened name (Koin 0.9 is not served).
package org.b.c.b;

public final class a_2 {
    private a_2() {
    }

    /** A module: each call makes a fresh module context and runs {@code init} on it. */
    public static b.d.a.a_2<org.b.c.a.a_2> a(b.d.a.b_2<? super org.b.c.a.a_2, ?> init) {
        return () -> {
            org.b.c.a.a_2 context = new org.b.c.a.a_2();
            init.a(context);
            return context;
        };
    }
}
