// Stand-in for Fabric under its shortened name (crash reporting can't run here): keeps the kits, sends nothing.
package a.a.a.a;

import android.content.Context;

import java.util.List;

public final class c_2 {
    private static List<i> kits = List.of();

    private c_2() {
    }

    /** Fabric.with: keeps {@code kits}. */
    public static void a(Context context, i... kits) {
        c_2.kits = List.of(kits);
    }
}
