package com.garbevan.voicerecorder.ui.record;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.res.Resources;
import android.databinding.j;
import android.databinding.k;
import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.base.viewModel.BaseViewModel;
import com.garbevan.voicerecorder.common.TimeUtilsKt;
import com.garbevan.voicerecorder.common.livedata.SingleLiveEvent;
import com.garbevan.voicerecorder.data.AppDataManager;

import java.util.concurrent.TimeUnit;

/**
 * Record screen state: recording, the recorded clip's playback and the chosen maximum recording
 * time. Times are whole seconds, driven by one-second timers held in the base composite
 * disposable.
 */
public final class RecordViewModel extends BaseViewModel {

    /** The value the maximum-time dialog gives for "No limit", in minutes. */
    private static final String NO_LIMIT = "1440";
    private static final String DEFAULT_TIME = "00:00:00";

    private final AppDataManager dataManager;

    private final j emptyTextVisible = new j(true);
    private final j controlsVisible = new j(false);
    private final j saveEnabled = new j(true);
    private final j waveformVisible = new j(false);
    private final j shareEnabled = new j(false);
    private final k<String> elapsedText = new k<>(DEFAULT_TIME);
    private final k<String> positionText = new k<>(DEFAULT_TIME);
    private final k<String> shareText;
    private final k<String> titleText;
    private final k<Integer> seekMax = new k<>(0);
    private final k<Integer> seekProgress = new k<>(0);
    private final k<Long> duration = new k<>(0L);

    private final j recordingState = new j(false);
    private final j busy = new j(false);
    private final j pausedState = new j(false);
    private final j resetState = new j(false);
    private final j recordEnabled = new j(false);
    private final k<String> infoText = new k<>("");
    private final k<String> durationText = new k<>(DEFAULT_TIME);
    private final k<String> maxTimeText = new k<>(DEFAULT_TIME);
    private final k<String> selectedTimeFrame = new k<>(NO_LIMIT);

    private final SingleLiveEvent<Void> recordEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> stopEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> toggleEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> deleteEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> saveEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> recordFinishedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> playFinishedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Integer> seekEvent = new SingleLiveEvent<>();

    /** Set once an interstitial has been dismissed, so no further one is shown. */
    private boolean pending;
    private long playDuration;

    public RecordViewModel(Resources resources, AppDataManager dataManager) {
        super(resources);
        this.dataManager = dataManager;
        this.shareText = new k<>(resources.getString(R.string.save));
        this.titleText = new k<>(resources.getString(R.string.record_voice));
        updateTimeFrame();
    }

    // Click handlers bound in RecordBinding.

    public final void toggleRecordingState() {
        toggleEvent.setValue(!recordingState.get());
    }

    public final void triggerSaveEvent() {
        saveEvent.call();
    }

    public final void triggerStopEvent() {
        stopEvent.call();
    }

    public final void triggerRecordEvent() {
        recordEvent.call();
    }

    public final void triggerDeleteEvent() {
        deleteEvent.call();
    }

    public final void onSeekProgressChanged(SeekBar seekBar) {
        Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
        seekEvent.setValue(seekBar.getProgress());
        seekProgress.set(seekBar.getProgress());
    }

    // While the bar is dragged the timer stops, so it does not move the thumb under the finger.
    public final void onSeekBarStopped(SeekBar seekBar) {
        Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
        cancelTimer();
    }

    // State changes reported by RecordFragment.

    public final void onRecordingStarted() {
        elapsedText.set(DEFAULT_TIME);
        showState(true, false, false, false);
    }

    public final void onRecordingFailed() {
        showState(false, false, false, false);
    }

    public final void onRecordingStopped() {
        showState(false, false, false, true);
    }

    public final void onPlayStarted(long duration) {
        seekProgress.set(0);
        onPlayResumed(duration);
    }

    public final void onPlayResumed(long duration) {
        playDuration = duration;
        seekMax.set((int) duration);
        showState(false, true, false, true);
    }

    public final void onPaused() {
        showState(false, false, true, true);
    }

    public final void onPlaybackStopped() {
        seekProgress.set(0);
        elapsedText.set(DEFAULT_TIME);
        positionText.set(DEFAULT_TIME);
        showState(false, false, false, true);
    }

    public final void resetRecording() {
        seekProgress.set(0);
        elapsedText.set(DEFAULT_TIME);
        positionText.set(DEFAULT_TIME);
        showState(false, false, false, false);
    }

    private void showState(boolean recording, boolean playing, boolean paused, boolean recorded) {
        recordingState.set(recording);
        busy.set(playing);
        pausedState.set(paused);
        saveEnabled.set(!recording && !playing);
        resetState.set(recorded);
        controlsVisible.set(recorded);
        shareEnabled.set(recorded && !playing);
        emptyTextVisible.set(!recording && !recorded);
        waveformVisible.set(recording || recorded);
        titleText.set(getResources().getString(recording ? R.string.recording : playing ? R.string.playing : R.string.record_voice));
    }

