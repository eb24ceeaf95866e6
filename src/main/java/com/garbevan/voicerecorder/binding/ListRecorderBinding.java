/*
 * Binds the recording list screen (a search field, a swipe-to-refresh container and a recycler
 * view) to its view model. Three observable fields of the view model (refreshing, search text and
 * recordings) are each registered in their own slot, and each sets its own dirty bit when it
 * changes. setViewModel and invalidateAll set two further bits. executeBindings takes a snapshot
 * of the bits and pushes only the affected values into the views. In the other direction, the
 * search field's text watcher writes edits back into the view model, and a pull to refresh calls
 * requestReload.
 */
package com.garbevan.voicerecorder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnRefreshListener;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import com.garbevan.voicerecorder.BR;
import com.garbevan.voicerecorder.ui.list.ListBindings;
import com.garbevan.voicerecorder.ui.list.ListRecorderViewModel;

import java.util.List;

public class ListRecorderBinding extends ViewDataBinding implements OnRefreshListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    public final ConstraintLayout rootLayout;

    public final EditText searchEditText;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    private final SwipeRefreshLayout.OnRefreshListener refreshListener;

    private ListRecorderViewModel viewModel;

    private InverseBindingListener searchTextAttrChanged;

    /**
     * Bit 1 is refreshing, 2 is search text, 4 is recordings, 8 means the view model was replaced
     * and 16 means a full invalidation. The constructor replaces the initial -1 through
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    /**
     * This is null because no view on this screen is looked up by resource id; mapBindings finds
     * all four views by their binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;
    static {
        includedLayouts = null;
    }

    public ListRecorderBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 is the number of observable slots used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3);
        // writes the edited search text back into the view model
        this.searchTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String searchText = TextViewBindingAdapter.getTextString(ListRecorderBinding.this.searchEditText);
                ListRecorderViewModel viewModel = ListRecorderBinding.this.viewModel;
                // With no view model or no search field nothing is written back. Otherwise set
                // fires onChangeViewModelSearchText, which marks bit 2 and leads to a rebind.
                if (viewModel != null) {
                    ObservableField<String> viewModelSearchText = viewModel.getSearchText();
                    if (viewModelSearchText != null) {
                        viewModelSearchText.set(searchText);
                    }
                }
            }
        };
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchEditText = (EditText) bindings[1];
        this.searchEditText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.swipeRefreshLayout.setTag(null);
        this.setRootTag(root);
        // Source id 1 is passed in, but _internalCallbackOnRefresh ignores it because there is only one refresh callback.
        this.refreshListener = new OnRefreshListener(this, 1);
        this.invalidateAll();
    }

    private boolean onChangeViewModelIsRefreshing(ObservableField<Boolean> observable, int fieldId) {
        // Only a whole-field notification (BR._all, which ObservableField.set sends) marks the
        // bit; any other field id is reported as unhandled.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSearchText(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelList(ObservableField<List<String>> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is
        // refreshing, 1 is search text and 2 is recordings.
        switch (localFieldId) {
            case 0 :
                return this.onChangeViewModelIsRefreshing((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return this.onChangeViewModelSearchText((ObservableField<String>) object, fieldId);
            case 2 :
                return this.onChangeViewModelList((ObservableField<List<String>>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        ListRecorderViewModel viewModel = this.viewModel;
        if ((viewModel != null)) {
            // Without a bound view model, a pull to refresh does nothing here.
            viewModel.requestReload();
        }
    }

    public void setViewModel(ListRecorderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 makes the next pass re-read all three fields from the new view model and move
            // their registrations to it.
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets a bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListRecorderViewModel viewModel = this.viewModel;
        boolean viewModelRefreshing = false;
        String viewModelTitleGet = null;
        List<String> viewModelRecordings = null;
        // 31 covers all five bits, and each inner mask adds bits 8 and 16 to one field bit. For
        // example, a search text change leaves only bit 2: 26 matches, so the text is re-read,
        // while 25 and 28 do not match.
        if ((dirtyFlags & 31L) != 0) {
            if ((dirtyFlags & 25L) != 0) {
                ObservableField<Boolean> viewModelIsRefreshing = (viewModel != null) ? viewModel.getRefreshing() : null;
                this.updateRegistration(0, viewModelIsRefreshing);
                // safeUnbox turns a missing field or a null value into false.
                viewModelRefreshing = ViewDataBinding.safeUnbox(viewModelIsRefreshing != null ? viewModelIsRefreshing.get() : null);
            }
            if ((dirtyFlags & 26L) != 0) {
                ObservableField<String> viewModelSearchText = (viewModel != null) ? viewModel.getSearchText() : null;
                this.updateRegistration(1, viewModelSearchText);
                viewModelTitleGet = (viewModelSearchText != null) ? viewModelSearchText.get() : null;
            }
            if ((dirtyFlags & 28L) != 0) {
                ObservableField<List<String>> viewModelRecordingList = (viewModel != null) ? viewModel.getRecordings() : null;
                this.updateRegistration(2, viewModelRecordingList);
                viewModelRecordings = (viewModelRecordingList != null) ? viewModelRecordingList.get() : null;
            }
        }
        if ((26L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.searchEditText, viewModelTitleGet);
            // The same search text both fills the field and is passed to ListBindings.applyFilter
            // for the list.
            ListBindings.applyFilter(this.recyclerView, viewModelTitleGet);
        }

        // Listeners are attached only on a full invalidation (bit 16), not when only the view
        // model changes. Both listeners read this.viewModel at call time, so they follow a new
        // view model without being reattached.
        if ((16L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.searchTextAttrChanged);
            this.swipeRefreshLayout.setOnRefreshListener(this.refreshListener);
        }
        if ((28L & dirtyFlags) != 0) {
            ListBindings.updateRecordingList(this.recyclerView, viewModelRecordings);
        }
        if ((25L & dirtyFlags) != 0) {
            // A missing refreshing field yields false here, which stops the refresh indicator.
            this.swipeRefreshLayout.setRefreshing(viewModelRefreshing);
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
            this.dirtyFlags = 16;
        }
        this.requestRebind();
    }

    public ListRecorderViewModel getViewModel() { return viewModel; }
}
