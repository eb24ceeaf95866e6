// Stand-in for Kotlin's Function0 under its shortened name: a Kotlin () -> R as well, so Java code can hand it to Kotlin.
package b.d.a;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
