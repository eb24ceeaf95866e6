/*
 * Hand-written data binding for the item_recorded_voice layout, with one String variable, name.
 * setName and invalidateAll set bits in mDirtyFlags and call requestRebind. executeBindings later
 * takes the bits and, if any are set, passes the name to three ListBindings setters. Those setters
 * fill the file name, size and duration views. No observable objects are registered, so only an
 * explicit setName or invalidateAll causes a rebind. The ad container, flag and arrow views are
 * only exposed as fields and get no bound values.
 */
package com.garbevan.voicerecorder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.garbevan.voicerecorder.BR;
import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.ui.list.ListBindings;

public class RecordedVoiceItemBinding extends ViewDataBinding {

    private final ConstraintLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the views that have no bound expressions, found by id and placed in slots 4 to 7 of
     * the mapBindings array. Slots 0 to 3 are the root and the three text views, found by their
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nativeAdContainerList, 4);
        sViewsWithIds.put(R.id.clNormalItem, 5);
        sViewsWithIds.put(R.id.ivFlag, 6);
        sViewsWithIds.put(R.id.ivArrow, 7);
    }

    public final ConstraintLayout clNormalItem;
    public final ImageView ivArrow;
    public final ImageView ivFlag;
    public final NativeAdLayout nativeAdContainerList;
    // views
    public final TextView tvAudioFileName;
    public final TextView tvFileSize;
    public final TextView tvRecordingDuration;
    // variables
    private String mName;
    // holder for parts of the change indicators
    private long mDirtyFlags = -1;

    /**
     * Passes 0 local observable fields to the superclass and asks mapBindings for 8 views. It then
     * clears the binding tags on the root and text views, and invalidateAll schedules the first
     * bind.
     */
    public RecordedVoiceItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.clNormalItem = (ConstraintLayout) bindings[5];
        this.ivArrow = (ImageView) bindings[7];
        this.ivFlag = (ImageView) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nativeAdContainerList = (NativeAdLayout) bindings[4];
        this.tvAudioFileName = (TextView) bindings[2];
        this.tvAudioFileName.setTag(null);
        this.tvFileSize = (TextView) bindings[1];
        this.tvFileSize.setTag(null);
        this.tvRecordingDuration = (TextView) bindings[3];
        this.tvRecordingDuration.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Uses the app's default DataBindingComponent, so callers who don't supply one get the same
     * binding adapters.
     */
    public static RecordedVoiceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecordedVoiceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (RecordedVoiceItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_recorded_voice,
                root, attachToRoot, component);
    }

    /**
     * Sets bit 1 and then schedules executeBindings. If this runs before the first bind, the call
     * simply joins the bind already requested by the constructor.
     */
    public void setName(String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no local fields, so no observable ever reports here and a
        // change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset under the lock. A setName arriving during this pass then
        // sets a new bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String Name = mName;

        // bit 1: name changed, bit 2: full rebind requested
        if((dirtyFlags & 3L) != 0) {
            // ListBindings
            ListBindings.setFileName(tvAudioFileName, Name);
            // Size and duration are handed the same name string as the file name, not separate
            // values.
            ListBindings.setFileSize(tvFileSize, Name);
            ListBindings.setDuration(tvRecordingDuration, Name);
        }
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

    /**
     * Assigns 2 instead of OR-ing, so a pending bit 1 is dropped. Nothing is lost, because
     * executeBindings tests both bits: flags 1 become 2, and 2 & 3 is nonzero, so the name is
     * still rebound.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public String getName() {
        return mName;
    }

}
