/*
 * Loads an HTML page from the app's assets by key and hands its full text to the view through
 * policyEvent. It also exposes an observable flag for a loading indicator, which is cleared after
 * each load attempt.
 */
package com.garbevan.voicerecorder.ui.policies;

import android.content.res.Resources;
import android.databinding.ObservableBoolean;

import com.garbevan.voicerecorder.base.viewModel.BaseViewModel;
import com.garbevan.voicerecorder.common.livedata.SingleLiveEvent;
import com.garbevan.voicerecorder.data.AppDataManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PoliciesViewModel extends BaseViewModel {

    private final AppDataManager dataManager;

    private final SingleLiveEvent<String> policyEvent;
    private final ObservableBoolean loadingVisible;

    public PoliciesViewModel(AppDataManager dataManager, Resources resources) {
        super(resources);
        this.dataManager = dataManager;

        this.policyEvent = new SingleLiveEvent<>();
        this.loadingVisible = new ObservableBoolean(false);
    }

    /**
     * Reads the page named by the key from the assets, posts it on policyEvent and clears the
     * loading flag.
     */
    public final void loadPolicy(String key) {
        // The key "privacy" opens "privacy.html"; try-with-resources closes the stream on success
        // and on failure.
        try (InputStream in = getResources().getAssets().open(key + ".html")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop; each pass copies up to 4096
            // bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding happens only after all bytes are collected, so a multi-byte character split
            // across two chunks stays intact.
            policyEvent.setValue(out.toString("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after both success and failure, so the indicator never stays on after a load
        // attempt.
        loadingVisible.set(false);
    }

    public final SingleLiveEvent<String> getPolicyEvent() {
        return this.policyEvent;
    }

    public final ObservableBoolean getLoadingVisible() {
        return this.loadingVisible;
    }
}