    /**
     * Counts elapsed seconds from the offset on the views. A "record" timer fires
     * recordFinishedEvent at the chosen maximum time, a "play" timer fires playFinishedEvent at the
     * clip's end.
     */
    public final void startTimer(final String type, final int offset) {
        final boolean recording = "record".equals(type);
        final long max = recording ? duration.get() : playDuration;
        getCompositeDisposable().add(Observable.interval(1L, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
                    // Ticks come from 1 s on: a "record" timer shows its offset at the first tick,
                    // a "play" timer counts on from the player's position when it starts.
                    @Override public Long apply(Long t) {
                        return t + offset + (recording ? 0 : 1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override public final void accept(Long seconds) {
                        elapsedText.set(TimeUtilsKt.formatDuration(seconds));
                        if (!recording) {
                            seekProgress.set((int) Math.min(seconds, max));
                            positionText.set("-" + TimeUtilsKt.formatDuration(Math.max(max - seconds, 0)));
                        }
                        if (seconds >= max) {
                            (recording ? recordFinishedEvent : playFinishedEvent).call();
                        }
                    }
                }));
    }

    public final void cancelTimer() {
        getCompositeDisposable().clear();
    }

    /** Applies the chosen maximum time (in minutes) to the duration shown and the record timer. */
    public final void updateTimeFrame() {
        long seconds = Long.parseLong(selectedTimeFrame.get()) * 60;
        maxTimeText.set(TimeUtilsKt.formatDuration(seconds));
        duration.set(seconds);
    }

    /** Position of the chosen value in R.array.max_recording_time; 0 when it is not there. */
    public final int getRecordingTimeIndex(String value) {
        String[] options = getResources().getStringArray(R.array.max_recording_time);
        for (int i = 0; i < options.length; i++) {
            String minutes = options[i].split(" ")[0];
            if (minutes.equals(value) || (minutes.equals("No") && NO_LIMIT.equals(value))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * A zero step resets the stored record count to 0; any other value is added to it, as
     * PlayRecorderViewModel.skipBy does for the play count.
     */
    public final void adjustRecordingLimit(int value) {
        int current = value == 0 ? 0 : dataManager.getRecordCount();
        dataManager.setRecordCount(current + value);
    }

    public final boolean isAdDisabled() {
        return pending;
    }

    public final void setPending(boolean pending) {
        this.pending = pending;
    }

    public final j getEmptyTextVisible() {
        return emptyTextVisible;
    }

    public final j getControlsVisible() {
        return controlsVisible;
    }

    public final j getSaveEnabled() {
        return saveEnabled;
    }

    // The seek bar is enabled while playing.
    public final j getSeekEnabled() {
        return busy;
    }

    // The title shows while recording.
    public final j getTitleVisible() {
        return recordingState;
    }

    public final j getWaveformVisible() {
        return waveformVisible;
    }

    public final j getShareEnabled() {
        return shareEnabled;
    }

    public final k<String> getElapsedText() {
        return elapsedText;
    }

    public final k<String> getPositionText() {
        return positionText;
    }

    public final k<String> getShareText() {
        return shareText;
    }

    public final k<String> getTitleText() {
        return titleText;
    }

    public final k<Integer> getSeekMax() {
        return seekMax;
    }

    public final k<Integer> getSeekProgress() {
        return seekProgress;
    }

    public final k<Long> getDuration() {
        return duration;
    }

    public final j getRecordingState() {
        return recordingState;
    }

    public final j getBusy() {
        return busy;
    }

    public final j getPausedState() {
        return pausedState;
    }

    public final j getResetState() {
        return resetState;
    }

    // A failed delete is reported while a recording is present.
    public final j getShowDeleteError() {
        return controlsVisible;
    }

    public final j getRecordEnabled() {
        return recordEnabled;
    }

    public final k<String> getInfoText() {
        return infoText;
    }

    public final k<String> getDurationText() {
        return durationText;
    }

    public final k<String> getMaxTimeText() {
        return maxTimeText;
    }

    public final k<String> getSelectedTimeFrame() {
        return selectedTimeFrame;
    }

    public final SingleLiveEvent<Void> getRecordEvent() {
        return recordEvent;
    }

    public final SingleLiveEvent<Void> getStopEvent() {
        return stopEvent;
    }

    public final SingleLiveEvent<Boolean> getToggleEvent() {
        return toggleEvent;
    }

    public final SingleLiveEvent<Void> getDeleteEvent() {
        return deleteEvent;
    }

    public final SingleLiveEvent<Void> getSaveEvent() {
        return saveEvent;
    }

    public final SingleLiveEvent<Void> getRecordFinishedEvent() {
        return recordFinishedEvent;
    }

    public final SingleLiveEvent<Void> getPlayFinishedEvent() {
        return playFinishedEvent;
    }

    public final SingleLiveEvent<Integer> getSeekEvent() {
        return seekEvent;
    }
}
