// Stand-in for the data binding library's ObservableBoolean under its shortened name j (library not served here).
package android.databinding;

public class j extends ObservableBoolean {

    public j(boolean value) {
        super(value);
    }

    /** get */
    public boolean b() {
        return get();
    }

    /** set */
    public void a(boolean value) {
        set(value);
    }
}
