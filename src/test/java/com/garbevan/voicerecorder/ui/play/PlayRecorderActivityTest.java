/*
 * Drives PlayRecorderActivity over three recordings of 10, 20 and 30 seconds, opened through the
 * audio_path extra. The tests step the playback timers with a TestScheduler. Each test reads the
 * elapsed text, the remaining text and the seek bar through the binding stored on the root view's
 * tag. The cases are play and pause, previous and next, seeking, the end of playback, the delayed
 * notification on leaving, and release on close. Indexes follow the order listRecordings returns,
 * and seconds() takes each length from the file name, so no test assumes that order.
 */
package com.garbevan.voicerecorder.ui.play;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.format.DateUtils;

import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.SeekingPlayerShadow;
import com.garbevan.voicerecorder.TestSupport;
import com.garbevan.voicerecorder.binding.PlayRecorderBinding;
import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.services.NotificationService;
import com.garbevan.voicerecorder.waveform.WaveformStorage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installs the custom SeekingPlayerShadow for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SeekingPlayerShadow.class)
public class PlayRecorderActivityTest {

    private TestScheduler scheduler;
    private List<String> paths;
    private ActivityController<PlayRecorderActivity> controller;
    private PlayRecorderBinding view;

    @Before
    public void setUp() throws Exception {
        scheduler = TestSupport.testScheduler();
        File dir = TestSupport.emptyRecordingsDir();
        // Writes 10.mp3, 20.mp3 and 30.mp3, and the duration argument is each name's seconds times
        // 1000.
        for (int seconds = 10; seconds <= 30; seconds += 10) {
            TestSupport.recording(new File(dir, seconds + ".mp3"), 10, seconds * 1000);
        }
        paths = WaveformStorage.StorageHelper.getInstance().listRecordings();
    }

    @After
    public void tearDown() {
        // Resets the Rx hooks so that anything set during a test, such as the error handler, does
        // not carry into the next test.
        RxJavaPlugins.reset();
    }

    // Opened with a path it shows that recording; play runs the timers, pause holds them, play resumes.
    @Test
    public void selectsTheRecordingAndPlaysPausesResumes() {
        open(1);
        int length = seconds(1);
        assertEquals(name(paths.get(1)), view.subtitleText.getText().toString());
        view.playPauseButton.performClick();
        TestSupport.idle();
        // After three advance steps the screen shows 2 s elapsed; for a 20 s file the remaining
        // text would be -00:18.
        TestSupport.advance(scheduler, 3);
        assertShows("00:02", "-" + DateUtils.formatElapsedTime(length - 2), 2);
        assertEquals(length, view.seekBar.getMax());
        assertNull(view.playPauseButton.getColorFilter());
        // While paused, three more steps change neither the texts nor the seek bar.
        view.playPauseButton.performClick();
        TestSupport.advance(scheduler, 3);
        assertShows("00:02", "-" + DateUtils.formatElapsedTime(length - 2), 2);
        assertNull(view.playPauseButton.getColorFilter());
        // Playing again continues from 2 s, and two steps reach 4 s.
        view.playPauseButton.performClick();
        TestSupport.idle();
        TestSupport.advance(scheduler, 2);
        assertShows("00:04", "-" + DateUtils.formatElapsedTime(length - 4), 4);
    }

    // Previous/next switch to the neighbouring recording and play it, never past either end.
    @Test
    public void previousAndNextStayWithinTheFolder() {
        open(2);
        // Forward on the last recording stays on it.
        view.forwardButton.performClick();
        TestSupport.idle();
        assertEquals(name(paths.get(2)), view.subtitleText.getText().toString());
        // Rewind moves to the previous recording, which starts at 0 with its whole length
        // remaining.
        view.rewindButton.performClick();
        TestSupport.idle();
        TestSupport.advance(scheduler, 1);
        assertEquals(name(paths.get(1)), view.subtitleText.getText().toString());
        assertShows("00:00", "-" + DateUtils.formatElapsedTime(seconds(1)), 0);
        // Two rewinds from index 1: the first reaches index 0 and the second stays there.
        view.rewindButton.performClick();
        view.rewindButton.performClick();
        TestSupport.idle();
        assertEquals(name(paths.get(0)), view.subtitleText.getText().toString());
    }

