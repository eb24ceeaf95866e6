/*
 * Drives NotificationService by calling onHandleIntent directly with title and message extras. It
 * then reads back, through the shadow NotificationManager, the notification posted under id 1000:
 * its title, its text and the activity its content intent starts.
 */
package com.garbevan.voicerecorder.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.ui.core.CoreActivity;
import com.garbevan.voicerecorder.ui.play.PlayRecorderActivity;
import com.garbevan.voicerecorder.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own created service.
     */
    private final NotificationService service = Robolectric.buildService(NotificationService.class).create().get();

    // The notification shows title and message and opens the screen its title names (else the splash).
    @Test
    public void notificationOpensTheScreenOfItsTitle() {
        // The titles come from the app's resources, so the comparison uses the same strings the
        // service sees.
        String playing = service.getString(R.string.playing);
        String recording = service.getString(R.string.recording);
        assertPosted(new Intent().putExtra("title", playing).putExtra("message", "clip"), playing, "clip", PlayRecorderActivity.class);
        assertPosted(new Intent().putExtra("title", recording).putExtra("message", "mic"), recording, "mic", CoreActivity.class);
        // With no extras, the notification uses the app name, a fixed text and the splash screen.
        assertPosted(new Intent(), service.getString(R.string.app_name), "You have one notification", SplashActivity.class);
    }

    private void assertPosted(Intent intent, String title, String message, Class<?> target) {
        service.onHandleIntent(intent);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each call posts under id 1000 and replaces the previous notification, so this reads the
        // latest one.
        Notification notification = shadowOf(manager).getNotification(1000);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(message, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(target.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
