/*
 * Holds the state that the recordings list screen binds to: a refreshing flag, the recording
 * entries, the search text, and single-shot events for play, show-options, reload and permission.
 * The fragment observes these events and fills recordings. requestReload sets refreshing before it
 * fires reloadEvent, and ReloadObserver clears the flag after reloading, so refreshing marks a
 * reload in progress.
 */
package com.garbevan.voicerecorder.ui.list;

import android.content.res.Resources;
import android.databinding.ObservableField;

import com.garbevan.voicerecorder.base.viewModel.BaseViewModel;
import com.garbevan.voicerecorder.common.livedata.SingleLiveEvent;
import com.garbevan.voicerecorder.data.AppDataManager;

import java.util.List;

/**
 * View model for the recordings list; refreshing guards against overlapping reloads.
 */
public final class ListRecorderViewModel extends BaseViewModel {

    private final AppDataManager dataManager;

    /**
     * Starts false, is set true only by requestReload and goes back to false through
     * ReloadObserver.
     */
    private ObservableField<Boolean> refreshing;

    private final SingleLiveEvent<String> playRecordingEvent;

    private final SingleLiveEvent<String> showOptionsEvent;

    private final SingleLiveEvent<String> reloadEvent;

    /**
     * Holds null until the fragment first loads the list, which always puts an extra Adds entry at
     * the top.
     */
    private ObservableField<List<String>> recordings;

    private final ObservableField<String> searchText;

    private SingleLiveEvent<Boolean> permissionEvent;

    public final ObservableField<Boolean> getRefreshing() {
        return refreshing;
    }

    public final SingleLiveEvent<String> getPlayRecordingEvent() {
        return playRecordingEvent;
    }

    public final SingleLiveEvent<String> getShowOptionsEvent() {
        return showOptionsEvent;
    }

    public final SingleLiveEvent<String> getReloadEvent() {
        return reloadEvent;
    }

    public final ObservableField<List<String>> getRecordings() {
        return recordings;
    }

    public final ObservableField<String> getSearchText() {
        return searchText;
    }

    public final SingleLiveEvent<Boolean> getPermissionEvent() {
        return permissionEvent;
    }

    public ListRecorderViewModel(Resources resources, AppDataManager dataManager) {
        super(resources);

        this.dataManager = dataManager;

        this.refreshing = new ObservableField<>(false);
        this.playRecordingEvent = new SingleLiveEvent<>();
        this.showOptionsEvent = new SingleLiveEvent<>();
        this.reloadEvent = new SingleLiveEvent<>();
        this.recordings = new ObservableField<>();
        // Empty text rather than null so bound views show nothing instead of failing.
        this.searchText = new ObservableField<>("");
        this.permissionEvent = new SingleLiveEvent<>();
    }

    /**
     * Informs UI that that recordings list need to be refreshed
     */
    public final void requestReload() {
        // The first call passes because the flag starts false; a second call made before
        // ReloadObserver resets it is dropped without firing.
        if (!refreshing.get()) {
            refreshing.set(true);
            this.reloadEvent.call();
        }
    }
}
