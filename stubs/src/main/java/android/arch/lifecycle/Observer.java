// Stand-in for the Architecture Components Observer (published name; arch libraries not served here): one observer under both names.
package android.arch.lifecycle;

public interface Observer<T> extends n<T> {
    void onChanged(T t);

    @Override
    default void a(T t) {
        onChanged(t);
    }
}
