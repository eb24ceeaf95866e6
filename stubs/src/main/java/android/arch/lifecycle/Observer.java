// Stand-in for the Architecture Components Observer (arch libraries not served here).
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
