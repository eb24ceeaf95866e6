// Stand-in for the Android Support Fragment (support library not served here): runs on android.app.Fragment, so the platform's fragment manager drives its callbacks.
package android.support.v4.app;

import android.arch.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

public class Fragment extends android.app.Fragment {
    private final Map<String, ViewModel> viewModels = new HashMap<>();

    /** This fragment's view models by canonical class name; cleared once it is destroyed. */
    public final Map<String, ViewModel> viewModelStore() {
        return viewModels;
    }

    /** The platform calls this right after onDestroy, so the view models outlive the subclass's onDestroy. */
    @Override
    public void onDetach() {
        super.onDetach();
        ViewModel.clear(viewModels);
    }
}
