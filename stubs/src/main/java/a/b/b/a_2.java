// Stand-in for RxJava 2's CompositeDisposable under its shortened name (the real one is final): wraps one.
package a.b.b;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class a_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Keeps {@code disposable} until the next clear. */
    public boolean a(Disposable disposable) {
        return disposables.add(disposable);
    }

    /** Disposes every kept disposable. */
    public void c() {
        disposables.clear();
    }

    public boolean add(Disposable disposable) {
        return a(disposable);
    }

    public void clear() {
        c();
    }
}
