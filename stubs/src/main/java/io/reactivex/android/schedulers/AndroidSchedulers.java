// Stand-in for RxAndroid's AndroidSchedulers (RxAndroid is not served as a jar): runs work on the main Looper.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD =
            Schedulers.from(task -> new Handler(Looper.getMainLooper()).post(task));

    private AndroidSchedulers() {
    }

    /** A scheduler that posts each task to the main Looper. */
    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}
