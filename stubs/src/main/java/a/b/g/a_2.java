// Stand-in for RxJava 2's Schedulers under its shortened name: hands on to io.reactivex.
package a.b.g;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    /** io() */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
