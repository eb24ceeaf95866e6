// Stand-in for the Architecture Components ViewModel (arch libraries not served here): cleared when its owner's store is.
package android.arch.lifecycle;

import java.util.Map;

public abstract class ViewModel {

    /** Runs once when the owning activity or fragment is destroyed. */
    protected void onCleared() {
    }

    /** Clears every view model of an owner's store (a FragmentActivity's or a Fragment's) and empties it. */
    public static void clear(Map<String, ViewModel> store) {
        for (ViewModel viewModel : store.values()) {
            viewModel.onCleared();
        }
        store.clear();
    }
}
