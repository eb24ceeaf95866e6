// Stand-in for the Architecture Components Observer (short name; arch libraries not served here).
package android.arch.lifecycle;

public interface n<T> {
    void a(T t);
}
