// Stand-in for Facebook Audience Network's NativeBannerAd (an ad service that can't be reached here).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
    }

    /** No clicks to count here. */
    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
    }
}
