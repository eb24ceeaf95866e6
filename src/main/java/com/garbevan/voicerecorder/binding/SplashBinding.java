/*
 * Wraps the splash layout, which has only a root layout and no bound values. setViewModel only
 * stores the reference without marking anything dirty, and onFieldChange always reports no change.
 * executeBindings only clears the dirty flags, so a binding pass never changes any view.
 */
package com.garbevan.voicerecorder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.garbevan.voicerecorder.ui.splash.SplashViewModel;

public class SplashBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private final ConstraintLayout rootLayout;

    private SplashViewModel viewModel;

    private long dirtyFlags = -1L;

    private static final SparseIntArray viewsWithIds = null;

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There is one slot, holding the root found by its binding tag; viewsWithIds is null
        // because no view is looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(SplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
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
            // Any non-zero flag makes hasPendingBindings return true until the next
            // executeBindings clears it.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }
}
