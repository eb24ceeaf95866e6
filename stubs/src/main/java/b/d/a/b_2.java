// Stand-in for Kotlin's Function1 under its shortened name.
package b.d.a;

public interface b_2<P, R> {
    R a(P p);
}
