// Stand-in for Facebook Audience Network's AdSize (an ad service that can't be reached here).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
