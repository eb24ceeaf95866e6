// Stand-in for the Android Support FragmentManager (short name; support library not served here): wraps the platform FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

public class o {
    private final FragmentManager manager;

    public o(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction */
    public t a() {
        return new t(manager.beginTransaction());
    }
}
