package com.garbevan.voicerecorder.ui.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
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
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.koin.android.architecture.ext.ViewModelExtKt;
import org.koin.dsl.context.ParametersKt;

/**
 * Audio Recording Fragment
 */
public final class RecordFragment extends BaseFragment<RecordBinding> {

    private final Handler handler = new Handler();
    private InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;

    private String filePath = "";
    private String fileName = "";

    private final Lazy recordViewModelDelegate = ViewModelExtKt.viewModelByClass(this, false, Reflection.getOrCreateKotlinClass(RecordViewModel.class), (String) null, (String) null, ParametersKt.emptyParameters());

    private WaveformView waveformView;
    private MediaPlayer mediaPlayer;
    private MediaRecorder mediaRecorder;
    private Visualizer visualizer;
    private boolean isViewResumed;

    private RecordViewModel getRecordViewModel() {
        Lazy delegate = this.recordViewModelDelegate;
        KProperty property = delegates[0];

        return (RecordViewModel) delegate.getValue();
    }

    static final KProperty[] delegates;

    private CompositeDisposable disposables = new CompositeDisposable();

    private final void preparePlayer() {
        mediaPlayer = new MediaPlayer();
        MediaPlayer player = mediaPlayer;
        if (player == null) {
            Intrinsics.throwNpe();
        }
        player.setOnCompletionListener((MediaPlayer.OnCompletionListener) new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mediaPlayer) {
                stopPlayback();
            }
        });
        Context context = getBaseActivity();
        waveformView = new WaveformView(context);
        WaveformView waveform = waveformView;
        if (waveform == null) {
            Intrinsics.throwNpe();
        }
        Resources resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        int height = (int) (100 * resources.getDisplayMetrics().density);
        waveform.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
        LinearLayout layout = (LinearLayout) findViewCached(ViewIds.FragmentIds.playWaveformView);
        if (layout == null) {
            Intrinsics.throwNpe();
        }
        layout.addView((View) waveformView);
    }

    private final void saveRecording() {
        try {
            String str = filePath;
            if (str == null) {
                Intrinsics.throwNpe();
            }
            File recordingOld = new File(str);
            String rootDirPath = WaveformStorage.StorageHelper.getRecordingsDir();
            String value = getRecordViewModel().getInfoText().get();
            StringBuilder sb = new StringBuilder();
            sb.append(rootDirPath);
            sb.append("/");
            sb.append(value);
            sb.append(".mp3");
            File recordingNew = new File(sb.toString());
            if (recordingNew.exists()) {
                try {
                    throw new IOException("File already exists!");
                } catch (IOException e2) {
                    e2.printStackTrace();
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.rec_rename_fail), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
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
            getRecordViewModel().getRecordEnabled().set(true);
            Context listener = getBaseActivity();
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
            StringBuilder sb2 = new StringBuilder();
            sb2.append(recordingNew.toString());
            sb2.append(" ");
            Activity activity2 = getActivity();
            Resources resources2;
            String string2;
            if (activity2 != null && (resources2 = activity2.getResources()) != null) {
                string2 = resources2.getString(R.string.rec_save_success);
            } else {
                string2 = null;
            }
            sb2.append(string2);
            DialogsKt.showNotCancellableAlert(listener, saveRecordingCallback, sb2.toString());
        } catch (Throwable th) {
            throw th;
        }
    }

    private final void setupVisualizer() {
        try {
            MediaPlayer mediaPlayer2 = mediaPlayer;
            if (mediaPlayer2 == null) {
                Intrinsics.throwNpe();
            }
            int audioSessionId = mediaPlayer2.getAudioSessionId();
            visualizer = new Visualizer(audioSessionId);
            Visualizer visualizer2 = visualizer;
            if (visualizer2 != null) {
                visualizer2.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);
            }
            Visualizer visualizer3 = visualizer;
            if (visualizer3 != null) {
                visualizer3.setDataCaptureListener((Visualizer.OnDataCaptureListener) new Visualizer.OnDataCaptureListener() {
                    @Override
                    public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
                        Intrinsics.checkParameterIsNotNull(visualizer, "visualizer");
                        Intrinsics.checkParameterIsNotNull(fft, "bytes");
                        WaveformView view = waveformView;
                        if (view == null) {
                            Intrinsics.throwNpe();
                        }
                        view.updateVisualizer(fft);
                    }

                    @Override
                    public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
                        Intrinsics.checkParameterIsNotNull(visualizer, "visualizer");
                        Intrinsics.checkParameterIsNotNull(waveform, "bytes");
                        WaveformView view = waveformView;
                        if (view == null) {
                            Intrinsics.throwNpe();
                        }
                        view.updateVisualizer(waveform);
                    }
                }, Visualizer.getMaxCaptureRate(), true, false);
            }
            Visualizer visualizer4 = visualizer;
            if (visualizer4 != null) {
                visualizer4.setEnabled(true);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private final void pausePlayback() {
        try {
            if (visualizer != null) {
                Visualizer visualizer2 = visualizer;
                if (visualizer2 != null) {
                    visualizer2.setEnabled(false);
                }
            }
            MediaPlayer mediaPlayer2 = mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.pause();
            }
            Log.d("Audio: ", "Pause");
            getRecordViewModel().onPaused();
            getRecordViewModel().cancelTimer();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private final void stopPlayback() {
        try {
            if (visualizer != null) {
                Visualizer visualizer2 = visualizer;
                if (visualizer2 != null) {
                    visualizer2.setEnabled(false);
                }
            }
            MediaPlayer mediaPlayer2 = mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.stop();
            }
            MediaPlayer mediaPlayer3 = mediaPlayer;
            if (mediaPlayer3 != null) {
                mediaPlayer3.reset();
            }
            Log.d("Audio: ", "Stop");
            getRecordViewModel().onPlaybackStopped();
            getRecordViewModel().cancelTimer();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private final Observable<Boolean> startPlayback() {
        RecorderWaveformView waveformView = (RecorderWaveformView) findViewCached(ViewIds.FragmentIds.recordWaveformView);
        if (waveformView != null) {
            waveformView.clear();
        }
        if (visualizer != null) {
            Visualizer visualizer2 = visualizer;
            if (visualizer2 == null) {
                Intrinsics.throwNpe();
            }
            visualizer2.release();
        }
        visualizer = (Visualizer) null;
        if (visualizer != null) {
            Visualizer visualizer3 = visualizer;
            if (visualizer3 == null) {
                Intrinsics.throwNpe();
            }
            visualizer3.setEnabled(true);
        }
        Observable<Boolean> observable = Observable.fromCallable((Callable) new Callable() {
            public final Boolean a() {
                if (mediaPlayer != null) {
                    String str = filePath;
                    if (str == null) {
                        Intrinsics.throwNpe();
                    }
                    if (((CharSequence) str).length() != 0) {
                        MediaPlayer player = mediaPlayer;
                        if (player != null) {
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
                            exception.printStackTrace();
                        }
                    }
                }
                return false;
            }

            @Override
            public Object call() {
                return a();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable …e\n            }\n        }");
        return observable;
    }

    private final void resumePlayback() {
        try {
            if (visualizer != null) {
                Visualizer visualizer2 = visualizer;
                if (visualizer2 != null) {
                    visualizer2.setEnabled(true);
                }
            }
            MediaPlayer mediaPlayer2 = mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.start();
            }
            Log.d("Audio: ", "Resume");
            RecordViewModel recordViewModel = getRecordViewModel();
            MediaPlayer mediaPlayer3 = mediaPlayer;
            Integer valueOf;
            if (mediaPlayer3 != null) {
                valueOf = Integer.valueOf(mediaPlayer3.getDuration());
            } else {
                valueOf = null;
            }
            if (valueOf == null) {
                Intrinsics.throwNpe();
            }
            recordViewModel.onPlayResumed((long) valueOf.intValue() / 1000);
            RecordViewModel recordViewModel2 = getRecordViewModel();
            MediaPlayer mediaPlayer4 = mediaPlayer;
            if (mediaPlayer4 == null) {
                Intrinsics.throwNpe();
            }
            recordViewModel2.startTimer("play", mediaPlayer4.getCurrentPosition() / 1000);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private final void startRecording() {
        RecorderWaveformView waveformView = (RecorderWaveformView) findViewCached(ViewIds.FragmentIds.recordWaveformView);
        if (waveformView != null) {
            waveformView.clear();
        }
        if (WaveformStorage.StorageHelper.getInstance().ensureRecordingsDir()) {
            fileName = TimeUtilsKt.getTimestamp();
            filePath = WaveformStorage.StorageHelper.getRecordingsDir() + "/recording_" + fileName + ".mp3";
            mediaRecorder = new MediaRecorder();
            MediaRecorder mediaRecorder2 = mediaRecorder;
            if (mediaRecorder2 != null) {
                mediaRecorder2.setAudioSource(1);
                mediaRecorder2.setOutputFormat(2);
                mediaRecorder2.setAudioEncoder(3);
                mediaRecorder2.setAudioEncodingBitRate(96000);
                mediaRecorder2.setAudioSamplingRate(44100);
                mediaRecorder2.setOutputFile(filePath);
            }
            try {
                MediaRecorder mediaRecorder3 = mediaRecorder;
                if (mediaRecorder3 != null) {
                    mediaRecorder3.prepare();
                }
                MediaRecorder mediaRecorder4 = mediaRecorder;
                if (mediaRecorder4 != null) {
                    mediaRecorder4.start();
                }
                Log.d("Audio: ", "Start Recording");
                Context context = getBaseActivity();
                String string = getString(R.string.rec_start);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.rec_start)");
                DialogsKt.showToast(context, string, 0);
                getRecordViewModel().onRecordingStarted();
                getRecordViewModel().cancelTimer();
                getRecordViewModel().startTimer("record", 1);
                handler.post(updateWaveformRunnable);
            } catch (Exception e2) {
                Context context2 = getBaseActivity();
                String string2 = getString(R.string.rec_fail);
                Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.rec_fail)");
                DialogsKt.showToast(context2, string2, 0);
                getRecordViewModel().onRecordingFailed();
                mediaRecorder.release();
                mediaRecorder = (MediaRecorder) null;
                e2.printStackTrace();
            }
        } else {
            Context context3 = getBaseActivity();
            String string3 = getString(R.string.rec_fail_mkdir);
            Intrinsics.checkExpressionValueIsNotNull(string3, "getString(R.string.rec_fail_mkdir)");
            DialogsKt.showToast(context3, string3, 0);
            getRecordViewModel().onRecordingFailed();
        }
    }

    private final void stopRecording() {
        try {
            if (mediaRecorder != null) {
                Log.d("Audio: ", "Stop Recording");
                MediaRecorder mediaRecorder2 = mediaRecorder;
                if (mediaRecorder2 != null) {
                    mediaRecorder2.stop();
                }
                MediaRecorder mediaRecorder3 = mediaRecorder;
                if (mediaRecorder3 != null) {
                    mediaRecorder3.release();
                }
                mediaRecorder = (MediaRecorder) null;
                getRecordViewModel().getDurationText().set(getRecordViewModel().getMaxTimeText().get());
                String tag = getString(R.string.rec_saved);
                String str = filePath;
                if (str == null) {
                    Intrinsics.throwNpe();
                }
                Log.d(tag, str);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Context context = getBaseActivity();
            String string = getString(R.string.rec_fail);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.rec_fail)");
            DialogsKt.showToast(context, string, 0);
        }
        getRecordViewModel().onRecordingStopped();
        getRecordViewModel().cancelTimer();
    }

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
        DialogsKt.showSelectMaxDurationAlertDialog(context, callback, title, getRecordViewModel().getRecordingTimeIndex((String) getRecordViewModel().getSelectedTimeFrame().get()));
    }

    private final void showRenameDialog() {
        Context context = getBaseActivity();
        StatusListener callback = new StatusListener() {
            @Override
            public void onComplete() {
                String path = filePath;
                if (path == null) {
                    Intrinsics.throwNpe();
                }
                deleteRecording(path);
            }

            @Override
            public void onStatus(String input) {
                Intrinsics.checkParameterIsNotNull(input, "input");
                try {
                    if (mediaRecorder != null) {
                        MediaRecorder recorder = mediaRecorder;
                        if (recorder != null) {
                            recorder.stop();
                        }
                        MediaRecorder recorder2 = mediaRecorder;
                        if (recorder2 != null) {
                            recorder2.release();
                        }
                        Log.d("Audio: ", "Done Recording");
                        mediaRecorder = (MediaRecorder) null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                getRecordViewModel().getInfoText().set(input);
                saveRecording();
            }
        };
        String initialText = null;
        String str;
        String str2 = filePath;
        if (str2 != null) {
            List split$default = StringsKt.split(str2, new String[]{"/"}, false, 0);
            if (split$default != null) {
                str = (String) CollectionsKt.last(split$default);
                List split$default2;
                if (str != null) {
                    split$default2 = StringsKt.split(str, new String[]{"."}, false, 0);
                } else {
                    split$default2 = null;
                }
                if (split$default2 != null) {
                    initialText = (String) CollectionsKt.first(split$default2);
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
        DialogsKt.showConfirmationDialogWithInputField(context, callback, "", initialText, hint, 16385, positiveText, negativeText);
    }

    private final void deleteRecording(String str) {
        File fileToDelete = new File(str);

        if (fileToDelete.exists() && fileToDelete.delete()) {
            Log.d(getResources().getString(R.string.rec_deleted), str);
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

    private final boolean checkPermissions() {
        if (ActivityCompat.checkSelfPermission(getBaseActivity(), "android.permission.RECORD_AUDIO") != 0 || ActivityCompat.checkSelfPermission(getBaseActivity(), "android.permission.READ_EXTERNAL_STORAGE") != 0 || ActivityCompat.checkSelfPermission(getBaseActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1003);
            return false;
        } else {
            return true;
        }
    }

    private final void loadInterstitialAd() {
        String str;
        InterstitialAd.InterstitialLoadAdConfig config;
        interstitialAd = new InterstitialAd(getBaseActivity(), (getContext() == null || (str = getContext().getString(R.string.first_interstitial_placement)) == null) ? null : str);
        interstitialAdListener = (InterstitialAdListener) new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Intrinsics.checkParameterIsNotNull(ad, "ad");
                Intrinsics.checkParameterIsNotNull(adError, "adError");
                Log.e("RecordFragment", "Interstitial ad failed to load: " + adError.getErrorMessage());
                Handler handler = RecordFragment.this.handler;
                handler.postDelayed((Runnable) new Runnable() {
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
                getRecordViewModel().adjustRecordingLimit(0);
                getRecordViewModel().setPending(true);
            }
        };
        InterstitialAd interstitialAd2 = interstitialAd;
        if (interstitialAd2 != null) {
            InterstitialAd.InterstitialAdLoadConfigBuilder buildLoadAdConfig;
            InterstitialAd.InterstitialAdLoadConfigBuilder buildWithAdListener;
            if (interstitialAd2 != null) {
                buildLoadAdConfig = interstitialAd2.buildLoadAdConfig();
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
            interstitialAd2.loadAd(config);
        }
    }

    private final void showInterstitialAd() {
        Runnable adRunnable = (Runnable) new Runnable() {
            @Override
            public final void run() {
                if (interstitialAd != null) {
                    InterstitialAd interstitialAd = RecordFragment.this.interstitialAd;
                    Boolean isAdInvalidated = null;
                    Boolean valueOf = interstitialAd != null ? Boolean.valueOf(interstitialAd.isAdLoaded()) : null;
                    if (valueOf == null) {
                        Intrinsics.throwNpe();
                    }
                    boolean booleanValue = valueOf.booleanValue();
                    if (booleanValue) {
                        InterstitialAd interstitialAd2 = RecordFragment.this.interstitialAd;
                        if (interstitialAd2 != null) {
                            isAdInvalidated = Boolean.valueOf(interstitialAd2.isAdInvalidated());
                        }
                        if (isAdInvalidated == null) {
                            Intrinsics.throwNpe();
                        }
                        if (!isAdInvalidated.booleanValue()) {
                            InterstitialAd interstitialAd3 = RecordFragment.this.interstitialAd;
                            if (interstitialAd3 != null) {
                                interstitialAd3.show();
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
    public void onRequestPermissionsResult(int i2, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(i2, permissions, grantResults);
        if (i2 == 1003) {
            boolean allGranted = true;
            if (grantResults.length != 0) {
                for (int result : grantResults) {
                    if (result != 0) {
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
    private Runnable updateWaveformRunnable = (Runnable) new Runnable() {
        @Override
        public void run() {
            if (getRecordViewModel().getRecordingState().get()) {
                try {
                    MediaRecorder recorder = mediaRecorder;
                    if (recorder == null) {
                        Intrinsics.throwNpe();
                    }
                    int i2 = recorder.getMaxAmplitude();
                    RecorderWaveformView recorderWaveformView = (RecorderWaveformView) findViewCached(ViewIds.FragmentIds.recordWaveformView);
                    if (recorderWaveformView != null) {
                        recorderWaveformView.addAmplitude(i2);
                    }
                    RecorderWaveformView recorderWaveformView2 = (RecorderWaveformView) findViewCached(ViewIds.FragmentIds.recordWaveformView);
                    if (recorderWaveformView2 != null) {
                        recorderWaveformView2.invalidate();
                    }
                    handler.postDelayed(this, 40);
                } catch (Exception e2) {
                    e2.printStackTrace();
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
        viewModel.getMessageEvent().observe((LifecycleOwner) getBaseActivity(), new Observer<String>() {
            @Override
            public final void onChanged(String str) {
                if (str != null) {
                    DialogsKt.showAlert(getBaseActivity(), str);
                }
            }
        });
        viewModel.getMessageIdEvent().observe((LifecycleOwner) getBaseActivity(), (Observer) new Observer<Integer>() {
            @Override
            public final void onChanged(Integer num) {
                if (num != null) {
                    if (num != null && num.intValue() == -1) {
                        getBaseActivity().hideProgress();
                    } else {
                        getBaseActivity().showProgress(num.intValue());
                    }
                }
            }
        });
        viewModel.getRecordEvent().observe((LifecycleOwner) getBaseActivity(), new Observer<Void>() {
            @Override
            public final void onChanged(Void it) {
                Context listener = getBaseActivity();
                ActionCallback callback = new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        String path = filePath;
                        if (path == null) {
                            Intrinsics.throwNpe();
                        }
                        deleteRecording(path);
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
        viewModel.getStopEvent().observe((LifecycleOwner) getBaseActivity(), new Observer<Void>() {
            @Override
            public final void onChanged(Void it) {
                String str = filePath;
                if (str == null) {
                    Intrinsics.throwNpe();
                }
                if (((CharSequence) str).length() > 0) {
                    if (getRecordViewModel().getBusy().get()) {
                        pausePlayback();
                    } else if (getRecordViewModel().getPausedState().get()) {
                        resumePlayback();
                    } else {
                        disposables.add(startPlayback().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) new Consumer<Boolean>() {
                            @Override
                            public final void accept(Boolean prepared) {
                                if (prepared != null) {
                                    if (prepared) {
                                        Log.d("Audio", "Prepared");
                                        setupVisualizer();
                                        RecordViewModel viewModel = getRecordViewModel();
                                        MediaPlayer player = mediaPlayer;
                                        Integer valueOf;
                                        if (player != null) {
                                            valueOf = Integer.valueOf(player.getDuration());
                                        } else {
                                            valueOf = null;
                                        }
                                        if (valueOf == null) {
                                            Intrinsics.throwNpe();
                                        }
                                        viewModel.onPlayStarted((long) valueOf.intValue() / 1000);
                                        getRecordViewModel().startTimer("play", 0);
                                    } else {
                                        getRecordViewModel().getResetState().set(false);
                                        Context listener = getBaseActivity();
                                        String string = RecordFragment.this.getString(R.string.rec_load_fail);
                                        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.rec_load_fail)");
                                        DialogsKt.showToast(listener, string, 0);
                                    }
                                }
                            }
                        }));
                    }
                }
            }
        });
        viewModel.getToggleEvent().observe((LifecycleOwner) getBaseActivity(), (Observer) new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean b2) {
                if (b2 == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(b2, "it!!");
                if (b2.booleanValue()) {
                    if (checkPermissions()) {
                        startRecording();
                    }
                } else {
                    stopRecording();
                }
            }
        });
        viewModel.getDeleteEvent().observe((LifecycleOwner) getBaseActivity(), new Observer<Void>() {
            @Override
            public final void onChanged(Void it) {
                showRenameDialog();
            }
        });
        viewModel.getSaveEvent().observe((LifecycleOwner) getBaseActivity(), new Observer<Void>() {
            @Override
            public final void onChanged(Void it) {
                showRecordingTimeDialog();
            }
        });
        viewModel.getRecordFinishedEvent().observe((LifecycleOwner) getBaseActivity(), new Observer<Void>() {
            @Override
            public final void onChanged(Void it) {
                stopRecording();
            }
        });
        viewModel.getPlayFinishedEvent().observe((LifecycleOwner) getBaseActivity(), new Observer<Void>() {
            @Override
            public final void onChanged(Void it) {
                stopPlayback();
            }
        });
        viewModel.getSeekEvent().observe((LifecycleOwner) getBaseActivity(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer seekTo) {
                if (seekTo != null) {
                    MediaPlayer player = mediaPlayer;
                    if (player == null) {
                        Intrinsics.throwNpe();
                    }
                    player.seekTo(seekTo * 1000);
                    getRecordViewModel().cancelTimer();
                    RecordViewModel viewModel = getRecordViewModel();
                    MediaPlayer mediaPlayer2 = mediaPlayer;
                    if (mediaPlayer2 == null) {
                        Intrinsics.throwNpe();
                    }
                    viewModel.startTimer("play", mediaPlayer2.getCurrentPosition() / 1000);
                }
            }
        });
        binding.setViewModel(viewModel);
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onPause() {
        super.onPause();
        Observable.timer(3L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe((Consumer) new Consumer<Long>() {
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
                        notificationIntent.putExtra("message", (String) CollectionsKt.last(StringsKt.split(path, new String[]{"/"}, false, 0)));
                        Context it = getContext();
                        if (it == null) {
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
                        notificationIntent.putExtra("message", (String) CollectionsKt.last(StringsKt.split(path, new String[]{"/"}, false, 0)));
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

    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View findViewCached(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            View v = getView();
            if (v == null) {
                return null;
            }
            view = v.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Boolean b2 = getRecordViewModel().getRecordEnabled().get();
            if (b2 == null) {
                Intrinsics.throwNpe();
            }
            if (!b2) {
                String str = filePath;
                if (str == null) {
                    Intrinsics.throwNpe();
                }
                deleteRecording(str);
            }
            getRecordViewModel().getRecordEnabled().set(false);
            if (mediaPlayer != null) {
                MediaPlayer mediaPlayer2 = mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.stop();
                    mediaPlayer2.release();
                }
                mediaPlayer = (MediaPlayer) null;
            }
            if (visualizer != null) {
                Visualizer visualizer2 = visualizer;
                if (visualizer2 == null) {
                    Intrinsics.throwNpe();
                }
                visualizer2.release();
            }
            visualizer = (Visualizer) null;
            if (mediaRecorder != null) {
                MediaRecorder mediaRecorder2 = mediaRecorder;
                if (mediaRecorder2 != null) {
                    mediaRecorder2.stop();
                }
                MediaRecorder mediaRecorder3 = mediaRecorder;
                if (mediaRecorder3 != null) {
                    mediaRecorder3.release();
                }
                mediaRecorder = (MediaRecorder) null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        isViewResumed = false;
        // Drops a playback load still on its way, the pending ad retry and the other posts.
        disposables.clear();
        handler.removeCallbacksAndMessages(null);
        if (interstitialAd != null) {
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

    public static final class Factory {

        public final RecordFragment newInstance() {
            return new RecordFragment();
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecordFragment.class), "recordViewModel", "getRecordViewModel()Lcom/garbevan/voicerecorder/ui/record/RecordViewModel;"));
        delegates = properties;
    }

    public static final Factory Companion = new Factory((DefaultConstructorMarker) null);
}
