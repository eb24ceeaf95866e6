/*
 * Settings screen view model that holds only click events. Each click handler fires one of five
 * argumentless SingleLiveEvents with call(), and the getters return those same instances for the
 * fragment to observe. Besides the events and the injected data manager, no state is kept.
 */
package com.garbevan.voicerecorder.ui.settings;

import android.content.res.Resources;

import com.garbevan.voicerecorder.base.viewModel.BaseViewModel;
import com.garbevan.voicerecorder.common.livedata.SingleLiveEvent;
import com.garbevan.voicerecorder.data.AppDataManager;

/**
 * Settings screen state: each row click raises one event that the fragment turns into an intent.
 */
public final class SettingsViewModel extends BaseViewModel {

    private final AppDataManager dataManager;
    /**
     * Each event object lives as long as the view model, so the fragment observes these instances
     * once through the getters and receives every later click.
     */
    private final SingleLiveEvent<Void> aboutEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> shareEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> feedbackEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> rateEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> privacyEvent = new SingleLiveEvent<>();

    public SettingsViewModel(Resources resources, AppDataManager dataManager) {
        super(resources);
        this.dataManager = dataManager;
    }

    public final void onAboutClick() {
        aboutEvent.call();
    }

    public final void onShareClick() {
        shareEvent.call();
    }

    // Rate opens the store page.
    public final void onExternalLinkClick() {
        rateEvent.call();
    }

    public final void onPrivacyClick() {
        privacyEvent.call();
    }

    public final void onTermsClick() {
        feedbackEvent.call();
    }

    public final SingleLiveEvent<Void> getAboutEvent() {
        return aboutEvent;
    }

    public final SingleLiveEvent<Void> getShareEvent() {
        return shareEvent;
    }

    public final SingleLiveEvent<Void> getFeedbackEvent() {
        return feedbackEvent;
    }

    public final SingleLiveEvent<Void> getRateEvent() {
        return rateEvent;
    }

    public final SingleLiveEvent<Void> getPrivacyEvent() {
        return privacyEvent;
    }
}