    // Letting go of the seek bar moves playback and the timers there.
    @Test
    public void seekBarMovesPlayback() {
        open(0);
        view.playPauseButton.performClick();
        TestSupport.idle();
        TestSupport.advance(scheduler, 2);
        view.seekBar.setProgress(6);
        // The listener is called directly, as when the finger lifts, so the player seeks to the
        // bar's 6 s.
        shadowOf(view.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(view.seekBar);
        TestSupport.idle();
        TestSupport.advance(scheduler, 1);
        assertShows("00:06", "-" + DateUtils.formatElapsedTime(seconds(0) - 6), 6);
        // Pause and then play keeps the position, so one step from 6 reaches 7.
        view.playPauseButton.performClick();
        view.playPauseButton.performClick();
        TestSupport.idle();
        TestSupport.advance(scheduler, 1);
        assertShows("00:07", "-" + DateUtils.formatElapsedTime(seconds(0) - 7), 7);
    }

    // The end stops playback and shows the interstitial, whose dismissal resets the play count.
    @Test
    public void endStopsAndShowsTheInterstitial() {
        open(0);
        int length = seconds(0);
        AppDataManager data = TestSupport.resolve(AppDataManager.class);
        view.playPauseButton.performClick();
        TestSupport.idle();
        // One step short of the end, the play count reads 1.
        TestSupport.advance(scheduler, length - 1);
        assertEquals(1, data.getPlayCount());
        // The last step ends playback: elapsed shows the full length, remaining shows 00:00 and
        // the bar sits at its maximum.
        TestSupport.advance(scheduler, 1);
        assertShows(DateUtils.formatElapsedTime(length), "00:00", length);
        assertEquals(0, data.getPlayCount());
    }

    // Leaving while playing notifies after 3 s with the file name; coming back before then does not.
    @Test
    public void leavingWhilePlayingNotifies() {
        open(0);
        view.playPauseButton.performClick();
        TestSupport.idle();
        controller.pause();
        // Paused for 2 s and then back, so the pending notification must not fire a second later.
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS);
        controller.resume();
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        controller.pause();
        // A new pause counts from zero, so nothing has started at 2 s and the service starts at 3
        // s.
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        assertEquals("Playing", service.getStringExtra("title"));
        assertEquals(name(paths.get(0)), service.getStringExtra("message"));
    }

    // Closing the screen releases the player, and a load still on its way is dropped.
    @Test
    public void closingReleasesThePlayerAndDropsALoad() {
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer the shadow creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        open(0);
        view.playPauseButton.performClick();
        TestSupport.idle();
        controller.pause().stop().destroy();
        // END is the state a MediaPlayer enters once released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        List<Throwable> crashes = new ArrayList<>();
        // Errors that Rx cannot deliver go to this list instead of the default handler.
        RxJavaPlugins.setErrorHandler(crashes::add);
        open(1);
        view.playPauseButton.performClick();
        // The activity is destroyed before idling, so the load started by play has not finished
        // yet.
        controller.pause().stop().destroy();
        TestSupport.idle();
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    private void open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayRecorderActivity.class)
                .putExtra("audio_path", paths.get(index));
        controller = Robolectric.buildActivity(PlayRecorderActivity.class, intent).setup();
        TestSupport.idle();
        // The binding is read from the tag of the activity's root view.
        view = (PlayRecorderBinding) controller.get().findViewById(R.id.clActivityPlay).getTag();
    }

    private static String name(String path) {
        return new File(path).getName();
    }

    private void assertShows(String elapsed, String remaining, int progress) {
        assertEquals(elapsed, view.dateText.getText().toString());
        assertEquals(remaining, view.titleText.getText().toString());
        assertEquals(progress, view.seekBar.getProgress());
    }

    private int seconds(int index) {
        // For example, 20.mp3 gives 20.
        return Integer.parseInt(name(paths.get(index)).replace(".mp3", ""));
    }
}
