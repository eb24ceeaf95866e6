/*
 * Base view model holding the state a screen binds to: one-shot message events, observable flags
 * for progress and empty results, a no-data message resource id, and a CompositeDisposable that
 * collects subscriptions for disposal when the view model is cleared. Resources is required and
 * exposed through getResources().
 */
package com.garbevan.voicerecorder.base.viewModel;

import android.arch.lifecycle.ViewModel;
import android.content.res.Resources;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.common.livedata.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base class that can be extended by every ViewModel class in the application
 */
public class BaseViewModel extends ViewModel {

    /**
     * Subclasses add their Rx subscriptions here through getCompositeDisposable() so that
     * onCleared() stops them.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * SingleLiveEvent delivers each value once, so a message is not shown again when an observer
     * resubscribes after a configuration change.
     */
    private final SingleLiveEvent<Integer> messageIdEvent;
    private final SingleLiveEvent<String> messageEvent;
    private final SingleLiveEvent<String> errorEvent;
    private final ObservableBoolean loading;
    private final ObservableBoolean showProgress;
    private final ObservableBoolean showEmpty;
    private final ObservableField<Integer> noDataMessage;
    private final Resources resources;

    public BaseViewModel(Resources resources) {
        // A null Resources is rejected here by throwing.
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        this.resources = resources;
        this.compositeDisposable = new CompositeDisposable();
        this.messageIdEvent = new SingleLiveEvent<>();
        this.messageEvent = new SingleLiveEvent<>();
        this.errorEvent = new SingleLiveEvent<>();
        this.loading = new ObservableBoolean(false);
        this.showProgress = new ObservableBoolean(false);
        this.showEmpty = new ObservableBoolean(false);
        // Starts as the generic no-data string resource; observers receive an id, not text.
        this.noDataMessage = new ObservableField<>(Integer.valueOf(R.string.err_no_data_available));
    }

    // Disposes pending subscriptions when the view model is cleared.
    @Override
    protected void onCleared() {
        // clear() disposes every added subscription but, unlike dispose(), leaves the container
        // usable.
        this.compositeDisposable.clear();
        super.onCleared();
    }

    protected final CompositeDisposable getCompositeDisposable() {
        return this.compositeDisposable;
    }

    public final SingleLiveEvent<Integer> getMessageIdEvent() {
        return this.messageIdEvent;
    }

    public final SingleLiveEvent<String> getMessageEvent() {
        return this.messageEvent;
    }

    public final ObservableBoolean getLoading() {
        return this.showProgress;
    }

    public final ObservableBoolean getShowProgress() {
        return this.showEmpty;
    }

    public final ObservableField<Integer> getNoDataMessage() {
        return this.noDataMessage;
    }

    public final Resources getResources() {
        return this.resources;
    }
}
