// Stand-in for Kotlin's StringsKt under its shortened name: hands on to kotlin-stdlib.
package b.h;

import java.util.List;

import kotlin.text.StringsKt;

public final class f {
    private f() {
    }

    /**
     * split$default: the callers pass the defaults (false, 0) themselves, so the mask and
     * marker change nothing.
     */
    public static List<String> a(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }
}
