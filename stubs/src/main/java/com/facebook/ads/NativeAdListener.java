// Stand-in for Facebook Audience Network's NativeAdListener (an ad service that can't be reached here).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
