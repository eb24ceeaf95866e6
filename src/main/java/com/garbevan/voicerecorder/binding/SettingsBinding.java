/*
 * Binds the settings screen's views to a SettingsViewModel that exposes no observable fields, so
 * the only bound behaviour is five text views whose clicks reach the view model. Clicks go through
 * wrappers with ids 1 to 5 into _internalCallbackOnClick, which reads the current view model at
 * the moment of the click. invalidateAll sets bit 0x2, the only bit executeBindings acts on, so
 * the listeners are attached once. setViewModel sets bit 0x1, which schedules a pass that changes
 * no view.
 */
package com.garbevan.voicerecorder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.garbevan.voicerecorder.BR;
import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.ui.settings.SettingsViewModel;

public class SettingsBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final NativeAdLayout adContainer;
    public final TextView aboutText;
    public final Guideline bottomGuideline;
    public final Guideline leftGuideline;
    public final TextView privacyText;
    public final TextView rateText;
    public final Guideline rightGuideline;
    public final NestedScrollView scrollView;
    public final ImageButton shareButton;
    public final TextView shareText;
    public final TextView termsText;
    public final Guideline topGuideline;
    public final ImageButton aboutButton;
    public final ImageButton privacyButton;
    public final ImageButton termsButton;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a view-model change and 0x2 a full invalidation. The -1 start value is
     * replaced in the constructor by invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener shareListener;
    private final View.OnClickListener aboutListener;
    private final View.OnClickListener rateListener;
    private final View.OnClickListener privacyListener;
    private final View.OnClickListener termsListener;
    private SettingsViewModel viewModel;
    
    public SettingsBinding(final DataBindingComponent bindingComponent, final View view) {
        // Zero observable slots, which is why onFieldChange never has anything to handle.
        super(bindingComponent, view, 0);
        // Sixteen views: the root in slot 0, the five bound text views in 1 to 5 (their tags are
        // cleared below), and the id-only views from sViewsWithIds in 6 to 15.
        final Object[] bindings = mapBindings(bindingComponent, view, 16, SettingsBinding.sIncludes, SettingsBinding.sViewsWithIds);
        this.bottomGuideline = (Guideline)bindings[9];
        this.leftGuideline = (Guideline)bindings[8];
        this.rightGuideline = (Guideline)bindings[7];
        this.topGuideline = (Guideline)bindings[10];
        this.aboutButton = (ImageButton)bindings[11];
        this.privacyButton = (ImageButton)bindings[14];
        this.shareButton = (ImageButton)bindings[12];
        this.termsButton = (ImageButton)bindings[13];
        this.adContainer = (NativeAdLayout)bindings[15];
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (NestedScrollView)bindings[6];
        (this.aboutText = (TextView)bindings[1]).setTag(null);
        (this.rateText = (TextView)bindings[5]).setTag(null);
        (this.termsText = (TextView)bindings[3]).setTag(null);
        (this.privacyText = (TextView)bindings[4]).setTag(null);
        (this.shareText = (TextView)bindings[2]).setTag(null);
        this.setRootTag(view);
        // These ids must match the cases in _internalCallbackOnClick: 1 about, 2 share, 3 terms, 4
        // privacy, and 5 for the rate text, which calls onExternalLinkClick.
        this.shareListener = new OnClickListener(this, 2);
        this.aboutListener = new OnClickListener(this, 1);
        this.rateListener = new OnClickListener(this, 5);
        this.privacyListener = new OnClickListener(this, 4);
        this.termsListener = new OnClickListener(this, 3);
        this.invalidateAll();
    }
    
    /**
     * A null view model or an unknown id turns the click into a no-op. Because the model is read
     * on each click, calling setViewModel after the listeners are attached is enough to route
     * clicks to it.
     */
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        switch (sourceId) {
            default: {
                return;
            }
            case 5: {
                final SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onExternalLinkClick();
                    return;
                }
                return;
            }
            case 4: {
                final SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPrivacyClick();
                    return;
                }
                return;
            }
            case 3: {
                final SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onTermsClick();
                    return;
                }
                return;
            }
            case 2: {
                final SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onShareClick();
                    return;
                }
                return;
            }
            case 1: {
                final SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAboutClick();
                }
            }
        }
    }
    
    /**
     * Sets only bit 0x1. executeBindings ignores that bit, so the pass this requests leaves the
     * views untouched, and clicks pick up the new model on their own.
     */
    public void setViewModel(final SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    /**
     * Nothing is ever registered, so no field change can need a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SettingsViewModel viewModel = this.viewModel;
        // The listener objects are fixed, so they are attached only on a full invalidation; a
        // view-model change on its own skips this step.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.aboutText.setOnClickListener(this.aboutListener);
            this.rateText.setOnClickListener(this.rateListener);
            this.termsText.setOnClickListener(this.termsListener);
            this.privacyText.setOnClickListener(this.privacyListener);
            this.shareText.setOnClickListener(this.shareListener);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    /**
     * Bit 0x2 is the only bit executeBindings acts on, so this is what attaches the five click
     * listeners.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.nsv_settings, 6);
        // The guidelines, icons, scroll view and ad container have no bound values. They are found
        // by id only, and their tags are never cleared.
        SettingsBinding.sViewsWithIds.put(R.id.guidelineRight, 7);
        SettingsBinding.sViewsWithIds.put(R.id.guidelineLeft, 8);
        SettingsBinding.sViewsWithIds.put(R.id.guidelineBottom, 9);
        SettingsBinding.sViewsWithIds.put(R.id.guidelineTop, 10);
        SettingsBinding.sViewsWithIds.put(R.id.ivAbout, 11);
        SettingsBinding.sViewsWithIds.put(R.id.ivShare, 12);
        SettingsBinding.sViewsWithIds.put(R.id.ivTaC, 13);
        SettingsBinding.sViewsWithIds.put(R.id.ivPP, 14);
        SettingsBinding.sViewsWithIds.put(R.id.nativeAdContainerSetting, 15);
    }

    /**
     * Returns the model last passed to setViewModel, or null before any call.
     */
    public SettingsViewModel getViewModel() { return viewModel; }
}
