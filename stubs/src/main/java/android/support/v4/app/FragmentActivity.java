// Stand-in for the Android Support FragmentActivity (support library not served here): a platform Activity with a lifecycle owner and a ViewModel store.
package android.support.v4.app;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModel;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentActivity extends Activity implements LifecycleOwner {
    private State state = State.INITIALIZED;
    private final List<Runnable> lifecycleListeners = new ArrayList<>();
    private final Map<String, ViewModel> viewModels = new HashMap<>();

    /** This activity's view models by canonical class name; cleared on destroy. */
    public final Map<String, ViewModel> viewModelStore() {
        return viewModels;
    }

    @Override
    public State lifecycleState() {
        return state;
    }

    @Override
    public void addLifecycleListener(Runnable listener) {
        lifecycleListeners.add(listener);
    }

    private void moveTo(State next) {
        state = next;
        for (Runnable listener : new ArrayList<>(lifecycleListeners)) {
            listener.run();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moveTo(State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        moveTo(State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        moveTo(State.RESUMED);
    }

    @Override
    protected void onPause() {
        moveTo(State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        moveTo(State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        moveTo(State.DESTROYED);
        lifecycleListeners.clear();
        super.onDestroy();
        // Here the view models are cleared on every destroy, including one caused by a
        // configuration change; the support FragmentActivity keeps its ViewModelStore when
        // isChangingConfigurations() is true.
        ViewModel.clear(viewModels);
    }
}
