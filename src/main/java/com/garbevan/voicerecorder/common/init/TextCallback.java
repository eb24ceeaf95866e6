/*
 * Single-method callback through which a producer hands over a string.
 */
package com.garbevan.voicerecorder.common.init;

public interface TextCallback {

    void onText(String text);

}
