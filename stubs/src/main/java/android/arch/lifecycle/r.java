// Stand-in for the Architecture Components ViewModel (short name; arch libraries not served here): cleared when its owner's store is.
package android.arch.lifecycle;

import java.util.Map;

public abstract class r {

    /** onCleared: runs once when the owning activity or fragment is destroyed. */
    protected void a() {
    }

    /** Clears every view model of an owner's store (activity k or fragment j) and empties it. */
    public static void clear(Map<String, r> store) {
        for (r viewModel : store.values()) {
            viewModel.a();
        }
        store.clear();
    }
}
