// Stand-in for Kotlin's MapsKt under its shortened name: hands on to kotlin-stdlib.
package b.a;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class w {
    private w() {
    }

    /** emptyMap() */
    public static <K, V> Map<K, V> a() {
        return MapsKt.emptyMap();
    }
}
