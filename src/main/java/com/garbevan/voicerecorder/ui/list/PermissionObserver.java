/*
 * Shared stateless observer for permission events that ignores every value it receives.
 */
package com.garbevan.voicerecorder.ui.list;

import android.arch.lifecycle.Observer;

final class PermissionObserver implements Observer<Boolean> {
    public static final PermissionObserver INSTANCE = new PermissionObserver();

    @Override
    public final void onChanged(Boolean it) {
    }

    PermissionObserver() {
    }
}
