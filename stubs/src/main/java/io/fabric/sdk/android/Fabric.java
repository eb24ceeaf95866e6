// Stand-in for Fabric (crash reporting can't run here): sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    /** Nothing to start here. */
    public static void with(Context context, Kit... kits) {
    }
}
