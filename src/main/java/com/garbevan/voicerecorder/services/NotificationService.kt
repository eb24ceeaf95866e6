/*
 * Posts one notification each time an intent is handled on the service's worker thread. From API
 * 26 the channel is created first. Title and message are then read from the intent extras, and the
 * activity to open is picked by comparing the title with the playing and recording strings. That
 * target is wrapped in a PendingIntent, and the notification is posted under one fixed id, so each
 * new post replaces the last one.
 */
package com.garbevan.voicerecorder.services

import android.annotation.SuppressLint
import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build

import com.garbevan.voicerecorder.R
import com.garbevan.voicerecorder.ui.core.CoreActivity
import com.garbevan.voicerecorder.ui.play.PlayRecorderActivity
import com.garbevan.voicerecorder.ui.splash.SplashActivity

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class NotificationService : IntentService("NotificationService") {

    /**
     * Set from the builder just before notify; it holds only the most recent notification.
     */
    private lateinit var mNotification: Notification
    /**
     * Every post uses this same id, so notifications replace each other and never stack.
     */
    private val notificationId = 1000

    @SuppressLint("NewApi")
    private fun createNotificationChannel() {
        // Channels exist only from API 26; below that no channel is made, and the builder sets
        // priority and sound itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel id here must equal the id passed to the builder below, or the
            // notification has no channel on API 26 and above.
            val notificationChannel = NotificationChannel("CHANNEL_ID", "Media Notification", NotificationManager.IMPORTANCE_HIGH).apply {
                enableVibration(true)
                setShowBadge(true)
                enableLights(true)
                lightColor = Color.parseColor("#e8334a")
                description = getString(R.string.app_name)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    override fun onHandleIntent(intent: Intent?) {

        createNotificationChannel()

        // These defaults remain only when the intent or its extras are null.
        var title: String = resources.getString(R.string.app_name)
        var message = "You have one notification"
        intent?.let {
            if (it.extras != null) {
                intent.extras?.let {
                    // A missing key becomes the text "null" through the template; e.g. extras
                    // holding only "title" give the message "null", not the default.
                    title = "${it.getString("title")}"
                    message = "${it.getString("message")}"
                }
            }
        }

        val notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The title decides the target: the playing string opens PlayRecorderActivity and the
        // recording string opens CoreActivity. Any other title, including the default app name,
        // opens SplashActivity.
        val resultIntent = when {
            title == resources.getString(R.string.playing) -> {
                Intent(this@NotificationService, PlayRecorderActivity::class.java)
            }
            title == resources.getString(R.string.recording) -> {
                Intent(this@NotificationService, CoreActivity::class.java)
            }
            else -> Intent(this@NotificationService, SplashActivity::class.java)
        }

        // Assigning flags replaces any earlier flags. With SINGLE_TOP added, a running instance of
        // the target is reused instead of a new one being stacked.
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        //Create PendingIntent
        val resultPendingIntent = PendingIntent.getActivity(applicationContext, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT)

        // Only the pre-O branch uses this sound; from API 26 the channel's settings govern sound.
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val builder = when {
            // From API 26 importance comes from the channel, so priority and sound are set only in
            // the older branch.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> Notification.Builder(this@NotificationService, "CHANNEL_ID")
                    .setContentIntent(resultPendingIntent)
                    .setSmallIcon(R.drawable.ic_stat_name)
                    .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setStyle(Notification.BigTextStyle().bigText(message))
            else -> Notification.Builder(this@NotificationService)
                    .setContentIntent(resultPendingIntent)
                    .setSmallIcon(R.drawable.ic_stat_name)
                    .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentTitle(title)
                    .setStyle(Notification.BigTextStyle().bigText(message))
                    .setSound(sound)
        }
        // The message is both the collapsed text and the expanded big text.
        mNotification = builder.setContentText(message).build()
        notificationManager.notify(notificationId, mNotification)

    }

    companion object
}
