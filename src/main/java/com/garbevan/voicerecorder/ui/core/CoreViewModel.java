/*
 * View model that keeps an AppDataManager and passes Resources on to BaseViewModel. At
 * construction it creates a message field and an item-list field, both holding null, and a
 * single-shot toast event. Nothing in the shown class exposes or updates them.
 */
package com.garbevan.voicerecorder.ui.core;

import android.content.res.Resources;
import android.databinding.ObservableField;

import com.garbevan.voicerecorder.base.viewModel.BaseViewModel;
import com.garbevan.voicerecorder.common.livedata.SingleLiveEvent;
import com.garbevan.voicerecorder.data.AppDataManager;

import java.util.List;

public final class CoreViewModel extends BaseViewModel {

    private final AppDataManager dataManager;
    private final ObservableField<String> messageData;
    private final ObservableField<List<Object>> itemsData;
    private final SingleLiveEvent<String> toastEvent;

    public CoreViewModel(AppDataManager dataManager, Resources resources) {
        super(resources);

        this.dataManager = dataManager;
        messageData = new ObservableField<>();
        itemsData = new ObservableField<>();
        toastEvent = new SingleLiveEvent<String>();
    }


}
