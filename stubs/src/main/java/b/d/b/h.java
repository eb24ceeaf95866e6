// Stand-in for Kotlin's Lambda base class under its shortened name (the first commit's lambdas extend it).
package b.d.b;

public abstract class h {
    public h(int arity) {
    }
}
