// Stand-in for Koin 0.9's standalone context under its shortened name (Koin 0.9 is not served): holds the one container.
package org.b.f;

public final class b_2 {
    private b_2() {
    }

    public static final class b_4 {
        private static org.b.b_2 container = new org.b.b_2();

        private b_4() {
        }

        /** The current container. */
        public static Object a() {
            return container;
        }

        /** Replaces the current container with a fresh, empty one and returns it. */
        public static org.b.b_2 b() {
            container = new org.b.b_2();
            return container;
        }
    }
}
