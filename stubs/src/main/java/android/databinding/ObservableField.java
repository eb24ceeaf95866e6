// Stand-in for the data binding library's ObservableField (library not served here).
package android.databinding;

/** A value that tells its callbacks when it is set to a different object. */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
