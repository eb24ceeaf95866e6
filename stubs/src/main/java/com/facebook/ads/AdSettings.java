// Stand-in for Facebook Audience Network's AdSettings (an ad service that can't be reached here): nothing to set.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
