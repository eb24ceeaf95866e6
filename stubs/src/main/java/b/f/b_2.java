// Stand-in for Kotlin's KClass under its shortened name (the first commit and the Koin stand-in key definitions by it).
package b.f;

/** A class reference; equal when it names the same class. */
public final class b_2<T> {
    private final Class<T> java;

    public b_2(Class<T> java) {
        this.java = java;
    }

    /** The Java class (Kotlin reads it as {@code .java}). */
    public Class<T> getJava() {
        return java;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && ((b_2<?>) other).java == java;
    }

    @Override
    public int hashCode() {
        return java.hashCode();
    }

    @Override
    public String toString() {
        return java.toString();
    }
}
