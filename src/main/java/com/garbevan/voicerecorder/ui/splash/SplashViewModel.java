/*
 * Splash screen view model: checkPremium posts to isPremium whether BillingClient reports the
 * premium product as bought, and queryProducts stores the list it returns. The two calls are
 * independent, and products stays null until queryProducts runs.
 */
package com.garbevan.voicerecorder.ui.splash;

import android.arch.lifecycle.MutableLiveData;
import android.content.res.Resources;

import com.android.billingclient.api.BillingClient;
import com.garbevan.voicerecorder.base.viewModel.BaseViewModel;
import com.garbevan.voicerecorder.data.AppDataManager;

import java.util.List;

/**
 * Splash state: asks the store whether the premium product is owned; without it the store's
 * products are loaded for sale.
 */
public final class SplashViewModel extends BaseViewModel {

    public static final String PREMIUM_PRODUCT = "premium";

    private final AppDataManager dataManager;
    private final MutableLiveData<Boolean> isPremium = new MutableLiveData<>();
    private List<String> products;

    public SplashViewModel(Resources resources, AppDataManager dataManager) {
        super(resources);
        this.dataManager = dataManager;
    }

    public final void checkPremium() {
        // setValue is allowed by LiveData only on the main thread, so checkPremium must be called
        // there.
        isPremium.setValue(BillingClient.isPurchased(PREMIUM_PRODUCT));
    }

    public final void queryProducts() {
        products = BillingClient.queryProducts();
    }

    public final MutableLiveData<Boolean> getIsPremium() {
        return isPremium;
    }

    public final List<String> getProducts() {
        return products;
    }
}
