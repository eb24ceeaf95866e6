/*
 * Hand-written data binding for a progress layout: a ProgressBar and a "please wait" TextView
 * driven by three observables of a BaseViewModel. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits, reads
 * getLoading, getShowProgress and getNoDataMessage, and re-registers each one under local ids 0 to
 * 2 with updateRegistration. It then applies their values to the views. When a registered
 * observable changes, onFieldChange turns its id into a single bit, so the next pass touches only
 * the views that depend on it.
 */
package com.garbevan.voicerecorder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garbevan.voicerecorder.BR;
import com.garbevan.voicerecorder.base.viewModel.BaseViewModel;

public class RecordingProgressBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all three views come from their binding tags and fill slots 0 to 2 of the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final ProgressBar progressBar;
    public final TextView tvPleaseWait;

    // variables
    private BaseViewModel mViewModel;

    // holder for parts of the change indicators
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public RecordingProgressBinding(DataBindingComponent bindingComponent, View root) {
        // Declares 3 local fields, matching registration ids 0, 1 and 2 used in executeBindings
        // and onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.tvPleaseWait = (TextView) bindings[2];
        this.tvPleaseWait.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Changes arrive with BR._all, which sets bit 0x1 and returns true so the library schedules a
     * rebind. Any other field id is ignored.
     */
    private boolean onChangeLoading(ObservableBoolean viewModelLoadingObservableBoolean, int fieldId) {
        if(fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles the message-id observable (local id 2) and sets bit 0x4.
     */
    private boolean onChangeCount(ObservableField<Integer> viewModelCountObservableInt, int fieldId) {
        if(fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles the getShowProgress observable (local id 1) and sets bit 0x2.
     */
    private boolean onChangeTitle(ObservableBoolean viewModelTitleObservableBoolean, int fieldId) {
        if(fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids are the slots given to updateRegistration, and the casts rely on that pairing: 0
        // is getLoading, 1 is getShowProgress, 2 is getNoDataMessage.
        switch(localFieldId) {
            case 0 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeCount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // A snapshot, so a setViewModel during this pass affects only the next one.
        BaseViewModel viewModel = mViewModel;
        // field variables
        ObservableBoolean viewModelLoadingObservableBoolean = null;
        boolean viewModelLoadingObservableBooleanGet = false;
        int viewModelLoadingObservableBooleanViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelTitleObservableBoolean = null;
        boolean viewModelTitleObservableBooleanGet = false;
        int viewModelTitleObservableBooleanViewVISIBLEViewGONE = 0;
        ObservableField<Integer> viewModelCountObservableInt = null;
        int viewModelCountGet = 0;

        // The bits are 0x1 loading, 0x2 showProgress, 0x4 message, 0x8 new view model and 0x10
        // full invalidate. Each mask below joins one observable bit with 0x8 and 0x10, for example
        // 0x19 = 0x1 | 0x8 | 0x10.
        if((0x1fL & dirtyFlags) != 0) {
            if((dirtyFlags & 0x19L) != 0) {
                // read viewModel.loading
                viewModelLoadingObservableBoolean = viewModel != null ? viewModel.getLoading() : null;
                // Registering on each read moves the listener to the current model's observable,
                // or drops it when viewModel is null. With a null model the value reads as false,
                // so the bar becomes GONE.
                updateRegistration(0, viewModelLoadingObservableBoolean);
                // viewModel.loading.get()
                viewModelLoadingObservableBooleanGet = ViewDataBinding.safeUnbox(viewModelLoadingObservableBoolean != null ? viewModelLoadingObservableBoolean.get() : false);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelLoadingObservableBooleanGet) {
                        dirtyFlags |= 256L;
                    }
                    else {
                        dirtyFlags |= 128L;
                    }
                }
                // viewModel.loading ? View.VISIBLE : View.GONE
                viewModelLoadingObservableBooleanViewVISIBLEViewGONE = (viewModelLoadingObservableBooleanGet) ? View.VISIBLE : View.GONE;
            }
            // The TextView's visibility follows getShowProgress, not getLoading, so the bar and
            // the text can be shown or hidden separately.
            if((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.showTitle
                viewModelTitleObservableBoolean = viewModel != null ? viewModel.getShowProgress() : null;
                updateRegistration(1, viewModelTitleObservableBoolean);
                // viewModel.showTitle.get()
                viewModelTitleObservableBooleanGet = ViewDataBinding.safeUnbox(viewModelTitleObservableBoolean != null ? viewModelTitleObservableBoolean.get() : false);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelTitleObservableBooleanGet) {
                        dirtyFlags |= 64L;
                    }
                    else {
                        dirtyFlags |= 32L;
                    }
                }
                // viewModel.showTitle ? View.VISIBLE : View.GONE
                viewModelTitleObservableBooleanViewVISIBLEViewGONE = (viewModelTitleObservableBooleanGet) ? View.VISIBLE : View.GONE;
            }
            if((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.titleRes
                viewModelCountObservableInt = viewModel != null ? viewModel.getNoDataMessage() : null;
                // A null observable or null Integer unboxes to 0, which the text step below treats
                // as having no message.
                updateRegistration(2, viewModelCountObservableInt);

                // viewModel.titleRes.get()
                viewModelCountGet = ViewDataBinding.safeUnbox(viewModelCountObservableInt != null ? viewModelCountObservableInt.get() : null);
            }
        }
        // batch finished
        if((dirtyFlags & 0x19L) != 0) {
            // Runs only when the loading, new-model or invalidate bit is set. For example, flags
            // of only 0x4 leave the bar's visibility untouched.
            this.progressBar.setVisibility(viewModelLoadingObservableBooleanViewVISIBLEViewGONE);
        }
        // setText(int) treats the value as a resource id; 0, no resource, leaves the text as it is.
        if((dirtyFlags & 0x1cL) != 0 && viewModelCountGet != 0) {
            // the value is a string resource id
            this.tvPleaseWait.setText(viewModelCountGet);
        }
        if((dirtyFlags & 0x1aL) != 0) {
            this.tvPleaseWait.setVisibility(viewModelTitleObservableBooleanViewVISIBLEViewGONE);
        }
    }

    /**
     * Bit 0x8 is in all three masks, so a new model is re-read and re-registered in full. Passing
     * null hides both views and leaves the text as it was.
     */
    public void setViewModel(BaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 is in every mask, so a full invalidate re-reads all three observables.
            // Replacing the pending bits instead of adding to them loses nothing, because this one
            // bit covers them all.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

}
