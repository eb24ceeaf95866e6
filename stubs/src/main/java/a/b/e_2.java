// Stand-in for RxJava 2's Observable under its shortened name (the first commit calls it so): hands on to io.reactivex.
package a.b;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/** An Observable that emits what {@code source} emits. */
public final class e_2<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public e_2(ObservableSource<T> source) {
        this.source = source;
    }

    /** fromCallable(callable) */
    public static <T> e_2<T> a(Callable<? extends T> callable) {
        return new e_2<>(Observable.fromCallable(callable));
    }

    /** timer(delay, unit) */
    public static e_2<Long> b(long delay, TimeUnit unit) {
        return new e_2<>(Observable.timer(delay, unit));
    }

    /** subscribeOn(scheduler) */
    public e_2<T> b(Scheduler scheduler) {
        return new e_2<>(subscribeOn(scheduler));
    }

    /** observeOn(scheduler) */
    public e_2<T> a(Scheduler scheduler) {
        return new e_2<>(observeOn(scheduler));
    }

    /** subscribe(onNext) */
    public Disposable a(a.b.d.d_2<? super T> onNext) {
        return subscribe(onNext);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
