package com.garbevan.voicerecorder.ui.policies;

import android.content.res.Resources;
import android.databinding.ObservableBoolean;

import com.garbevan.voicerecorder.base.viewModel.BaseViewModel;
import com.garbevan.voicerecorder.common.livedata.SingleLiveEvent;
import com.garbevan.voicerecorder.data.AppDataManager;

/**
 * State for the policies screen: an event carrying a string and a loading flag that starts hidden.
 */
public final class PoliciesViewModel extends BaseViewModel {

    private final AppDataManager dataManager;

    /**
     * A SingleLiveEvent, so each posted string reaches an observer once and is not replayed.
     */
    private final SingleLiveEvent<String> policyEvent;
    private final ObservableBoolean loadingVisible;

    public PoliciesViewModel(AppDataManager dataManager, Resources resources) {
        super(resources);
        this.dataManager = dataManager;

        this.policyEvent = new SingleLiveEvent<>();
        this.loadingVisible = new ObservableBoolean(false);
    }

    public final SingleLiveEvent<String> getPolicyEvent() {
        return this.policyEvent;
    }

    public final ObservableBoolean getLoadingVisible() {
        return this.loadingVisible;
    }
}
