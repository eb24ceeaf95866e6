// Stand-in for Kotlin's DefaultConstructorMarker under its shortened name (the first commit passes it as null).
package b.d.b;

public final class e {
    private e() {
    }
}
