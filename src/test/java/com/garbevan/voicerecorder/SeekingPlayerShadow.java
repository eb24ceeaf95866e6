package com.garbevan.voicerecorder;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The media player as a device has it: while a seek is pending, the position is its target
 * (Robolectric's player keeps the old position until the seek completes on the looper).
 */
@Implements(MediaPlayer.class)
public class SeekingPlayerShadow extends ShadowMediaPlayer {
    @Implementation
    @Override
    protected int getCurrentPosition() {
        // getPendingSeek() is negative when no seek is pending. A pending seek to 5000 ms reads as
        // 5000 until it completes.
        return getPendingSeek() >= 0 ? getPendingSeek() : super.getCurrentPosition();
    }
}
