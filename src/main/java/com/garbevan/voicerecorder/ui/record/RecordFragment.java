/*
 * Records microphone audio to a timestamped file, plays it back with a live waveform, and lets the
 * user rename and save it or delete it, with interstitial ads after some actions. In setUp,
 * observers on view-model events (toggle, stop, delete, save, seek, finished) route user actions
 * to the recording and playback methods here. The view model holds the recording, busy and paused
 * flags and the timer, and this fragment reacts to them. filePath is the shared state:
 * startRecording sets it, and playback, rename, delete and the pause notification all read it.
 * onViewCreated must run preparePlayer before any playback event arrives, and onDestroy releases
 * the player, visualizer and recorder and deletes a recording that was not saved.
 */
package com.garbevan.voicerecorder.ui.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.ViewIds;
import com.garbevan.voicerecorder.base.fragment.BaseFragment;
import com.garbevan.voicerecorder.binding.RecordBinding;
import com.garbevan.voicerecorder.common.TimeUtilsKt;
import com.garbevan.voicerecorder.common.init.ActionCallback;
import com.garbevan.voicerecorder.common.init.DialogsKt;
import com.garbevan.voicerecorder.common.init.ResultCallback;
import com.garbevan.voicerecorder.common.init.StatusListener;
import com.garbevan.voicerecorder.services.NotificationService;
import com.garbevan.voicerecorder.waveform.RecorderWaveformView;
import com.garbevan.voicerecorder.waveform.WaveformStorage;
import com.garbevan.voicerecorder.waveform.WaveformView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import org.koin.android.architecture.ext.ViewModelExtKt;
import org.koin.dsl.context.ParametersKt;

/**
 * Audio Recording Fragment
 */
public final class RecordFragment extends BaseFragment<RecordBinding> {

    /**
     * Bound to the looper of the thread that builds the fragment. It runs the 40 ms waveform
     * polling loop, the 800 ms delayed ad show and the 35 s ad reload retry, and onDestroy removes
     * all of them at once.
     */
    private final Handler handler = new Handler();
    private InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;

    /**
     * Path of the current recording file. It stays empty until startRecording sets it, and the
     * stop-event observer skips playback while it is empty.
     */
    private String filePath = "";
    /**
     * Timestamp embedded in the file name, for example "recording_<timestamp>.mp3".
     */
    private String fileName = "";

    /**
     * Resolved on first use through getRecordViewModel, with no injection parameters.
     */
    private final Lazy recordViewModelDelegate = ViewModelExtKt.viewModelByClass(this, false, Reflection.getOrCreateKotlinClass(RecordViewModel.class), null, null, ParametersKt.emptyParameters());

    /**
     * Playback visualizer view built once in preparePlayer and fed by the Visualizer capture
     * callbacks.
     */
    private WaveformView waveformView;
    /**
     * Created once in preparePlayer, reset and reloaded for each playback, and released only in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Non-null only while a recording is in progress. Each stop path releases it and sets it back
     * to null so the other paths skip it.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Attached to the player's audio session. startPlayback releases it and setupVisualizer builds
     * a new one for each playback.
     */
    private Visualizer visualizer;
    /**
     * Set to true in onPause and to false in onResume, so it reads true only while the fragment
     * has stayed paused. The delayed check in onPause uses it to decide whether to post a
     * notification.
     */
    private boolean isViewResumed;

    private RecordViewModel getRecordViewModel() {
        return (RecordViewModel) this.recordViewModelDelegate.getValue();
    }

