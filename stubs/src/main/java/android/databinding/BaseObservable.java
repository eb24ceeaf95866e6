// Stand-in for the data binding library's BaseObservable (library not served here).
package android.databinding;

import java.util.ArrayList;
import java.util.List;

/** Keeps the callbacks of an {@link Observable} and tells them of changes. */
public class BaseObservable implements Observable {
    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Duplicates are added too; the library's registry keeps a callback only once.
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    /** Reports a change of the whole value (property id 0). */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }
}
