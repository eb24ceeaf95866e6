/*
 * Binds the playback screen's seek bar, its rewind, play/pause and forward buttons, and several
 * text views to a PlayRecorderViewModel. Eight observable slots are registered in executeBindings,
 * and each has its own dirty bit set by a matching onChange method. setViewModel adds bit 256 and
 * invalidateAll sets bit 512. On each pass executeBindings reads only the fields whose bits are
 * set, or every field when 256 or 512 is set, and writes them to the views. Button clicks reach
 * the view model through _internalCallbackOnClick, and seek bar touches reach it through the two
 * nested listener classes, which hold the current view model.
 */
package com.garbevan.voicerecorder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.garbevan.voicerecorder.BR;
import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.ui.list.ListBindings;
import com.garbevan.voicerecorder.ui.play.ImageButtonStyler;
import com.garbevan.voicerecorder.ui.play.PlayRecorderViewModel;

public class PlayRecorderBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    public final LinearLayout bannerAdViewPlay;

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout constraintLayout;

    public final ImageButton forwardButton;

    public final ImageButton playPauseButton;

    public final NativeAdLayout nativeAdContainer;

    public final NestedScrollView scrollView;

    public final LinearLayout playerWaveformView;

    public final ImageButton rewindButton;

    public final SeekBar seekBar;

    public final View toolbar;

    public final TextView titleText;

    public final TextView dateText;

    public final TextView infoText;

    public final TextView errorText;

    public final TextView subtitleText;

    private final View.OnClickListener forwardListener;

    private final View.OnClickListener rewindListener;

    private final View.OnClickListener playPauseListener;

    private PlayRecorderViewModel viewModel;

    private PlayRecorderBinding.OnStopTrackingTouchImpl stopTrackingImpl;

    private PlayRecorderBinding.OnStartTrackingTouchImpl startTrackingImpl;

    /**
     * Observable slot n sets bit 2 to the n (slot 4 sets 16, slot 5 sets 32). Bit 256 means a new
     * view model and bit 512 a full invalidation. The constructor replaces the initial -1 through
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    /**
     * Views listed here are found by resource id, and each value is that view's slot in the array
     * from mapBindings; for example, R.id.toolbar goes to slot 9. Slots 1 to 8 hold views found by
     * binding tag instead.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        includedLayouts = null;
        viewsWithIds.put(R.id.toolbar, 9);
        viewsWithIds.put(R.id.nsv_play_eulogy, 10);
        viewsWithIds.put(R.id.constraintLayout, 11);
        viewsWithIds.put(R.id.playerWaveformView, 12);
        viewsWithIds.put(R.id.nativeBannerAdContainerPlay, 13);
        viewsWithIds.put(R.id.tvInfo, 14);
        viewsWithIds.put(R.id.bannerAdViewPlay, 15);
    }

    public PlayRecorderBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the number of observable slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 8);
        // There are sixteen slots: the root at 0, tagged views at 1 to 8 and id-mapped views at 9
        // to 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, includedLayouts, viewsWithIds);
        this.bannerAdViewPlay = (LinearLayout) bindings[15];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[11];
        this.forwardButton = (ImageButton) bindings[8];
        this.forwardButton.setTag(null);
        this.playPauseButton = (ImageButton) bindings[7];
        this.playPauseButton.setTag(null);
        this.rewindButton = (ImageButton) bindings[6];
        this.rewindButton.setTag(null);
        this.nativeAdContainer = (NativeAdLayout) bindings[13];
        this.scrollView = (NestedScrollView) bindings[10];
        this.playerWaveformView = (LinearLayout) bindings[12];
        this.seekBar = (SeekBar) bindings[3];
        this.seekBar.setTag(null);
        this.toolbar = (View) bindings[9];
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        this.infoText = (TextView) bindings[14];
        this.errorText = (TextView) bindings[1];
        this.errorText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        // Source ids 1, 2 and 3 select the rewind, play/pause and forward branches in
        // _internalCallbackOnClick.
        this.forwardListener = new OnClickListener(this, 3);
        this.rewindListener = new OnClickListener(this, 1);
        this.playPauseListener = new OnClickListener(this, 2);
        // Sets only bit 512, so the first pass attaches the click and seek listeners and reads
        // every field.
        this.invalidateAll();
    }

    private boolean onChangeViewModelIsVisible(ObservableBoolean observable, int fieldId) {
        // Like each onChange method below, this marks its bit only for a BR._all notification,
        // which ObservableBoolean.set and ObservableField.set send; any other id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelMax(ObservableField<Integer> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsPlaying(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsSeekEnabled(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelText(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelProgress(ObservableField<Integer> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot 0 holds getDeleteEnabled.
        // Slots 2 and 5 both hold the same getPlayVisible field, so one change to it sets bits 4
        // and 32 and updates both the play/pause styling and whether the seek bar is enabled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMax((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelIsPlaying((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsSeekEnabled((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelProgress((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A null view model turns every branch into a no-op: case 2 breaks out of the switch, and
        // the other cases skip the call.
        PlayRecorderViewModel viewModel = null;
        switch(sourceId) {
            case 1:
                viewModel = this.viewModel;
                if ((viewModel != null)) {
                    viewModel.moveToPrevious();
                }
                return;
            case 2:
                viewModel = this.viewModel;
                if ((viewModel == null)) {
                    break;
                } else {
                    viewModel.pausePlayback();
                    return;
                }
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.moveToNext();
                }
        }
    }

    public void setViewModel(PlayRecorderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 256 forces every field to be re-read from the new view model and the seek bar
            // listeners to be pointed at it. requestRebind schedules executeBindings rather than
            // running it immediately.
            this.dirtyFlags |= 256L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps any bit set by a concurrent change for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlayRecorderViewModel viewModel = this.viewModel;
        boolean viewModelSeekEnabled = false;
        int viewModelProgressInt = 0;
        boolean viewModelIsPlaying = false;
        int viewModelMaxInt = 0;
        OnStartTrackingTouchImpl viewModelStartTracking = null;
        String viewModelText = null;
        String viewModelTitle = null;
        OnStopTrackingTouchImpl viewModelStopTracking = null;
        int errorTextVisibility = View.VISIBLE;
        String viewModelSubtitleGet = null;

        // 1023 is all ten bits, so the reads below are skipped only when nothing is dirty. Each
        // inner mask is 768 plus one field bit. For example, a progress change sets 64: 832
        // matches it and only the progress is re-read, while 770, 772 and the other masks do not
        // match.
        if ((dirtyFlags & 1023L) != 0) {
            if ((dirtyFlags & 769L) != 0) {
                ObservableBoolean viewModelDeleteEnabled = (viewModel != null) ? viewModel.getDeleteEnabled() : null;
                this.updateRegistration(0, viewModelDeleteEnabled);
                boolean deleteEnabled = (viewModelDeleteEnabled != null) ? viewModelDeleteEnabled.get() : false;
                if ((dirtyFlags & 769L) != 0) {
                    if (deleteEnabled) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
                // The error text is shown exactly when getDeleteEnabled holds true; a missing
                // field counts as false, which gives GONE.
                if (!deleteEnabled) {
                    errorTextVisibility = View.GONE;
                } else {
                    errorTextVisibility = View.VISIBLE;
                }
            }
            if ((dirtyFlags & 770L) != 0) {
                ObservableField<Integer> viewModelMaxProgress = (viewModel != null) ? viewModel.getMaxProgress() : null;
                this.updateRegistration(1, viewModelMaxProgress);
                // safeUnbox maps a missing field or a null value to 0; the same applies to the
                // progress below.
                viewModelMaxInt = ViewDataBinding.safeUnbox(viewModelMaxProgress != null ? viewModelMaxProgress.get() : null);
            }
            if ((dirtyFlags & 772L) != 0) {
                ObservableBoolean viewModelPlayVisible = (viewModel != null) ? viewModel.getPlayVisible() : null;
                this.updateRegistration(2, viewModelPlayVisible);
                viewModelIsPlaying = (viewModelPlayVisible != null) ? viewModelPlayVisible.get() : false;
            }
            if ((dirtyFlags & 776L) != 0) {
                ObservableField<String> viewModelRecordedDate = (viewModel != null) ? viewModel.getRecordedDate() : null;
                this.updateRegistration(3, viewModelRecordedDate);
                viewModelSubtitleGet = (viewModelRecordedDate != null) ? viewModelRecordedDate.get() : null;
            }
            if ((dirtyFlags & 784L) != 0) {
                ObservableField<String> viewModelElapsedText = (viewModel != null) ? viewModel.getElapsedText() : null;
                this.updateRegistration(4, viewModelElapsedText);
                viewModelText = (viewModelElapsedText != null) ? viewModelElapsedText.get() : null;
            }
            if ((dirtyFlags & 800L) != 0) {
                ObservableBoolean viewModelPlayVisible = (viewModel != null) ? viewModel.getPlayVisible() : null;
                this.updateRegistration(5, viewModelPlayVisible);
                boolean playVisible = (viewModelPlayVisible != null) ? viewModelPlayVisible.get() : false;
                if ((dirtyFlags & 800L) != 0) {
                    if (playVisible) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }
                // The seek bar is enabled exactly when getPlayVisible is true, read here through
                // slot 5.
                if (playVisible) {
                    viewModelSeekEnabled = true;
                } else {
                    viewModelSeekEnabled = false;
                }
            }
            if ((dirtyFlags & 832L) != 0) {
                ObservableField<Integer> viewModelProgress = (viewModel != null) ? viewModel.getProgress() : null;
                this.updateRegistration(6, viewModelProgress);
                viewModelProgressInt = ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.get() : null);
            }
            if ((dirtyFlags & 896L) != 0) {
                ObservableField<String> viewModelRemainingText = (viewModel != null) ? viewModel.getRemainingText() : null;
                this.updateRegistration(7, viewModelRemainingText);
                viewModelTitle = (viewModelRemainingText != null) ? viewModelRemainingText.get() : null;
            }
            // seek bar listeners are only created once a view model is bound
            if ((dirtyFlags & 768L) != 0 && viewModel != null) {
                // The two listener objects are created once and then reused; each rebind only
                // points them at the current view model.
                if ((stopTrackingImpl) == null) {
                    stopTrackingImpl = new OnStopTrackingTouchImpl();
                }
                viewModelStopTracking = stopTrackingImpl.setViewModel(viewModel);
                if ((startTrackingImpl) == null) {
                    startTrackingImpl = new OnStartTrackingTouchImpl();
                }
                viewModelStartTracking = startTrackingImpl.setViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 512L) != 0) {
            // Click listeners are attached only on a full invalidation. They look up
            // this.viewModel when clicked, so a new view model needs no reattachment.
            this.forwardButton.setOnClickListener(forwardListener);
            this.playPauseButton.setOnClickListener(playPauseListener);
            this.rewindButton.setOnClickListener(rewindListener);
        }
        if ((772L & dirtyFlags) != 0) {
            // The play/pause button's look is handed to ImageButtonStyler with the getPlayVisible
            // value and the fixed key "play".
            ImageButtonStyler.styleButton(this.playPauseButton, viewModelIsPlaying, "play");
        }

        if ((800L & dirtyFlags) != 0) {
            this.seekBar.setEnabled(viewModelSeekEnabled);
        }

        if ((770L & dirtyFlags) != 0) {
            // setMax runs before setProgress so that a new progress above the old maximum is not
            // clamped to it.
            this.seekBar.setMax(viewModelMaxInt);
        }

        if ((832L & dirtyFlags) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBar, viewModelProgressInt);
        }

        if ((768L & dirtyFlags) != 0) {
            // With no view model both callbacks stay null, so seek bar touches reach no view
            // model. The progress-changed callback and the inverse listener are null on every
            // call.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, viewModelStartTracking, viewModelStopTracking,
                    (SeekBarBindingAdapter.OnProgressChanged) null, (InverseBindingListener) null);
        }
        if ((896L & dirtyFlags) != 0) {
            // titleText shows getRemainingText, and dateText below shows getElapsedText.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }

        if ((784L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.dateText, viewModelText);
        }

        if ((769L & dirtyFlags) != 0) {
            this.errorText.setVisibility(errorTextVisibility);
        }
        if ((776L & dirtyFlags) != 0) {
            // subtitleText receives getRecordedDate through ListBindings.setFileName.
            ListBindings.setFileName(this.subtitleText, viewModelSubtitleGet);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 512 is set. Every mask in executeBindings includes 512, so a single pass
            // re-reads all fields and attaches the click listeners.
            this.dirtyFlags = 512;
        }
        this.requestRebind();
    }

    /**
     * A start-of-touch callback for the seek bar that forwards to onSeekTo on whichever view model
     * was last given to setViewModel.
     */
    public static class OnStartTrackingTouchImpl implements SeekBarBindingAdapter.OnStartTrackingTouch {

        public OnStartTrackingTouchImpl setViewModel(PlayRecorderViewModel value) {
            this.viewModel = value;
            // Returning null for a null view model lets executeBindings pass no listener at all,
            // rather than one that would call a null view model.
            return ((value == null) ? null : this);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            this.viewModel.onSeekTo(seekBar);
        }
        private PlayRecorderViewModel viewModel;
    }

    /**
     * A stop-of-touch callback that forwards the released seek bar to onSeekProgressChanged on the
     * last view model that was set.
     */
    public static class OnStopTrackingTouchImpl implements SeekBarBindingAdapter.OnStopTrackingTouch {

        public OnStopTrackingTouchImpl setViewModel(PlayRecorderViewModel value) {
            this.viewModel = value;
            return ((value == null) ? null : this);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            this.viewModel.onSeekProgressChanged(seekBar);
        }
        private PlayRecorderViewModel viewModel;
    }
}
