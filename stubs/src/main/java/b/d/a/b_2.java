// Stand-in for Kotlin's Function1 under its shortened name: a Kotlin (P) -> R as well, so Java code can hand it to Kotlin.
package b.d.a;

import kotlin.jvm.functions.Function1;

public interface b_2<P, R> extends Function1<P, R> {
    R a(P p);

    @Override
    default R invoke(P p) {
        return a(p);
    }
}
