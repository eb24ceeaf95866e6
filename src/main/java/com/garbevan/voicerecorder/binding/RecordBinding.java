/*
 * Binds the record screen's views to a RecordViewModel. It looks up sixteen views, forwards clicks
 * and seek-bar touches to the view model, and pushes fifteen observable view-model fields into
 * view state. A trigger can be an observable field change through onFieldChange, setViewModel or
 * invalidateAll; each one only ORs a bit into dirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits, then re-reads and applies only the values whose bits are set.
 * Bit 1<<n belongs to observable slot n (0 to 14), 0x8000 to the view model itself and 0x10000 to
 * a full invalidation. The constructor must end with invalidateAll so that the first pass wires
 * the listeners and applies every value.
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
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garbevan.voicerecorder.BR;
import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.ui.record.RecordViewModel;
import com.garbevan.voicerecorder.ui.record.RecordViewStyler;
import com.garbevan.voicerecorder.waveform.RecorderWaveformView;

/**
 * Acts as the one click receiver for all six click wrappers made in the constructor; each wrapper
 * reports its own id to _internalCallbackOnClick.
 */
public class RecordBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Null because this layout pulls in no included layouts; it is only passed on to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no bound values to their slot in the bindings array; it is
     * filled in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout audioView;
    public final TextView durationText;
    public final TextView elapsedText;
    public final TextView emptyText;
    public final ImageButton deleteButton;
    public final LinearLayout controlsLayout;
    public final ImageButton recordButton;
    public final SeekBar seekBar;
    public final TextView positionText;
    public final TextView saveText;
    public final TextView shareText;
    public final ImageButton playButton;
    public final TextView titleText;
    public final RecorderWaveformView waveformView;
    public final FrameLayout waveformFrame;
    private final ConstraintLayout rootLayout;
    /**
     * Pending-work bitmask, read and written under synchronized(this). The -1 start value never
     * reaches a pass, because the constructor's invalidateAll replaces it with 0x10000.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener deleteListener;
    private final View.OnClickListener shareListener;
    private final View.OnClickListener cancelListener;
    private final View.OnClickListener recordListener;
    private final View.OnClickListener saveListener;
    private final View.OnClickListener playListener;
    /**
     * Read at click time and in each binding pass, and may be null. With no model, clicks do
     * nothing and every recomputed value falls back to false, GONE, 0 or null.
     */
    private RecordViewModel viewModel;
    /**
     * Cached so that later passes re-point the same listener objects instead of allocating new
     * ones; executeBindings creates them lazily.
     */
    private RecordSeekStartListener seekStartListener;
    private RecordSeekStopListener seekStopListener;
    
    public RecordBinding(final DataBindingComponent bindingComponent, final View view) {
        // 15 is the number of observable slots this binding can register, matching localFieldId 0
        // to 14 in onFieldChange and the slot numbers passed to updateRegistration.
        super(bindingComponent, view, 15);
        // Walks the view tree and returns 16 views indexed by slot; the two views listed in
        // sViewsWithIds land in 14 and 15.
        final Object[] bindings = mapBindings(bindingComponent, view, 16, RecordBinding.sIncludes, RecordBinding.sViewsWithIds);
        this.audioView = (ConstraintLayout)bindings[14];
        this.durationText = (TextView)bindings[8];
        // The tag is cleared once the view has been found, and the same is done for each bound
        // view below. audioView and waveformFrame are skipped because they were found by id.
        this.durationText.setTag(null);
        this.elapsedText = (TextView)bindings[7];
        this.elapsedText.setTag(null);
        this.emptyText = (TextView)bindings[4];
        this.emptyText.setTag(null);
        this.deleteButton = (ImageButton)bindings[10];
        this.deleteButton.setTag(null);
        this.controlsLayout = (LinearLayout)bindings[3];
        this.controlsLayout.setTag(null);
        this.recordButton = (ImageButton)bindings[12];
        this.recordButton.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.seekBar = (SeekBar)bindings[5];
        this.seekBar.setTag(null);
        this.positionText = (TextView)bindings[6];
        this.positionText.setTag(null);
        this.saveText = (TextView)bindings[13];
        this.saveText.setTag(null);
        this.shareText = (TextView)bindings[9];
        this.shareText.setTag(null);
        this.playButton = (ImageButton)bindings[11];
        this.playButton.setTag(null);
        this.titleText = (TextView)bindings[1];
        this.titleText.setTag(null);
        this.waveformView = (RecorderWaveformView)bindings[2];
        this.waveformView.setTag(null);
        this.waveformFrame = (FrameLayout)bindings[15];
        // Attaches this binding to the root view so that it can be looked up from that view later.
        this.setRootTag(view);
        // Each wrapper carries the source id that _internalCallbackOnClick switches on, so the ids
        // must stay unique and match its cases. The wrappers reach their views only in
        // executeBindings, on a full invalidation.
        this.deleteListener = new OnClickListener(this, 3);
        this.shareListener = new OnClickListener(this, 2);
        this.cancelListener = new OnClickListener(this, 1);
        this.recordListener = new OnClickListener(this, 5);
        this.saveListener = new OnClickListener(this, 6);
        this.playListener = new OnClickListener(this, 4);
        // Sets dirtyFlags to 0x10000 and schedules the first pass, which attaches the click
        // listeners and applies every bound value.
        this.invalidateAll();
    }
    
    /**
     * Dispatches a click by the wrapper's source id. The view model is read at click time, so a
     * later setViewModel takes effect without rewiring. With no view model, or an unknown id, the
     * click is ignored. Ids 1 and 2 both end in triggerDeleteEvent.
     */
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        switch (sourceId) {
            default: {
                return;
            }
            case 5: {
                final RecordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleRecordingState();
                    return;
                }
                return;
            }
            case 6: {
                final RecordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.triggerSaveEvent();
                    return;
                }
                return;
            }
            case 4: {
                final RecordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.triggerStopEvent();
                    return;
                }
                return;
            }
            case 3: {
                final RecordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.triggerRecordEvent();
                    return;
                }
                return;
            }
            case 2: {
                final RecordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.triggerDeleteEvent();
                    return;
                }
                return;
            }
            case 1: {
                final RecordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.triggerDeleteEvent();
                }
            }
        }
    }
    
    /**
     * Marks bit 0x8000, which is part of every value mask in executeBindings. The next pass
     * therefore re-reads every field from the new model, re-registers each observable and rebinds
     * the seek listeners; a null model clears every slot.
     */
    public void setViewModel(final RecordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8000L;
        }
        // Lets observers of this binding's viewModel property hear about the swap before the
        // rebind is requested.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    /**
     * Called when a registered observable changes. localFieldId is the slot passed to
     * updateRegistration, and the handler it picks sets bit 1<<slot. For example, if slot 9 fires,
     * 0x200 is set and the next pass runs only the work whose mask holds 0x200, which is
     * seekBar.setEnabled. An unknown slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 14: {
                return this.onChangeSaveDuration((ObservableField<Long>)object, fieldId);
            }
            case 13: {
                return this.onChangeTitleVisible((ObservableBoolean)object, fieldId);
            }
            case 12: {
                return this.onChangeShareEnabled((ObservableBoolean)object, fieldId);
            }
            case 11: {
                return this.onChangeSharePosition((ObservableField<Integer>)object, fieldId);
            }
            case 10: {
                return this.onChangeEmptyVisible((ObservableBoolean)object, fieldId);
            }
            case 9: {
                return this.onChangeSeekEnabled((ObservableBoolean)object, fieldId);
            }
            case 8: {
                return this.onChangePosition((ObservableField<String>)object, fieldId);
            }
            case 7: {
                return this.onChangeElapsed((ObservableField<String>)object, fieldId);
            }
            case 6: {
                return this.onChangeDeleteEnabled((ObservableBoolean)object, fieldId);
            }
            case 5: {
                return this.onChangeSaveEnabled((ObservableBoolean)object, fieldId);
            }
            case 4: {
                return this.onChangeProgressMax((ObservableField<Integer>)object, fieldId);
            }
            case 3: {
                return this.onChangeDuration((ObservableField<String>)object, fieldId);
            }
            case 2: {
                return this.onChangeTitle((ObservableField<String>)object, fieldId);
            }
            case 1: {
                return this.onChangePlayEnabled((ObservableBoolean)object, fieldId);
            }
            case 0: {
                return this.onChangeRecordingState((ObservableBoolean)object, fieldId);
            }
        }
    }
    
    /**
     * Every onChange handler has this shape: only a BR._all notification marks its bit and returns
     * true to request a rebind; any other property id is ignored. Slot 14 maps to 0x4000, which
     * only the duration mask 0x1C000 contains.
     */
    private boolean onChangeSaveDuration(final ObservableField<Long> observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 13, bit 0x2000. It belongs to mask 0x1A060, so it re-runs the shared button styling.
     */
    private boolean onChangeTitleVisible(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeShareEnabled(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 11, bit 0x800, which drives the seek bar's progress.
     */
    private boolean onChangeSharePosition(final ObservableField<Integer> observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 10, bit 0x400, which drives the waveform view's visibility.
     */
    private boolean onChangeEmptyVisible(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 9, bit 0x200, which drives whether the seek bar is enabled.
     */
    private boolean onChangeSeekEnabled(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 8, bit 0x100, which drives positionText.
     */
    private boolean onChangePosition(final ObservableField<String> observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeElapsed(final ObservableField<String> observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeDeleteEnabled(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeSaveEnabled(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 4, bit 0x10, which drives the seek bar's max.
     */
    private boolean onChangeProgressMax(final ObservableField<Integer> observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeDuration(final ObservableField<String> observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeTitle(final ObservableField<String> observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangePlayEnabled(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 0, bit 0x1, which drives the empty text's visibility.
     */
    private boolean onChangeRecordingState(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Takes and clears the pending bits under the lock, so a change that arrives during the pass
     * sets fresh bits and gets its own pass. Each value's mask is its slot bit plus 0x18000 (view
     * model or full invalidation). When a mask is hit, the observable is fetched again, registered
     * in its slot and read. The apply section below checks the same masks, so the fallback values
     * chosen for skipped branches are never written to a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RecordViewModel viewModel = this.viewModel;
        boolean titleVisible;
        boolean saveEnabled;
        int waveformVisibility;
        boolean seekEnabled;
        int seekProgress;
        RecordSeekStartListener boundSeekStart;
        int controlsVisibility;
        String elapsedValue;
        int seekMax;
        boolean deleteEnabled;
        String positionValue;
        RecordSeekStopListener boundSeekStop;
        long duration;
        String titleValue;
        String shareValue;
        int emptyTextVisibility;
        boolean shareEnabled;
        // 0x1FFFF covers slots 0 to 14, the view-model bit and the invalidation bit. When none is
        // set, every fallback is taken and no apply step below runs.
        if ((0x1FFFFL & dirtyFlags) != 0x0L) {
            // Bits above 0x10000 record which branch was taken; they are not read afterwards.
            final long emptyDirty = dirtyFlags & 0x18001L;
            if (emptyDirty != 0x0L) {
                final ObservableBoolean emptyVisibleField = (viewModel != null) ? viewModel.getEmptyTextVisible() : null;
                // Registering a null observable clears the slot, so a null view model also stops
                // this binding from listening to the previous model's field.
                this.updateRegistration(0, emptyVisibleField);
                // A missing model or field counts as false, so the empty text becomes GONE rather
                // than staying at the VISIBLE fallback.
                final boolean visible = emptyVisibleField != null && emptyVisibleField.get();
                if (emptyDirty != 0x0L) {
                    dirtyFlags |= visible ? 16777216L : 8388608L;
                }
                emptyTextVisibility = visible ? View.VISIBLE : View.GONE;
            }
            else {
                emptyTextVisibility = View.VISIBLE;
            }
            final long controlsDirty = dirtyFlags & 0x18002L;
            if (controlsDirty != 0x0L) {
                final ObservableBoolean controlsVisibleField = (viewModel != null) ? viewModel.getControlsVisible() : null;
                this.updateRegistration(1, controlsVisibleField);
                final boolean visible = controlsVisibleField != null && controlsVisibleField.get();
                if (controlsDirty != 0x0L) {
                    dirtyFlags |= visible ? 1048576L : 524288L;
                }
                controlsVisibility = visible ? View.VISIBLE : View.GONE;
            }
            else {
                controlsVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x18004L) != 0x0L) {
                final ObservableField<String> elapsedField = (viewModel != null) ? viewModel.getElapsedText() : null;
                this.updateRegistration(2, elapsedField);
                elapsedValue = (elapsedField != null) ? elapsedField.get() : null;
            }
            else {
                elapsedValue = null;
            }
            if ((dirtyFlags & 0x18008L) != 0x0L) {
                final ObservableField<String> shareField = (viewModel != null) ? viewModel.getShareText() : null;
                this.updateRegistration(3, shareField);
                shareValue = (shareField != null) ? shareField.get() : null;
            }
            else {
                shareValue = null;
            }
            if ((dirtyFlags & 0x18010L) != 0x0L) {
                final ObservableField<Integer> maxField = (viewModel != null) ? viewModel.getSeekMax() : null;
                this.updateRegistration(4, maxField);
                // safeUnbox turns a null Integer into 0, so a missing model or an unset field
                // gives the bar a max of 0.
                seekMax = ViewDataBinding.safeUnbox((maxField != null) ? maxField.get() : null);
            }
            else {
                seekMax = 0;
            }
            // The save, delete and title-visibility observables feed one styling call, so all
            // three are fetched and registered together whenever slot 5, 6 or 13, the model or
            // invalidation is dirty: 0x1A060 = 0x18000 | 0x2000 | 0x40 | 0x20.
            if ((dirtyFlags & 0x1A060L) != 0x0L) {
                final ObservableBoolean saveField;
                final ObservableBoolean deleteField;
                final ObservableBoolean titleVisibleField;
                if (viewModel != null) {
                    saveField = viewModel.getSaveEnabled();
                    deleteField = viewModel.getSeekEnabled();
                    titleVisibleField = viewModel.getTitleVisible();
                }
                else {
                    titleVisibleField = null;
                    saveField = null;
                    deleteField = null;
                }
                this.updateRegistration(5, saveField);
                this.updateRegistration(6, deleteField);
                this.updateRegistration(13, titleVisibleField);
                saveEnabled = saveField != null && saveField.get();
                deleteEnabled = deleteField != null && deleteField.get();
                titleVisible = titleVisibleField != null && titleVisibleField.get();
            }
            else {
                titleVisible = false;
                saveEnabled = false;
                deleteEnabled = false;
            }
            if ((dirtyFlags & 0x18080L) != 0x0L) {
                final ObservableField<String> titleField = (viewModel != null) ? viewModel.getTitleText() : null;
                this.updateRegistration(7, titleField);
                titleValue = (titleField != null) ? titleField.get() : null;
            }
            else {
                titleValue = null;
            }
            if ((dirtyFlags & 0x18100L) != 0x0L) {
                final ObservableField<String> positionField = (viewModel != null) ? viewModel.getPositionText() : null;
                this.updateRegistration(8, positionField);
                positionValue = (positionField != null) ? positionField.get() : null;
            }
            else {
                positionValue = null;
            }
            final long seekDirty = dirtyFlags & 0x18200L;
            if (seekDirty != 0x0L) {
                final ObservableBoolean seekEnabledField = (viewModel != null) ? viewModel.getSeekEnabled() : null;
                this.updateRegistration(9, seekEnabledField);
                // The same value is used for both setEnabled and the recorded branch bit.
                seekEnabled = seekEnabledField != null && seekEnabledField.get();
                if (seekDirty != 0x0L) {
                    dirtyFlags |= seekEnabled ? 262144L : 131072L;
                }
            }
            else {
                seekEnabled = false;
            }
            final long waveformDirty = dirtyFlags & 0x18400L;
            if (waveformDirty != 0x0L) {
                final ObservableBoolean waveformVisibleField = (viewModel != null) ? viewModel.getWaveformVisible() : null;
                this.updateRegistration(10, waveformVisibleField);
                final boolean visible = waveformVisibleField != null && waveformVisibleField.get();
                if (waveformDirty != 0x0L) {
                    dirtyFlags |= visible ? 4194304L : 2097152L;
                }
                waveformVisibility = visible ? View.VISIBLE : View.GONE;
            }
            else {
                waveformVisibility = View.VISIBLE;
            }
            if ((0x18800L & dirtyFlags) != 0x0L) {
                final ObservableField<Integer> progressField = (viewModel != null) ? viewModel.getSeekProgress() : null;
                this.updateRegistration(11, progressField);
                // A null progress becomes 0 through safeUnbox.
                seekProgress = ViewDataBinding.safeUnbox((progressField != null) ? progressField.get() : null);
            }
            else {
                seekProgress = 0;
            }
            if ((dirtyFlags & 0x19000L) != 0x0L) {
                final ObservableBoolean shareEnabledField = (viewModel != null) ? viewModel.getShareEnabled() : null;
                this.updateRegistration(12, shareEnabledField);
                shareEnabled = shareEnabledField != null && shareEnabledField.get();
            }
            else {
                shareEnabled = false;
            }
            // The seek touch listeners depend only on the view model, so they are rebound on
            // 0x18000 bits alone. With a null model, both are passed to the seek bar as null.
            if ((dirtyFlags & 0x18000L) != 0x0L && viewModel != null) {
                RecordSeekStartListener recordSeekStartListener;
                // Each listener object is created once and re-pointed at the current model by
                // bind; bind returns the listener itself because the model is non-null on this
                // path.
                if (this.seekStartListener == null) {
                    recordSeekStartListener = new RecordSeekStartListener();
                    this.seekStartListener = recordSeekStartListener;
                }
                else {
                    recordSeekStartListener = this.seekStartListener;
                }
                boundSeekStart = recordSeekStartListener.bind(viewModel);
                RecordSeekStopListener recordSeekStopListener;
                if (this.seekStopListener == null) {
                    recordSeekStopListener = new RecordSeekStopListener();
                    this.seekStopListener = recordSeekStopListener;
                }
                else {
                    recordSeekStopListener = this.seekStopListener;
                }
                boundSeekStop = recordSeekStopListener.bind(viewModel);
            }
            else {
                boundSeekStart = null;
                boundSeekStop = null;
            }
            if ((dirtyFlags & 0x1C000L) != 0x0L) {
                final ObservableField<Long> durationField = (viewModel != null) ? viewModel.getDuration() : null;
                this.updateRegistration(14, durationField);
                // A null Long becomes 0 through safeUnbox before it is handed to the styler.
                duration = ViewDataBinding.safeUnbox((durationField != null) ? durationField.get() : null);
            }
            else {
                duration = 0L;
            }
        }
        else {
            titleVisible = false;
            saveEnabled = false;
            waveformVisibility = View.VISIBLE;
            seekEnabled = false;
            seekProgress = 0;
            boundSeekStart = null;
            controlsVisibility = View.VISIBLE;
            emptyTextVisibility = View.VISIBLE;
            elapsedValue = null;
            seekMax = 0;
            deleteEnabled = false;
            shareEnabled = false;
            positionValue = null;
            boundSeekStop = null;
            duration = 0L;
            titleValue = null;
            shareValue = null;
        }
        // The click wrappers never change, so they are attached only on a full invalidation
        // (0x10000) and not again on a view-model swap.
        if ((dirtyFlags & 0x10000L) != 0x0L) {
            this.deleteButton.setOnClickListener(this.deleteListener);
            this.playButton.setOnClickListener(this.playListener);
            this.recordButton.setOnClickListener(this.recordListener);
            this.saveText.setOnClickListener(this.saveListener);
            this.durationText.setOnClickListener(this.cancelListener);
            this.shareText.setOnClickListener(this.shareListener);
        }
        if ((dirtyFlags & 0x1A060L) != 0x0L) {
            // All three buttons and the save text take the same three flags; the last argument
            // tells RecordViewStyler which button it is styling.
            RecordViewStyler.bindButtonState(this.deleteButton, deleteEnabled, titleVisible, saveEnabled, "delete");
            RecordViewStyler.bindButtonState(this.playButton, deleteEnabled, titleVisible, saveEnabled, "play");
            RecordViewStyler.bindButtonState(this.recordButton, deleteEnabled, titleVisible, saveEnabled, "record");
            RecordViewStyler.bindTextState(this.saveText, deleteEnabled, titleVisible, saveEnabled);
        }
        if ((dirtyFlags & 0x18002L) != 0x0L) {
            this.controlsLayout.setVisibility(controlsVisibility);
        }
        if ((dirtyFlags & 0x18400L) != 0x0L) {
            this.waveformView.setVisibility(waveformVisibility);
        }
        if ((dirtyFlags & 0x18200L) != 0x0L) {
            this.seekBar.setEnabled(seekEnabled);
        }
        if ((dirtyFlags & 0x18010L) != 0x0L) {
            this.seekBar.setMax(seekMax);
        }
        if ((dirtyFlags & 0x18800L) != 0x0L) {
            SeekBarBindingAdapter.setProgress(this.seekBar, seekProgress);
        }
        if ((dirtyFlags & 0x18000L) != 0x0L) {
            // Start-tracking goes to boundSeekStop and stop-tracking to boundSeekStart, matching
            // the interface each class implements. No progress-changed or inverse listener is set.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, boundSeekStop, boundSeekStart, (SeekBarBindingAdapter.OnProgressChanged)null, (InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x18004L) != 0x0L) {
            TextViewBindingAdapter.setText(this.elapsedText, elapsedValue);
        }
        if ((dirtyFlags & 0x18100L) != 0x0L) {
            TextViewBindingAdapter.setText(this.positionText, positionValue);
        }
        if ((dirtyFlags & 0x18001L) != 0x0L) {
            this.emptyText.setVisibility(emptyTextVisibility);
        }
        if ((dirtyFlags & 0x19000L) != 0x0L) {
            // One shareEnabled flag enables both durationText and shareText.
            this.durationText.setEnabled(shareEnabled);
            this.shareText.setEnabled(shareEnabled);
        }
        if ((dirtyFlags & 0x1C000L) != 0x0L) {
            // Hands the raw long to RecordViewStyler to display in durationText.
            RecordViewStyler.bindDuration(this.durationText, duration);
        }
        if ((dirtyFlags & 0x18080L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0x18008L) != 0x0L) {
            TextViewBindingAdapter.setText(this.shareText, shareValue);
        }
    }
    
    /**
     * Any set bit, including a freshly invalidated 0x10000, means a pass is still due.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    /**
     * Overwrites the bits instead of ORing them. 0x10000 alone is enough because every mask in
     * executeBindings contains it, so everything is recomputed and the click listeners are
     * attached.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 65536L;
        }
        this.requestRebind();
    }
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.clAudioView, 14);
        // audioView and waveformFrame have no bound values and are found by id into slots 14 and
        // 15.
        RecordBinding.sViewsWithIds.put(R.id.flWaveforms, 15);
    }
    
    /**
     * Forwards the end of a seek-bar touch to the bound model's onSeekProgressChanged. bind stores
     * the model and returns null for a null model, so the caller then passes null.
     * onStopTrackingTouch relies on a model having been bound.
     */
    public static class RecordSeekStartListener implements SeekBarBindingAdapter.OnStopTrackingTouch
    {
        private RecordViewModel viewModel;
        
        public RecordSeekStartListener bind(final RecordViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        
        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
            this.viewModel.onSeekProgressChanged(seekBar);
        }
    }
    
    /**
     * Forwards the start of a seek-bar touch to the bound model's onSeekBarStopped; bind behaves
     * as in RecordSeekStartListener.
     */
    public static class RecordSeekStopListener implements SeekBarBindingAdapter.OnStartTrackingTouch
    {
        private RecordViewModel viewModel;
        
        public RecordSeekStopListener bind(final RecordViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        
        @Override
        public void onStartTrackingTouch(final SeekBar seekBar) {
            this.viewModel.onSeekBarStopped(seekBar);
        }
    }
}
