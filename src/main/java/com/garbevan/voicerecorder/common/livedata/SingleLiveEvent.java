package com.garbevan.voicerecorder.common.livedata;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

/** Live data that hands each new value to an observer only once. */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * Holds no state; the constructor is private.
     */
    public static final SingleLiveEvent.Companion Companion = new SingleLiveEvent.Companion();
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<T> observer) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // Only one observer consumes each value because the pending flag is cleared by whichever
        // observer sees it first.
        if(this.hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                // Clearing the flag atomically means a value redelivered later, for example after
                // the owner restarts, is not passed on again.
                if(SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        // The flag is set before the value is delivered, so observers notified from inside
        // super.setValue(t) can see it.
        this.pending.set(true);
        super.setValue(t);
    }

    // Emits a null value.
    public final void call() {
        this.setValue(null);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
