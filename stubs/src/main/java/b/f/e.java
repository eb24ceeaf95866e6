// Stand-in for Kotlin's KProperty under its shortened name (the first commit keeps its delegated properties as these).
package b.f;

public interface e {
}
