/*
 * Binds the policies screen, showing its progress bar only while the view model's loading flag is
 * true. The flag is observed in slot 0 and marks bit 1; a new view model marks bit 2, and
 * invalidateAll sets bit 4. Any of the three makes executeBindings re-read the flag and set the
 * progress bar's visibility. The toolbar and the web view are only exposed as fields for other
 * code to use.
 */
package com.garbevan.voicerecorder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.garbevan.voicerecorder.BR;
import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.ui.policies.PoliciesViewModel;

public class PoliciesBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    public final ConstraintLayout rootLayout;

    public final ProgressBar progressBar;

    public final View toolbar;

    public final WebView policiesWebView;

    private PoliciesViewModel viewModel;

    private long dirtyFlags = -1L;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        includedLayouts = null;
        // The toolbar and the web view are found by resource id into slots 2 and 3; the progress
        // bar at slot 1 is found by its binding tag.
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.wvPolicies, 3);
    }

    public PoliciesBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observable slot, used for the loading flag.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.toolbar = (View) bindings[2];
        this.policiesWebView = (WebView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * A BR._all notification, which ObservableBoolean.set sends, marks bit 1; other ids are
     * ignored.
     */
    private boolean onChangeViewModelIsLoading(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return this.onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public void setViewModel(PoliciesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass re-read the flag from the new view model and move the slot
            // 0 registration to it.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        PoliciesViewModel viewModel = this.viewModel;
        int progressBarInt = View.VISIBLE;
        long dirtyFlags = 0;
        boolean viewModelIsLoading = false;
        ObservableBoolean viewModelLoadingVisible = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 7 covers all three bits, so any of them triggers a re-read of the flag. For
        // example, when loading turns false, bit 1 is set, the flag reads false and the bar
        // becomes GONE.
        if ((dirtyFlags & 7L) != 0) {
            if (viewModel != null) {
                viewModelLoadingVisible = viewModel.getLoadingVisible();
            }
            // Registering null when no view model is set drops any listener on a previous view
            // model's flag.
            this.updateRegistration(0, viewModelLoadingVisible);
            viewModelIsLoading = (viewModelLoadingVisible != null) ? viewModelLoadingVisible.get() : false;
            if ((dirtyFlags & 7L) != 0) {
                if (viewModelIsLoading) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if (viewModelIsLoading) {
                // The progress bar shows while loading.
                progressBarInt = View.VISIBLE;
            } else {
                progressBarInt = View.GONE;
            }
        }

        if ((dirtyFlags & 7L) != 0) {
            this.progressBar.setVisibility(progressBarInt);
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
            // Only bit 4 is set; mask 7 in executeBindings includes it, so the first pass sets the
            // bar's visibility.
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    public PoliciesViewModel getViewModel() { return viewModel; }
}