    /**
     * Holds playback-load subscriptions so onDestroy can drop any that are still pending.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds the single MediaPlayer and wires its completion to stopPlayback, so reaching the end
     * of the file resets the UI and timer. It also adds a full-width playback waveform view to the
     * playWaveformView container. It needs the fragment view to exist, because findViewCached
     * returns null without it, which is why onViewCreated calls it.
     */
    private final void preparePlayer() {
        mediaPlayer = new MediaPlayer();
        if (mediaPlayer == null) {
            Intrinsics.throwNpe();
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mediaPlayer) {
                stopPlayback();
            }
        });
        Context context = getBaseActivity();
        waveformView = new WaveformView(context);
        if (waveformView == null) {
            Intrinsics.throwNpe();
        }
        Resources resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        // Converts 100 dp to pixels and truncates the result, so a density of 2.75 gives 275 px.
        int height = (int) (100 * resources.getDisplayMetrics().density);
        waveformView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Throws NullPointerException if the layout has no playWaveformView container.
        LinearLayout layout = (LinearLayout) findViewCached(ViewIds.FragmentIds.playWaveformView);
        if (layout == null) {
            Intrinsics.throwNpe();
        }
        layout.addView(waveformView);
    }

    /**
     * Moves the raw recording to the recordings directory under the name the user typed, held in
     * infoText. For example, "Meeting" becomes "<recordingsDir>/Meeting.mp3". It is called from
     * the rename dialog only after the recorder has been stopped, so the file is already
     * finalized.
     */
    private final void saveRecording() {
        try {
            if (filePath == null) {
                Intrinsics.throwNpe();
            }
            File recordingOld = new File(filePath);
            String rootDirPath = WaveformStorage.StorageHelper.getRecordingsDir();
            String value = getRecordViewModel().getInfoText().get();
            StringBuilder newPath = new StringBuilder();
            newPath.append(rootDirPath);
            newPath.append("/");
            newPath.append(value);
            newPath.append(".mp3");
            File recordingNew = new File(newPath.toString());
            // If the target name is taken, it shows the rename-failure toast and returns, leaving
            // the original file and the view-model state unchanged.
            if (recordingNew.exists()) {
                try {
                    throw new IOException("File already exists!");
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.rec_rename_fail), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // renameTo reports failure by returning false instead of throwing. On failure the code
            // shows a toast and passes the target path, not filePath, to deleteRecording.
            if (!recordingOld.renameTo(recordingNew)) {
                Context context = getActivity();
                Activity activity = getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                Toast.makeText(context, activity.getResources().getString(R.string.rec_rename_fail), Toast.LENGTH_SHORT).show();
                String file = recordingNew.toString();
                Intrinsics.checkExpressionValueIsNotNull(file, "recordingNew.toString()");
                deleteRecording(file);
                return;
            }
            // onDestroy skips deleting filePath while this flag is true.
            getRecordViewModel().getRecordEnabled().set(true);
            Context listener = getBaseActivity();
            // Runs only when the user confirms the non-cancellable dialog. It resets the recording
            // UI, shows an ad unless ads are disabled, and shows a success toast.
            ActionCallback saveRecordingCallback = new ActionCallback() {
                @Override
                public void onConfirm() {
                    getRecordViewModel().resetRecording();
                    if (!getRecordViewModel().isAdDisabled()) {
                        showInterstitialAd();
                    }
                    Context context = getActivity();
                    Activity activity = getActivity();
                    Resources resources;
                    String string;
                    if (activity != null && (resources = activity.getResources()) != null) {
                        string = resources.getString(R.string.rec_save_success);
                    } else {
                        string = null;
                    }
                    Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                }
            };
            // The dialog text is the new full path, a space, then the success string. If the
            // activity is detached, the string is null and StringBuilder appends the text "null".
            StringBuilder message = new StringBuilder();
            message.append(recordingNew.toString());
            message.append(" ");
            Activity activity = getActivity();
            Resources resources;
            String string;
            if (activity != null && (resources = activity.getResources()) != null) {
                string = resources.getString(R.string.rec_save_success);
            } else {
                string = null;
            }
            message.append(string);
            DialogsKt.showNotCancellableAlert(listener, saveRecordingCallback, message.toString());
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Attaches a Visualizer to the player's audio session so the waveform view follows what is
     * playing. It must run after playback has started, which is why the stop-event observer calls
     * it only once startPlayback reports true. If anything fails here, such as the Visualizer
     * constructor throwing, the error is logged and playback continues without a waveform.
     */
    private final void setupVisualizer() {
        try {
            if (mediaPlayer == null) {
                Intrinsics.throwNpe();
            }
            int audioSessionId = mediaPlayer.getAudioSessionId();
            visualizer = new Visualizer(audioSessionId);
            if (visualizer != null) {
                // getCaptureSizeRange returns a two-element array of {min, max}, so index 0 picks
                // the smallest capture size.
                visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);
                visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                    @Override
                    public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
                        Intrinsics.checkParameterIsNotNull(visualizer, "visualizer");
                        Intrinsics.checkParameterIsNotNull(fft, "bytes");
                        if (waveformView == null) {
                            Intrinsics.throwNpe();
                        }
                        waveformView.updateVisualizer(fft);
                    }

                    @Override
                    public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
                        Intrinsics.checkParameterIsNotNull(visualizer, "visualizer");
                        Intrinsics.checkParameterIsNotNull(waveform, "bytes");
                        if (waveformView == null) {
                            Intrinsics.throwNpe();
                        }
                        waveformView.updateVisualizer(waveform);
                    }
                }, Visualizer.getMaxCaptureRate(), true, false);
            }
            if (visualizer != null) {
                visualizer.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables the visualizer first so no captures arrive while paused. The player keeps its
     * position, so resumePlayback can continue from it. The view model is told the playback is
     * paused and its timer is cancelled.
     */
    private final void pausePlayback() {
        try {
            if (visualizer != null) {
                visualizer.setEnabled(false);
            }
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            Log.d("Audio: ", "Pause");
            getRecordViewModel().onPaused();
            getRecordViewModel().cancelTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls stop and then reset, which returns the player to the idle state that startPlayback
     * needs before setDataSource. It runs both from the completion listener and from the
     * play-finished event. Exceptions from calling stop in an invalid player state are only
     * logged, but the visualizer is disabled before that point.
     */
    private final void stopPlayback() {
        try {
            if (visualizer != null) {
                visualizer.setEnabled(false);
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            Log.d("Audio: ", "Stop");
            getRecordViewModel().onPlaybackStopped();
            getRecordViewModel().cancelTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the recording waveform and releases the previous visualizer, then returns a cold
     * Observable. Each subscription resets the player, loads filePath, prepares it synchronously,
     * starts it and emits isPlaying. Since prepare blocks, the stop-event observer subscribes on
     * the io scheduler and handles the result on the main thread.
     */
    private final Observable<Boolean> startPlayback() {
        RecorderWaveformView waveformView = (RecorderWaveformView) findViewCached(ViewIds.FragmentIds.recordWaveformView);
        if (waveformView != null) {
            waveformView.clear();
        }
        if (visualizer != null) {
            visualizer.release();
        }
        visualizer = null;
        if (visualizer != null) {
            visualizer.setEnabled(true);
        }
        Observable<Boolean> observable = Observable.fromCallable(new Callable() {
            public final Boolean loadAndStart() {
                if (mediaPlayer != null) {
                    String path = filePath;
                    if (path == null) {
                        Intrinsics.throwNpe();
                    }
                    // An empty path, or a null player, skips loading and emits false, which the
                    // subscriber turns into a load-failure toast.
                    if (path.length() != 0) {
                        MediaPlayer player = mediaPlayer;
                        if (player != null) {
                            // setDataSource is valid only in the idle state, so the player must be
                            // reset even if it was used before.
                            player.reset();
                        }
                        try {
                            MediaPlayer mediaPlayer2 = mediaPlayer;
                            if (mediaPlayer2 != null) {
                                mediaPlayer2.setDataSource(filePath);
                            }
                            MediaPlayer mediaPlayer3 = mediaPlayer;
                            if (mediaPlayer3 != null) {
                                mediaPlayer3.prepare();
                            }
                            MediaPlayer mediaPlayer4 = mediaPlayer;
                            if (mediaPlayer4 != null) {
                                mediaPlayer4.start();
                            }
                            Log.d("Audio: ", "Play");
                            MediaPlayer mediaPlayer5 = mediaPlayer;
                            if (mediaPlayer5 != null) {
                                return Boolean.valueOf(mediaPlayer5.isPlaying());
                            }
                            return null;
                        } catch (Exception exception) {
                            // Any failure in setDataSource, prepare or start is logged and falls
                            // through to emit false.
                            exception.printStackTrace();
                        }
                    }
                }
                return false;
            }

            @Override
            public Object call() {
                return loadAndStart();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable …e\n            }\n        }");
        return observable;
    }

    /**
     * Restarts playback from the paused position and re-enables the visualizer. It reports the
     * total duration and the current position to the view model in whole seconds. For example,
     * 125400 ms gives a duration of 125, and a position of 37800 ms starts the timer at 37.
     */
    private final void resumePlayback() {
        try {
            if (visualizer != null) {
                visualizer.setEnabled(true);
            }
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            Log.d("Audio: ", "Resume");
            RecordViewModel recordViewModel = getRecordViewModel();
            Integer valueOf;
            if (mediaPlayer != null) {
                valueOf = Integer.valueOf(mediaPlayer.getDuration());
            } else {
                valueOf = null;
            }
            if (valueOf == null) {
                Intrinsics.throwNpe();
            }
            // Casting to long before dividing by 1000 still truncates, so 999 ms becomes 0.
            recordViewModel.onPlayResumed((long) valueOf.intValue() / 1000);
            if (mediaPlayer == null) {
                Intrinsics.throwNpe();
            }
            recordViewModel.startTimer("play", mediaPlayer.getCurrentPosition() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the recording waveform and makes sure the recordings directory exists, then builds
     * filePath as "<dir>/recording_<timestamp>.mp3". It configures the recorder for the
     * microphone: MPEG-4 container, AAC at 96 kbps, 44.1 kHz. MediaRecorder requires this setter
     * order: source, then output format, then encoder, with the output file set before prepare. On
     * success the view model enters the recording state and the timer and waveform loop start. On
     * failure the recorder is released and the view model is told recording failed.
     */
    private final void startRecording() {
        RecorderWaveformView waveformView = (RecorderWaveformView) findViewCached(ViewIds.FragmentIds.recordWaveformView);
        if (waveformView != null) {
            waveformView.clear();
        }
        if (WaveformStorage.StorageHelper.getInstance().ensureRecordingsDir()) {
            fileName = TimeUtilsKt.getTimestamp();
            filePath = WaveformStorage.StorageHelper.getRecordingsDir() + "/recording_" + fileName + ".mp3";
            mediaRecorder = new MediaRecorder();
            if (mediaRecorder != null) {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setAudioEncodingBitRate(96000);
                mediaRecorder.setAudioSamplingRate(44100);
                mediaRecorder.setOutputFile(filePath);
            }
            try {
                if (mediaRecorder != null) {
                    mediaRecorder.prepare();
                    mediaRecorder.start();
                }
                Log.d("Audio: ", "Start Recording");
                Context context = getBaseActivity();
                String string = getString(R.string.rec_start);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.rec_start)");
                DialogsKt.showToast(context, string, Toast.LENGTH_SHORT);
                getRecordViewModel().onRecordingStarted();
                getRecordViewModel().cancelTimer();
                // Cancels any running timer first, then starts the "record" timer with an argument
                // of 1.
                getRecordViewModel().startTimer("record", 1);
                // Starts the amplitude polling loop, which stops on its own once the view model's
                // recording state turns false.
                handler.post(updateWaveformRunnable);
            } catch (Exception e) {
                Context context = getBaseActivity();
                String string = getString(R.string.rec_fail);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.rec_fail)");
                DialogsKt.showToast(context, string, Toast.LENGTH_SHORT);
                getRecordViewModel().onRecordingFailed();
                // Releases the native recorder after a failed prepare or start, and sets the field
                // to null so stopRecording and onDestroy skip it.
                mediaRecorder.release();
                mediaRecorder = null;
                e.printStackTrace();
            }
        } else {
            // The directory could not be created, so the recorder is never built and filePath
            // keeps its previous value.
            Context context = getBaseActivity();
            String string = getString(R.string.rec_fail_mkdir);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.rec_fail_mkdir)");
            DialogsKt.showToast(context, string, Toast.LENGTH_SHORT);
            getRecordViewModel().onRecordingFailed();
        }
    }

    /**
     * Finalizes the recording file if a recorder exists. MediaRecorder.stop throws a
     * RuntimeException when no valid audio was captured, and that case is caught here and shown as
     * a failure toast. Whether or not a recorder existed, and even if stop failed, the view model
     * is always moved to the stopped state and its timer is cancelled.
     */
    private final void stopRecording() {
        try {
            if (mediaRecorder != null) {
                Log.d("Audio: ", "Stop Recording");
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
                // Copies the maximum-time text into the duration text that the UI shows after a
                // recording stops.
                getRecordViewModel().getDurationText().set(getRecordViewModel().getMaxTimeText().get());
                String tag = getString(R.string.rec_saved);
                if (filePath == null) {
                    Intrinsics.throwNpe();
                }
                Log.d(tag, filePath);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Context context = getBaseActivity();
            String string = getString(R.string.rec_fail);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.rec_fail)");
            DialogsKt.showToast(context, string, Toast.LENGTH_SHORT);
        }
        getRecordViewModel().onRecordingStopped();
        getRecordViewModel().cancelTimer();
    }

    /**
     * Opens the max-duration picker with the current time frame preselected, using its index from
     * the view model. A choice is stored in selectedTimeFrame and applied through updateTimeFrame,
     * followed by an ad unless ads are disabled. The save event triggers this method.
     */
    private final void showRecordingTimeDialog() {
        Context context = getBaseActivity();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(String item) {
                Intrinsics.checkParameterIsNotNull(item, "item");
                getRecordViewModel().getSelectedTimeFrame().set(item);
                getRecordViewModel().updateTimeFrame();
                if (!getRecordViewModel().isAdDisabled()) {
                    showInterstitialAd();
                }
            }
        };
        String title = getString(R.string.please_select_your_recording_time);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.pleas…lect_your_recording_time)");
        DialogsKt.showSelectMaxDurationAlertDialog(context, callback, title, getRecordViewModel().getRecordingTimeIndex(getRecordViewModel().getSelectedTimeFrame().get()));
    }

    /**
     * Opened by the delete event. It asks for a file name, prefilled with the current file name
     * without its extension. onComplete deletes filePath. onStatus receives the typed name, stops
     * the recorder if it is still running, stores the name in infoText and calls saveRecording.
     * For example, "/x/recording_123.mp3" is split on "/" into last part "recording_123.mp3", then
     * on "." into first part "recording_123".
     */
    private final void showRenameDialog() {
        Context context = getBaseActivity();
        StatusListener callback = new StatusListener() {
            @Override
            public void onComplete() {
                if (filePath == null) {
                    Intrinsics.throwNpe();
                }
                deleteRecording(filePath);
            }

            @Override
            public void onStatus(String input) {
                Intrinsics.checkParameterIsNotNull(input, "input");
                try {
                    // The recorder must be stopped before the rename so the file is complete on
                    // disk. If stop fails, the error is logged and the save is still attempted.
                    if (mediaRecorder != null) {
                        mediaRecorder.stop();
                        mediaRecorder.release();
                        Log.d("Audio: ", "Done Recording");
                        mediaRecorder = null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                getRecordViewModel().getInfoText().set(input);
                saveRecording();
            }
        };
        String initialText = null;
        String lastPart;
        if (filePath != null) {
            // An empty filePath splits into [""], so the prefilled text becomes "". A name that
            // contains several dots keeps only its first segment.
            List<String> pathParts = StringsKt.split(filePath, new String[]{"/"}, false, 0);
            if (pathParts != null) {
                lastPart = CollectionsKt.last(pathParts);
                List<String> nameParts;
                if (lastPart != null) {
                    nameParts = StringsKt.split(lastPart, new String[]{"."}, false, 0);
                } else {
                    nameParts = null;
                }
                if (nameParts != null) {
                    initialText = CollectionsKt.first(nameParts);
                }
            }
        }
        if (initialText == null) {
            Intrinsics.throwNpe();
        }
        String hint = getString(R.string.enter_file_name);
        Intrinsics.checkExpressionValueIsNotNull(hint, "getString(R.string.enter_file_name)");
        String positiveText = getString(R.string.tv_ok);
        Intrinsics.checkExpressionValueIsNotNull(positiveText, "getString(R.string.tv_ok)");
        String negativeText = getString(R.string.cancel);
        Intrinsics.checkExpressionValueIsNotNull(negativeText, "getString(R.string.cancel)");
        // The title is empty, and the input is plain text that capitalizes the first letter of
        // each sentence.
        DialogsKt.showConfirmationDialogWithInputField(context, callback, "", initialText, hint, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, positiveText, negativeText);
    }

    /**
     * Deletes the file at the given path. Only a successful delete logs the path and resets the
     * recording state in the view model. A missing file or a failed delete leaves that state
     * unchanged and shows a toast only when showDeleteError is set.
     */
    private final void deleteRecording(String path) {
        File fileToDelete = new File(path);

        if (fileToDelete.exists() && fileToDelete.delete()) {
            Log.d(getResources().getString(R.string.rec_deleted), path);
            getRecordViewModel().resetRecording();
        } else {
            if (getRecordViewModel().getShowDeleteError().get()) {
                Context context = getActivity();
                Activity activity = getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                Toast.makeText(context, activity.getResources().getString(R.string.rec_delete_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true only when microphone, storage-read and storage-write access are all granted.
     * Otherwise it requests all three under request code 1003 and returns false. It uses the
     * fragment's requestPermissions, so the answer comes back to onRequestPermissionsResult here,
     * which starts the recording.
     */
    private final boolean checkPermissions() {
        if (ActivityCompat.checkSelfPermission(getBaseActivity(), "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getBaseActivity(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getBaseActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1003);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Creates a new interstitial ad each time it is called, replacing the field, and starts
     * loading it with a listener attached. The placement id comes from resources and is null when
     * the fragment has no context. A failed load schedules another full load through the handler
     * 35 s later, and this repeats until a load succeeds or onDestroy clears the handler.
     */
    private final void loadInterstitialAd() {
        String placementId;
        InterstitialAd.InterstitialLoadAdConfig config;
        interstitialAd = new InterstitialAd(getBaseActivity(), (getContext() == null || (placementId = getContext().getString(R.string.first_interstitial_placement)) == null) ? null : placementId);
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Intrinsics.checkParameterIsNotNull(ad, "ad");
                Intrinsics.checkParameterIsNotNull(adError, "adError");
                Log.e("RecordFragment", "Interstitial ad failed to load: " + adError.getErrorMessage());
                Handler handler = RecordFragment.this.handler;
                // A Runnable posted to the shared handler, so handler.removeCallbacksAndMessages
                // in onDestroy also cancels a retry that is waiting.
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        loadInterstitialAd();
                    }
                }, 35000);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Intrinsics.checkParameterIsNotNull(ad, "ad");
                Log.d("RecordFragment", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Intrinsics.checkParameterIsNotNull(ad, "ad");
                Log.d("RecordFragment", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Intrinsics.checkParameterIsNotNull(ad, "ad");
                Log.d("RecordFragment", "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Intrinsics.checkParameterIsNotNull(ad, "ad");
                Log.e("RecordFragment", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intrinsics.checkParameterIsNotNull(ad, "ad");
                Log.e("RecordFragment", "Interstitial ad dismissed.");
                // Once the ad is dismissed, the view model gets adjustRecordingLimit(0) and is
                // marked as pending.
                getRecordViewModel().adjustRecordingLimit(0);
                getRecordViewModel().setPending(true);
            }
        };
        if (interstitialAd != null) {
            InterstitialAd.InterstitialAdLoadConfigBuilder buildLoadAdConfig;
            InterstitialAd.InterstitialAdLoadConfigBuilder buildWithAdListener;
            if (interstitialAd != null) {
                buildLoadAdConfig = interstitialAd.buildLoadAdConfig();
            } else {
                buildLoadAdConfig = null;
            }
            if (buildLoadAdConfig != null) {
                buildWithAdListener = buildLoadAdConfig.withAdListener(interstitialAdListener);
            } else {
                buildWithAdListener = null;
            }
            if (buildWithAdListener != null) {
                config = buildWithAdListener.build();
            } else {
                config = null;
            }
            interstitialAd.loadAd(config);
        }
    }

    /**
     * Waits 800 ms and then shows the ad, but only if it has finished loading and has not been
     * invalidated. Otherwise it does nothing and does not start a new load.
     */
    private final void showInterstitialAd() {
        Runnable adRunnable = new Runnable() {
            @Override
            public final void run() {
                if (interstitialAd != null) {
                    // This local variable shadows the field. It holds the same reference, read
                    // when the Runnable runs.
                    InterstitialAd interstitialAd = RecordFragment.this.interstitialAd;
                    Boolean isAdInvalidated = null;
                    Boolean valueOf = interstitialAd != null ? Boolean.valueOf(interstitialAd.isAdLoaded()) : null;
                    if (valueOf == null) {
                        Intrinsics.throwNpe();
                    }
                    boolean booleanValue = valueOf.booleanValue();
                    if (booleanValue) {
                        if (interstitialAd != null) {
                            isAdInvalidated = Boolean.valueOf(interstitialAd.isAdInvalidated());
                        }
                        if (isAdInvalidated == null) {
                            Intrinsics.throwNpe();
                        }
                        if (!isAdInvalidated.booleanValue()) {
                            if (interstitialAd != null) {
                                interstitialAd.show();
                                return;
                            }
                        }
                    }
                }
            }
        };
        handler.postDelayed(adRunnable, 800);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the result for request code 1003 starts a recording, and only when every returned
        // result is granted.
        if (requestCode == 1003) {
            boolean allGranted = true;
            if (grantResults.length != 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
            }
            if (allGranted) {
                startRecording();
            }
        }
    }

    // Redraws the recording waveform from the recorder's amplitude every 40 ms while recording
    private Runnable updateWaveformRunnable = new Runnable() {
        // getMaxAmplitude returns the peak since the previous call, so each bar shows the loudest
        // sample of about the last 40 ms, roughly 25 bars per second. An exception, such as the
        // recorder already being null, is logged, and the method returns without posting itself
        // again, which ends the loop.
        @Override
        public void run() {
            if (getRecordViewModel().getRecordingState().get()) {
                try {
                    if (mediaRecorder == null) {
                        Intrinsics.throwNpe();
                    }
                    int amplitude = mediaRecorder.getMaxAmplitude();
                    RecorderWaveformView recorderWaveformView = (RecorderWaveformView) findViewCached(ViewIds.FragmentIds.recordWaveformView);
                    if (recorderWaveformView != null) {
                        recorderWaveformView.addAmplitude(amplitude);
                        recorderWaveformView.invalidate();
                    }
                    handler.postDelayed(this, 40);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        getRecordViewModel().setPending(false);
        loadInterstitialAd();
        preparePlayer();
    }

    @Override
    public void setUp() {
        RecordBinding binding = getDataBinding();
        RecordViewModel viewModel = getRecordViewModel();
        viewModel.getMessageEvent().observe(getBaseActivity(), new Observer<String>() {
            @Override
            public final void onChanged(String message) {
                if (message != null) {
                    DialogsKt.showAlert(getBaseActivity(), message);
                }
            }
        });
        viewModel.getMessageIdEvent().observe(getBaseActivity(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer num) {
                if (num != null) {
                    // -1 hides the progress indicator, and any other value is shown as a progress
                    // message resource id.
                    if (num != null && num.intValue() == -1) {
                        getBaseActivity().hideProgress();
                    } else {
                        getBaseActivity().showProgress(num.intValue());
                    }
                }
            }
        });
        // Asks for confirmation and deletes the current recording only if the user confirms.
        viewModel.getRecordEvent().observe(getBaseActivity(), new Observer<Void>() {
            @Override
            public final void onChanged(Void it) {
                Context listener = getBaseActivity();
                ActionCallback callback = new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        if (filePath == null) {
                            Intrinsics.throwNpe();
                        }
                        deleteRecording(filePath);
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                String string = RecordFragment.this.getString(R.string.delete_recorded_voice);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.delete_recorded_voice)");
                DialogsKt.showConfirmationDialog(listener, callback, string);
            }
        });
        // Works as a play/pause toggle based on the view-model flags: busy pauses, paused resumes,
        // and otherwise the file is loaded and played from the start. Nothing happens while no
        // recording path has been set.
        viewModel.getStopEvent().observe(getBaseActivity(), new Observer<Void>() {
            @Override
            public final void onChanged(Void it) {
                if (filePath == null) {
                    Intrinsics.throwNpe();
                }
                if (filePath.length() > 0) {
                    if (getRecordViewModel().getBusy().get()) {
                        pausePlayback();
                    } else if (getRecordViewModel().getPausedState().get()) {
                        resumePlayback();
                    } else {
                        // The subscription is kept in disposables so onDestroy can drop a load
                        // that has not finished.
                        disposables.add(startPlayback().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                            @Override
                            public final void accept(Boolean prepared) {
                                if (prepared != null) {
                                    if (prepared) {
                                        Log.d("Audio", "Prepared");
                                        setupVisualizer();
                                        RecordViewModel viewModel = getRecordViewModel();
                                        Integer valueOf;
                                        if (mediaPlayer != null) {
                                            valueOf = Integer.valueOf(mediaPlayer.getDuration());
                                        } else {
                                            valueOf = null;
                                        }
                                        if (valueOf == null) {
                                            Intrinsics.throwNpe();
                                        }
                                        // The duration is passed in whole seconds, for example
                                        // 125400 ms gives 125, and the "play" timer starts at 0.
                                        viewModel.onPlayStarted((long) valueOf.intValue() / 1000);
                                        getRecordViewModel().startTimer("play", 0);
                                    } else {
                                        // A failed load clears resetState and shows the
                                        // load-failure toast, leaving the player reset.
                                        getRecordViewModel().getResetState().set(false);
                                        Context listener = getBaseActivity();
                                        String string = RecordFragment.this.getString(R.string.rec_load_fail);
                                        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.rec_load_fail)");
                                        DialogsKt.showToast(listener, string, Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        }));
                    }
                }
            }
        });
        viewModel.getToggleEvent().observe(getBaseActivity(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean start) {
                if (start == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(start, "it!!");
                // A true event starts recording once all permissions are granted. Otherwise the
                // start waits for onRequestPermissionsResult. A false event stops recording.
                if (start.booleanValue()) {
                    if (checkPermissions()) {
                        startRecording();
                    }
                } else {
                    stopRecording();
                }
            }
        });
        viewModel.getDeleteEvent().observe(getBaseActivity(), new Observer<Void>() {
            @Override
            public final void onChanged(Void it) {
                showRenameDialog();
            }
        });
        viewModel.getSaveEvent().observe(getBaseActivity(), new Observer<Void>() {
            @Override
            public final void onChanged(Void it) {
                showRecordingTimeDialog();
            }
        });
        viewModel.getRecordFinishedEvent().observe(getBaseActivity(), new Observer<Void>() {
            @Override
            public final void onChanged(Void it) {
                stopRecording();
            }
        });
        viewModel.getPlayFinishedEvent().observe(getBaseActivity(), new Observer<Void>() {
            @Override
            public final void onChanged(Void it) {
                stopPlayback();
            }
        });
        // The seek value is in seconds, so 12 becomes 12000 ms. The timer is then restarted from
        // the player's reported position in whole seconds.
        viewModel.getSeekEvent().observe(getBaseActivity(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer seekTo) {
                if (seekTo != null) {
                    if (mediaPlayer == null) {
                        Intrinsics.throwNpe();
                    }
                    mediaPlayer.seekTo(seekTo * 1000);
                    getRecordViewModel().cancelTimer();
                    RecordViewModel viewModel = getRecordViewModel();
                    if (mediaPlayer == null) {
                        Intrinsics.throwNpe();
                    }
                    viewModel.startTimer("play", mediaPlayer.getCurrentPosition() / 1000);
                }
            }
        });
        binding.setViewModel(viewModel);
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onPause() {
        super.onPause();
        Observable.timer(3L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long aLong) {
                Log.d("IsViewResumed", "True");
                if (isViewResumed) {
                    Intent notificationIntent;
                    if (getRecordViewModel().getRecordingState().get()) {
                        notificationIntent = new Intent(getContext(), NotificationService.class);
                        notificationIntent.putExtra("title", getResources().getString(R.string.recording));
                        String path = filePath;
                        if (path == null) {
                            Intrinsics.throwNpe();
                        }
                        // The message is the last path segment, for example
                        // ".../recording_123.mp3" gives "recording_123.mp3".
                        notificationIntent.putExtra("message", CollectionsKt.last(StringsKt.split(path, new String[]{"/"}, false, 0)));
                        Context it = getContext();
                        if (it == null) {
                            // If the fragment has no context by then, no service is started.
                            return;
                        }
                        it.startService(notificationIntent);
                    } else if (getRecordViewModel().getBusy().get()) {
                        notificationIntent = new Intent(getContext(), NotificationService.class);
                        notificationIntent.putExtra("title", getResources().getString(R.string.playing));
                        String path = filePath;
                        if (path == null) {
                            Intrinsics.throwNpe();
                        }
                        notificationIntent.putExtra("message", CollectionsKt.last(StringsKt.split(path, new String[]{"/"}, false, 0)));
                        Context it = getContext();
                        if (it == null) {
                            return;
                        }
                        it.startService(notificationIntent);
                    }
                }
            }
        });
        isViewResumed = true;
    }

    /**
     * Maps view ids to views found under the current fragment view. onDestroyView empties it so
     * views from an old view tree are not returned.
     */
    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Boolean recordEnabled = getRecordViewModel().getRecordEnabled().get();
            if (recordEnabled == null) {
                Intrinsics.throwNpe();
            }
            if (!recordEnabled) {
                if (filePath == null) {
                    Intrinsics.throwNpe();
                }
                deleteRecording(filePath);
            }
            getRecordViewModel().getRecordEnabled().set(false);
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (visualizer != null) {
                visualizer.release();
            }
            visualizer = null;
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        isViewResumed = false;
        // Drops a playback load still on its way, the pending ad retry and the other posts.
        disposables.clear();
        // Removes every pending post on the handler: the waveform loop, the delayed ad show and
        // the ad reload retry.
        handler.removeCallbacksAndMessages(null);
        if (interstitialAd != null) {
            // Frees the ad object that the most recent loadInterstitialAd call created.
            interstitialAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isViewResumed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Creates new fragment instances. It is reached through the static Companion instance.
     */
    public static final class Factory {

        public final RecordFragment newInstance() {
            return new RecordFragment();
        }

        private Factory() {
        }

        /**
         * The marker argument is ignored, and this constructor only delegates to the private one.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Factory Companion = new Factory((DefaultConstructorMarker) null);
}
