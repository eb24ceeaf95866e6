// Stand-in for RxJava 2's Completable under its shortened name (the first commit calls it so): hands on to io.reactivex.
package a.b;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

public final class b_2 extends Completable {
    private final CompletableSource source;

    private b_2(CompletableSource source) {
        this.source = source;
    }

    /** complete() */
    public static b_2 a() {
        return new b_2(Completable.complete());
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(observer);
    }
}
