// Stand-in for Kotlin's Reflection under its shortened name (the first commit calls it so).
package b.d.b;

import b.f.b_2;

public final class m {
    private m() {
    }

    /** The class reference for {@code type}. */
    public static <T> b_2<T> a(Class<T> type) {
        return new b_2<>(type);
    }

    /** The property reference itself. */
    public static b.f.e a(k property) {
        return property;
    }
}
