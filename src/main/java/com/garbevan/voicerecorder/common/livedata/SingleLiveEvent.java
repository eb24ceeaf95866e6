package com.garbevan.voicerecorder.common.livedata;

import android.arch.lifecycle.h;
import android.arch.lifecycle.m;
import android.arch.lifecycle.n;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

/** Live data that hands each new value to an observer only once. */
public final class SingleLiveEvent<T> extends m<T> {
    /**
     * Holds no state; the constructor is private.
     */
    public static final SingleLiveEvent.Companion Companion = new SingleLiveEvent.Companion();
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void a(h owner, final n<T> observer) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // Only one observer consumes each value because the pending flag is cleared by whichever
        // observer sees it first.
        if(this.d()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        super.a(owner, new n<T>() {
            @Override
            public final void a(T t) {
                // Clearing the flag atomically means a value redelivered later, for example after
                // the owner restarts, is not passed on again.
                if(SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.a(t);
                }
            }
        });
    }

    @Override
    public void a(T t) {
        // The flag is set before the value is delivered, so observers notified from inside
        // super.a(t) can see it.
        this.pending.set(true);
        super.a(t);
    }

    // Emits a null value.
    public final void call() {
        this.a(null);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
