// Stand-in for the data binding library's InverseBindingListener (library not served here).
package android.databinding;

/** Told when a two-way bound view attribute changed. */
public interface InverseBindingListener {
    void onChange();
}
