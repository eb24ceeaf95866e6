// Stand-in for Kotlin's Unit under its shortened name (the first commit's builder lambdas return n.a).
package b;

public final class n {
    public static final n a = new n();

    private n() {
    }
}
