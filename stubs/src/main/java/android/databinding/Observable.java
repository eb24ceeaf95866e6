// Stand-in for the data binding library's Observable (library not served here).
package android.databinding;

/** Something whose properties report their changes to callbacks. */
public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        /** {@code propertyId} 0 means the whole value changed. */
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
