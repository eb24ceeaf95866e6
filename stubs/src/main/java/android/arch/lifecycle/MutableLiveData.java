// Stand-in for the Architecture Components MutableLiveData (arch libraries not served here): lifecycle-aware value holder.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a value and hands each new version to observers whose owner is started or resumed; an
 * observer that was inactive gets the latest version when its owner starts, and is dropped when
 * its owner is destroyed. Used from the main thread.
 */
public class MutableLiveData<T> {
    private final List<Binding> bindings = new ArrayList<>();
    private T value;
    private int version = -1;

    /**
     * Duplicates are bound again here; LiveData throws for an observer already bound to another
     * owner.
     */
    public void observe(LifecycleOwner owner, Observer<T> observer) {
        if (owner.lifecycleState() == LifecycleOwner.State.DESTROYED) {
            return;
        }
        Binding binding = new Binding(owner, observer);
        bindings.add(binding);
        owner.addLifecycleListener(binding);
        binding.run();
    }

    /**
     * No main-thread check here; LiveData's setValue throws off the main thread.
     */
    public void setValue(T value) {
        this.value = value;
        version++;
        for (Binding binding : new ArrayList<>(bindings)) {
            binding.run();
        }
    }

    public T getValue() {
        return value;
    }

    public boolean hasActiveObservers() {
        for (Binding binding : bindings) {
            if (binding.active()) {
                return true;
            }
        }
        return false;
    }

    /** One observer on one owner; run on each owner state change and each new value. */
    private final class Binding implements Runnable {
        final LifecycleOwner owner;
        final Observer<T> observer;
        int seenVersion = -1;

        Binding(LifecycleOwner owner, Observer<T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        boolean active() {
            return owner.lifecycleState().compareTo(LifecycleOwner.State.STARTED) >= 0;
        }

        @Override
        public void run() {
            if (owner.lifecycleState() == LifecycleOwner.State.DESTROYED) {
                bindings.remove(this);
            } else if (active() && seenVersion < version) {
                seenVersion = version;
                observer.onChanged(value);
            }
        }
    }
}
