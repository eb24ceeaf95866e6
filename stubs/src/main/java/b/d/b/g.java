// Stand-in for Kotlin's Intrinsics under its shortened name (the first commit calls it so): hands on to kotlin-stdlib.
package b.d.b;

import kotlin.jvm.internal.Intrinsics;

public final class g {
    private g() {
    }

    /** Throws IllegalStateException "{@code expression} must not be null" when value is null. */
    public static void a(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    /** Throws when the parameter {@code name} is null. */
    public static void b(Object value, String name) {
        if (value == null) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            throw new IllegalArgumentException("Parameter specified as non-null is null: method "
                    + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + name);
        }
    }

    /** Throws NullPointerException (a {@code !!} on null). */
    public static void a() {
        Intrinsics.throwNpe();
    }

    /** Throws "lateinit property {@code name} has not been initialized". */
    public static void b(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
