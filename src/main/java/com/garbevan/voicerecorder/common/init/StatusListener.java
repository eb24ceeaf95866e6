/*
 * Callback receiving status text updates and a separate completion signal.
 */
package com.garbevan.voicerecorder.common.init;

public interface StatusListener {
    void onComplete();

    void onStatus(String status);
}
