/*
 * Holds the playback screen's bound state and the events the view observes. This state covers the
 * selected file name, seek bar progress, elapsed and remaining labels, and the button flags. The
 * duration must be stored through setPlaybackDuration or initPlayback before startTimer reads it.
 * startTimer then runs two one-second interval streams on the composite disposable: one drives
 * progress and the elapsed label, the other drives the remaining label. When the elapsed stream
 * completes or fails, it fills the bar and posts finishEvent. Selecting a recording or calling
 * clearDisposables stops both streams.
 */
package com.garbevan.voicerecorder.ui.play;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.content.res.Resources;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.format.DateUtils;
import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

import com.garbevan.voicerecorder.base.viewModel.BaseViewModel;
import com.garbevan.voicerecorder.common.livedata.SingleLiveEvent;
import com.garbevan.voicerecorder.data.AppDataManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class PlayRecorderViewModel extends BaseViewModel {

    private final AppDataManager dataManager;

    /**
     * Shown in both time labels before a timer runs and after initPlayback resets them.
     */
    private final String defaultTime;
    private final ObservableField<String> fileName;
    private final ObservableField<Integer> position;
    /**
     * Duration in seconds, as it feeds both the tick count and DateUtils.formatElapsedTime.
     */
    private final ObservableField<Long> playMaxDuration;
    private final ObservableField<String> elapsedText;
    private final ObservableField<String> remainingText;
    private final ObservableField<Integer> progress;
    private final ObservableField<Integer> maxProgress;
    private final ObservableField<String> recordedDate;

    private final ObservableBoolean playVisible;
    private final ObservableBoolean pauseVisible;
    private final ObservableBoolean deleteEnabled;

    /**
     * Only written through setPlaying and read through isPlaying; nothing in this class changes it
     * on its own.
     */
    private boolean playing;

    /**
     * Must hold a list before onRecordingSelected indexes into it.
     */
    private ObservableField<List<String>> recordings;

    private SingleLiveEvent<Void> finishEvent;
    private SingleLiveEvent<Void> pauseEvent;
    private SingleLiveEvent<Void> playEvent;
    private SingleLiveEvent<Integer> nextPositionEvent;
    private SingleLiveEvent<Integer> previousPositionEvent;
    private SingleLiveEvent<Boolean> toggleEvent;
    private SingleLiveEvent<Integer> seekEvent;

    public PlayRecorderViewModel(Resources resources, AppDataManager dataManager) {
        super(resources);

        this.dataManager = dataManager;

        defaultTime = "00:00";
        this.fileName = new ObservableField<>("");
        this.position = new ObservableField<>();
        this.playMaxDuration = new ObservableField<>();
        this.elapsedText = new ObservableField<>(defaultTime);
        this.remainingText = new ObservableField<>(defaultTime);
        this.progress = new ObservableField<>();
        this.maxProgress = new ObservableField<>();
        this.recordedDate = new ObservableField<>("Recorded Sep 25, 2018, 11:26 AM");

        this.playVisible = new ObservableBoolean(false);
        this.pauseVisible = new ObservableBoolean(false);
        this.deleteEnabled = new ObservableBoolean(false);

        this.recordings = new ObservableField<>();

        this.finishEvent = new SingleLiveEvent<>();
        this.pauseEvent = new SingleLiveEvent<>();
        this.playEvent = new SingleLiveEvent<>();
        this.nextPositionEvent = new SingleLiveEvent<>();
        this.previousPositionEvent = new SingleLiveEvent<>();
        this.toggleEvent = new SingleLiveEvent<>();
        this.seekEvent = new SingleLiveEvent<Integer>();
    }

    /**
     * Reads the stored play count from the data manager on every call, so it is never cached here.
     */
    public final int getRecordingCount() {
        return this.dataManager.getPlayCount();
    }

    public final void clearDisposables() {
        getCompositeDisposable().clear();
    }

    public final void pausePlayback() {
        deleteEnabled.set(true);

        playEvent.call();
    }

    /**
     * Resets the seek bar to zero and both labels to 00:00, and sets the bar's maximum from the
     * new duration narrowed to int.
     */
    public final void initPlayback(long duration) {
        try {
            playVisible.set(true);
            deleteEnabled.set(false);

            this.playMaxDuration.set(duration);
            progress.set(0);
            this.maxProgress.set((int) (long) playMaxDuration.get());
            elapsedText.set(defaultTime);
            remainingText.set(defaultTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position must already be set by onRecordingSelected, since unboxing a null position throws.
     * The new index is not bounds-checked, so the observer may receive -1.
     */
    public final void moveToPrevious() {
        previousPositionEvent.setValue(position.get() - 1);
    }

    /**
     * The index is not checked against the list size, so the observer may receive one past the
     * last recording.
     */
    public final void moveToNext() {
        nextPositionEvent.setValue(position.get() + 1);
    }

    public final void showIdleState() {
        playVisible.set(false);
        pauseVisible.set(true);
        deleteEnabled.set(false);
    }

    /**
     * Shows the finished state: a full bar, the elapsed label at the full duration (75 gives
     * "01:15") and the remaining label at "00:00".
     */
    public final void showMaxDuration() {
        try {
            playVisible.set(false);
            pauseVisible.set(false);
            deleteEnabled.set(false);

            this.progress.set((int) (long) playMaxDuration.get());
            elapsedText.set(DateUtils.formatElapsedTime(playMaxDuration.get()));
            remainingText.set(DateUtils.formatElapsedTime(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A value of 0 resets the stored count to 0; any other value is added to it. With a count of
     * 3, skipBy(2) stores 5 and skipBy(0) stores 0.
     */
    public final void skipBy(int value) {
        int current = value == 0 ? 0 : getRecordingCount();
        dataManager.setPlayCount(current + value);
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Forwards the bar position to the view through seekEvent and mirrors it in progress so the
     * binding stays in step.
     */
    public final void onSeekTo(SeekBar seekBar) {
        Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");

        seekEvent.setValue(seekBar.getProgress());
        progress.set(seekBar.getProgress());
    }

    public final void onSeekProgressChanged(SeekBar seekBar) {
        Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");

        seekEvent.setValue(seekBar.getProgress());
        progress.set(seekBar.getProgress());
    }

    /**
     * A null index is treated as 0. The recorded-date label is set to the file name, and running
     * timers from the previous recording are cancelled.
     */
    public final void onRecordingSelected(Integer selectedIndex) {
        position.set(selectedIndex != null ? selectedIndex : 0);
        fileName.set(recordings.get().get(selectedIndex != null ? selectedIndex : 0));
        recordedDate.set(fileName.get());
        clearDisposables();
    }

    /**
     * The offset is the number of seconds already played. The elapsed stream runs for duration
     * minus offset ticks and then starts the countdown stream with the same bounds, so both
     * streams stop together.
     */
    public final void startTimer(final int offset) {
        // Unboxing throws if no duration has been stored yet.
        final long maxDuration = playMaxDuration.get();
        this.maxProgress.set((int)maxDuration);

        // Emissions are observed on the main thread so the bound fields update there; the first
        // tick arrives after one second.
        getCompositeDisposable().add(
                Observable.interval(1L, TimeUnit.SECONDS)
                .take(maxDuration - offset)
                .map(new OffsetTimeMapper(offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
            // Ticks are shifted by offset and only the seconds left are taken, so with offset 5
            // and duration 10 the values run 5..9 and completion then fills the bar.
            @Override public final void accept(Long t) {
                if (t <= maxDuration) {
                    progress.set((int)(long)t);
                    elapsedText.set(DateUtils.formatElapsedTime(t));
                } else {
                    progress.set((int)maxDuration);
                    elapsedText.set(DateUtils.formatElapsedTime(maxDuration));
                    finishEvent.call();
                }
            }
        }, new Consumer<Throwable>() {
            // An error ends playback display the same way as completion: the bar is full, the
            // elapsed label shows the full time and finishEvent is posted.
            @Override public final void accept(Throwable t) {
                progress.set((int)maxDuration);
                elapsedText.set(DateUtils.formatElapsedTime(maxDuration));
                finishEvent.call();
            }
        }, new Action() {
            // If the offset equals the duration, take(0) completes at once, and this path alone
            // fills the bar and posts finishEvent.
            @Override public final void run() {
                progress.set((int)maxDuration);
                elapsedText.set(DateUtils.formatElapsedTime(maxDuration));
                finishEvent.call();
            }
        }));

        startCountdown(maxDuration, offset);
    }

    /**
     * Shows the remaining time, counting
     * down once per second
     */
    private void startCountdown(final long max, final int offset) {
        // Both completion and error leave the remaining label at "-00:00".
        getCompositeDisposable().add(Observable.interval(1L, TimeUnit.SECONDS)
                .take(max - offset)
                .map(new RemainingTimeMapper(max, offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
            @Override public final void accept(Long t) {
                // Duration 10 and offset 5 give 5..1; a negative value is shown as zero.
                if (t >= 0) {
                    // A tick mapped to 65 seconds shows as "-01:05".
                    remainingText.set("-" + DateUtils.formatElapsedTime(t));
                } else {
                    remainingText.set("-" + DateUtils.formatElapsedTime(0));
                }
            }
        }, new Consumer<Throwable>() {
            @Override public final void accept(Throwable t) {
                remainingText.set("-" + DateUtils.formatElapsedTime(0));
            }
        }, new Action() {
            @Override public final void run() {
                remainingText.set("-" + DateUtils.formatElapsedTime(0));
            }
        }));
    }

    /**
     * Returns the name picked from recordings in onRecordingSelected, not a separately built path.
     */
    public final ObservableField<String> getAudioPathUrl() {
        return this.fileName;
    }

    public final ObservableField<String> getElapsedText() {
        return this.elapsedText;
    }

    public final ObservableField<String> getRemainingText() {
        return this.remainingText;
    }

    public final ObservableField<Integer> getProgress() {
        return this.progress;
    }

    public final ObservableField<Integer> getMaxProgress() {
        return this.maxProgress;
    }

    public final ObservableField<String> getRecordedDate() {
        return this.recordedDate;
    }

    public final ObservableBoolean getPlayVisible() {
        return this.playVisible;
    }

    public final ObservableBoolean getPauseVisible() {
        return this.pauseVisible;
    }

    public final ObservableBoolean getDeleteEnabled() {
        return this.deleteEnabled;
    }

    public final boolean isPlaying() {
        return this.playing;
    }

    public final ObservableField<List<String>> getRecordings() {
        return this.recordings;
    }

    /**
     * Stores the duration and sets the button flags, but unlike initPlayback it leaves progress,
     * the maximum and the labels untouched.
     */
    public final void setPlaybackDuration(long duration) {
        this.playVisible.set(true);
        this.pauseVisible.set(false);
        this.playMaxDuration.set(duration);
        this.deleteEnabled.set(false);
    }

    public final SingleLiveEvent<Void> getFinishEvent() {
        return this.finishEvent;
    }

    public final SingleLiveEvent<Void> getPauseEvent() {
        return this.pauseEvent;
    }

    public final SingleLiveEvent<Void> getPlayEvent() {
        return this.playEvent;
    }

    public final SingleLiveEvent<Integer> getNextPositionEvent() {
        return this.nextPositionEvent;
    }

    public final SingleLiveEvent<Integer> getPreviousPositionEvent() {
        return this.previousPositionEvent;
    }

    public final SingleLiveEvent<Boolean> getToggleEvent() {
        return this.toggleEvent;
    }

    public final SingleLiveEvent<Integer> getSeekEvent() {
        return this.seekEvent;
    }

}
