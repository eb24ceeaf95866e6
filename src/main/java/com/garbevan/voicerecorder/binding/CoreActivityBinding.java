/*
 * Holds typed references to the views of a screen with a toolbar, a frame container, a banner ad
 * row and a bottom navigation bar, which the data binding base class looks up once in the
 * constructor. No view model value is bound to any view: onFieldChange always reports no change,
 * setViewModel only stores the reference, and executeBindings only takes and clears the dirty
 * flags.
 */
package com.garbevan.voicerecorder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomNavigationView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.ui.core.CoreViewModel;

public class CoreActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    public final LinearLayout bannerAdViewCore;

    public final BottomNavigationView bottomNavigation;

    public final FrameLayout flContainer;

    public final ConstraintLayout rootLayout;

    public final View toolbar;

    private CoreViewModel viewModel;

    private long dirtyFlags = -1L;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        includedLayouts = null;
        // Views listed here are found by their resource id rather than by a binding tag. Each
        // value is that view's slot in the array returned by mapBindings, so the toolbar is read
        // back from slot 1.
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.fl_container, 2);
        viewsWithIds.put(R.id.bannerAdViewCore, 3);
        viewsWithIds.put(R.id.bottom_navigation, 4);
    }

    public CoreActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are five slots: slot 0 is the root layout, and slots 1 to 4 are filled from
        // viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.bannerAdViewCore = (LinearLayout) bindings[3];
        this.bottomNavigation = (BottomNavigationView) bindings[4];
        this.flContainer = (FrameLayout) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (View) bindings[1];
        this.setRootTag(root);
        // Replaces the initial -1 flags with the single invalidate bit and schedules the first
        // binding pass.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the reference only. It sets no dirty bit, sends no change notification and requests
     * no rebind, so no view is updated by this call.
     */
    public void setViewModel(CoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, which lets hasPendingBindings
        // report false afterwards even though nothing is written to the views.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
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
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    public CoreViewModel getViewModel() { return viewModel; }
}
