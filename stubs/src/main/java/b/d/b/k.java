// Stand-in for Kotlin's PropertyReference1Impl under its shortened name (the first commit builds one per delegated property).
package b.d.b;

public final class k implements b.f.e {
    public k(b.f.b_2<?> owner, String name, String signature) {
    }
}
