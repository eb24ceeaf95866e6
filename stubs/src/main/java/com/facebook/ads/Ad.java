// Stand-in for Facebook Audience Network's Ad (an ad service that can't be reached here).
package com.facebook.ads;

/** Any ad; listeners are told which one answered. */
public interface Ad {
}
