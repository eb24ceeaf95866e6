// Stand-in for Fabric under its shortened name (crash reporting can't run here): sends nothing.
package a.a.a.a;

import android.content.Context;

public final class c_2 {

    private c_2() {
    }

    /** Fabric.with: nothing to start here. */
    public static void a(Context context, i... kits) {
    }
}
