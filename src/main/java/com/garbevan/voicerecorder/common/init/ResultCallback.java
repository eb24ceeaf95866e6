package com.garbevan.voicerecorder.common.init;

/**  A callback interface that delivers a string result  */
public interface ResultCallback {

    /**
     * Invoked on call back
     * @param result The result obtained from the callback.
     */
    void onResult(String result);

}
