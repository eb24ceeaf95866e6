package com.garbevan.voicerecorder.common.init;

/**   interface definition for a callback to be invoked on user action.   */
public interface ActionCallback {

    /**  Called on cancel action  */
    void onCancel();

    /**  Called on confirm action   */
    void onConfirm();
}
