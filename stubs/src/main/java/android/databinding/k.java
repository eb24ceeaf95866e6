// Stand-in for the data binding library's ObservableField under its shortened name k (library not served here).
package android.databinding;

public class k<T> extends ObservableField<T> {

    public k(T value) {
        super(value);
    }

    /** get */
    public T b() {
        return get();
    }

    /** set */
    public void a(T value) {
        set(value);
    }
}
