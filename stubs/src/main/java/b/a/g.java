// Stand-in for Kotlin's CollectionsKt under its shortened name: hands on to kotlin-stdlib.
package b.a;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class g {
    private g() {
    }

    /** listOf(elements) */
    public static <T> List<T> a(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** first() */
    public static <T> T c(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    /** last() */
    public static <T> T d(List<? extends T> list) {
        return CollectionsKt.last(list);
    }
}
