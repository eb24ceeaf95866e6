/*
 * Holds the record screen's bindable fields and turns clicks into one-shot events that the
 * fragment acts on. The fragment reports what the recorder and player did through the on...
 * callbacks and resetRecording, and each of these ends in showState, which rewrites most flags and
 * the title from four booleans. startTimer drives the elapsed and remaining texts and the seek
 * progress, and raises a finish event from the tick that reaches its limit. A newly chosen limit
 * in selectedTimeFrame reaches duration, and so the next record timer, only after updateTimeFrame
 * runs.
 */
package com.garbevan.voicerecorder.ui.record;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.res.Resources;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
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
    /**
     * Initial and reset value of both time texts and of durationText and maxTimeText.
     */
    private static final String DEFAULT_TIME = "00:00:00";

    /**
     * Used here only for the stored record count in adjustRecordingLimit.
     */
    private final AppDataManager dataManager;

    /**
     * These flags, with recordingState, busy, pausedState, resetState and titleText below, are
     * rewritten together by showState; their initial values equal what showState(false, false,
     * false, false) sets, so the screen starts as idle with nothing recorded.
     */
    private final ObservableBoolean emptyTextVisible = new ObservableBoolean(true);
    private final ObservableBoolean controlsVisible = new ObservableBoolean(false);
    private final ObservableBoolean saveEnabled = new ObservableBoolean(true);
    private final ObservableBoolean waveformVisible = new ObservableBoolean(false);
    private final ObservableBoolean shareEnabled = new ObservableBoolean(false);
    /**
     * Counts up while a timer runs; positionText shows the play time still left, prefixed with
     * "-".
     */
    private final ObservableField<String> elapsedText = new ObservableField<>(DEFAULT_TIME);
    private final ObservableField<String> positionText = new ObservableField<>(DEFAULT_TIME);
    /**
     * Read once from R.string.save and not changed in this class.
     */
    private final ObservableField<String> shareText;
    private final ObservableField<String> titleText;
    /**
     * Seek bar range and position in the same seconds as playDuration; the play timer keeps
     * progress within that range.
     */
    private final ObservableField<Integer> seekMax = new ObservableField<>(0);
    private final ObservableField<Integer> seekProgress = new ObservableField<>(0);
    /**
     * Maximum recording time in seconds, written only by updateTimeFrame; a record timer reads it
     * once when it starts.
     */
    private final ObservableField<Long> duration = new ObservableField<>(0L);

    private final ObservableBoolean recordingState = new ObservableBoolean(false);
    private final ObservableBoolean busy = new ObservableBoolean(false);
    private final ObservableBoolean pausedState = new ObservableBoolean(false);
    private final ObservableBoolean resetState = new ObservableBoolean(false);
    private final ObservableBoolean recordEnabled = new ObservableBoolean(false);
    private final ObservableField<String> infoText = new ObservableField<>("");
    private final ObservableField<String> durationText = new ObservableField<>(DEFAULT_TIME);
    /**
     * Formatted form of duration, rewritten with it in updateTimeFrame.
     */
    private final ObservableField<String> maxTimeText = new ObservableField<>(DEFAULT_TIME);
    /**
     * Minutes as a decimal string. Starting at NO_LIMIT, the constructor's updateTimeFrame makes
     * the default limit 1440 × 60 = 86400 seconds.
     */
    private final ObservableField<String> selectedTimeFrame = new ObservableField<>(NO_LIMIT);

    /**
     * The Void events carry no value and are fired with call(); toggleEvent carries the wanted
     * recording state and seekEvent the bar position.
     */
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
    /**
     * Length of the clip being played, in seconds, as last given to onPlayStarted or
     * onPlayResumed; a play timer reads it once when it starts.
     */
    private long playDuration;

    public RecordViewModel(Resources resources, AppDataManager dataManager) {
        super(resources);
        this.dataManager = dataManager;
        this.shareText = new ObservableField<>(resources.getString(R.string.save));
        this.titleText = new ObservableField<>(resources.getString(R.string.record_voice));
        // Sets duration and maxTimeText from the default choice, so both hold the 86400-second
        // limit before any binding reads them.
        updateTimeFrame();
    }

    // Click handlers bound in RecordBinding.

    public final void toggleRecordingState() {
        // Posts the opposite of the current state: false (stop) while recording, true (start)
        // otherwise. recordingState itself changes only when the fragment reports back.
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
        // The event carries the new position for the player; seekProgress is set too, so the bound
        // value follows the drag.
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
        // Clears the previous count before the record timer starts ticking.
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
        // A new clip starts from position 0, while onPlayResumed alone leaves the bar where it
        // was.
        seekProgress.set(0);
        onPlayResumed(duration);
    }

    public final void onPlayResumed(long duration) {
        playDuration = duration;
        // The bar's range becomes the clip length in seconds, the unit the play timer compares
        // against.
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

    /**
     * Example: onPaused passes (false, false, true, true), giving saveEnabled and shareEnabled
     * true, controls and waveform visible, the empty text hidden and the record_voice title.
     */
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
        // Recording wins over playing when choosing the title; with neither, the default title
        // comes back.
        titleText.set(getResources().getString(recording ? R.string.recording : playing ? R.string.playing : R.string.record_voice));
    }

    /**
     * Counts elapsed seconds from the offset on the views. A "record" timer fires
     * recordFinishedEvent at the chosen maximum time, a "play" timer fires playFinishedEvent at the
     * clip's end.
     */
    public final void startTimer(final String type, final int offset) {
        // Any type other than "record" runs as a play timer.
        final boolean recording = "record".equals(type);
        // The limit is read once here, so a later change to duration or playDuration does not
        // reach a running timer.
        final long max = recording ? duration.get() : playDuration;
        // Call cancelTimer before starting another timer; otherwise both keep ticking and writing
        // the same fields.
        getCompositeDisposable().add(Observable.interval(1L, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
                    // Ticks come from 1 s on: a "record" timer shows its offset at the first tick,
                    // a "play" timer counts on from the player's position when it starts.
                    @Override public Long apply(Long t) {
                        // Example: the first tick has t = 0, so a play timer from offset 10 shows
                        // 11 and a record timer from offset 0 shows 0.
                        return t + offset + (recording ? 0 : 1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override public final void accept(Long seconds) {
                        elapsedText.set(TimeUtilsKt.formatDuration(seconds));
                        if (!recording) {
                            // Example: with max 90 at second 30, progress is 30 and the text is
                            // "-" plus formatDuration(60); past the end both hold at 90 and zero.
                            seekProgress.set((int) Math.min(seconds, max));
                            positionText.set("-" + TimeUtilsKt.formatDuration(Math.max(max - seconds, 0)));
                        }
                        // The finish event fires on the tick that reaches the limit and again on
                        // every later tick until the timer is cancelled.
                        if (seconds >= max) {
                            (recording ? recordFinishedEvent : playFinishedEvent).call();
                        }
                    }
                }));
    }

    public final void cancelTimer() {
        // clear() disposes every held subscription but leaves the container usable for later
        // timers; anything else the base class keeps there is disposed as well.
        getCompositeDisposable().clear();
    }

    /** Applies the chosen maximum time (in minutes) to the duration shown and the record timer. */
    public final void updateTimeFrame() {
        // Example: "30" gives 1800 seconds. A value that is not a whole number makes parseLong
        // throw NumberFormatException.
        long seconds = Long.parseLong(selectedTimeFrame.get()) * 60;
        maxTimeText.set(TimeUtilsKt.formatDuration(seconds));
        duration.set(seconds);
    }

    /** Position of the chosen value in R.array.max_recording_time; 0 when it is not there. */
    public final int getRecordingTimeIndex(String value) {
        String[] options = getResources().getStringArray(R.array.max_recording_time);
        for (int i = 0; i < options.length; i++) {
            // An option matches when its first space-separated word equals value; an option whose
            // first word is "No" stands for NO_LIMIT.
            String minutes = options[i].split(" ")[0];
            if (minutes.equals(value) || (minutes.equals("No") && NO_LIMIT.equals(value))) {
                return i;
            }
        }
        // Also the result for a null value, since neither comparison can match it.
        return 0;
    }

    /**
     * A zero step resets the stored record count to 0; any other value is added to it, as
     * PlayRecorderViewModel.skipBy does for the play count.
     */
    public final void adjustRecordingLimit(int value) {
        // Example: value 3 with a stored count of 5 stores 8; value 0 stores 0 whatever was
        // stored.
        int current = value == 0 ? 0 : dataManager.getRecordCount();
        dataManager.setRecordCount(current + value);
    }

    public final boolean isAdDisabled() {
        return pending;
    }

    public final void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * Each getter returns the same observable instance this class updates, so an observer
     * registered once sees every later change.
     */
    public final ObservableBoolean getEmptyTextVisible() {
        return emptyTextVisible;
    }

    public final ObservableBoolean getControlsVisible() {
        return controlsVisible;
    }

    public final ObservableBoolean getSaveEnabled() {
        return saveEnabled;
    }

    // The seek bar is enabled while playing.
    public final ObservableBoolean getSeekEnabled() {
        return busy;
    }

    // The title shows while recording.
    public final ObservableBoolean getTitleVisible() {
        return recordingState;
    }

    public final ObservableBoolean getWaveformVisible() {
        return waveformVisible;
    }

    public final ObservableBoolean getShareEnabled() {
        return shareEnabled;
    }

    public final ObservableField<String> getElapsedText() {
        return elapsedText;
    }

    public final ObservableField<String> getPositionText() {
        return positionText;
    }

    public final ObservableField<String> getShareText() {
        return shareText;
    }

    public final ObservableField<String> getTitleText() {
        return titleText;
    }

    public final ObservableField<Integer> getSeekMax() {
        return seekMax;
    }

    public final ObservableField<Integer> getSeekProgress() {
        return seekProgress;
    }

    public final ObservableField<Long> getDuration() {
        return duration;
    }

    public final ObservableBoolean getRecordingState() {
        return recordingState;
    }

    public final ObservableBoolean getBusy() {
        return busy;
    }

    public final ObservableBoolean getPausedState() {
        return pausedState;
    }

    public final ObservableBoolean getResetState() {
        return resetState;
    }

    // A failed delete is reported while a recording is present.
    public final ObservableBoolean getShowDeleteError() {
        return controlsVisible;
    }

    public final ObservableBoolean getRecordEnabled() {
        return recordEnabled;
    }

    public final ObservableField<String> getInfoText() {
        return infoText;
    }

    public final ObservableField<String> getDurationText() {
        return durationText;
    }

    public final ObservableField<String> getMaxTimeText() {
        return maxTimeText;
    }

    public final ObservableField<String> getSelectedTimeFrame() {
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
