/*
 * Checks that the "refresh_failed" local broadcast acts on CoreActivity only while the activity is
 * resumed. The test seeds nonzero counts through the container's AppDataManager, sends the
 * broadcast once while paused and once while resumed, and after each send reads the counts and the
 * finishing flag.
 */
package com.garbevan.voicerecorder.base.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.core.CoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.garbevan.voicerecorder.TestSupport.idle;
import static com.garbevan.voicerecorder.TestSupport.resolve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RefreshFailedTest {

    // "refresh_failed" clears the preferences and closes the resumed activity; a paused one ignores it.
    @Test
    public void refreshFailedClearsAndFinishesOnlyWhileResumed() {
        ActivityController<CoreActivity> controller = Robolectric.buildActivity(CoreActivity.class).setup();
        AppDataManager data = resolve(AppDataManager.class);
        // Nonzero counts make a clear visible, and a count of 3 that stays 3 is the sign that the
        // paused activity ignored the broadcast.
        data.setRecordCount(3);
        data.setPlayCount(5);

        controller.pause();
        refreshFailed(controller);
        assertEquals(3, data.getRecordCount());
        assertFalse(controller.get().isFinishing());

        controller.resume();
        refreshFailed(controller);
        assertEquals(0, data.getRecordCount());
        assertEquals(0, data.getPlayCount());
        assertTrue(controller.get().isFinishing());
    }

    private void refreshFailed(ActivityController<CoreActivity> controller) {
        // LocalBroadcastManager delivers on the main thread after the send returns, so idle()
        // follows the send to let the receiver run before the caller asserts.
        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(new Intent("refresh_failed"));
        idle();
    }
}
