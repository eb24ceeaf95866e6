// Stand-in for Facebook Audience Network's AudienceNetworkAds (an ad service that can't be reached here): nothing to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * Does nothing here, unlike the real SDK, which starts its initialization.
     */
    public static void initialize(Context context) {
    }
}
