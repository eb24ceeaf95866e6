// Stand-in for Kotlin's Lazy under its shortened name: a kotlin.Lazy as well, so Kotlin can delegate to it.
package b;

import kotlin.Lazy;

public interface d_2<T> extends Lazy<T> {
    /** The value, made on first use. */
    T a();

    @Override
    default T getValue() {
        return a();
    }
}
