/*
 * Runs the record screen inside CoreActivity from start to finish, using Robolectric shadows, a
 * TestScheduler for every timer and an empty recordings directory. setUp grants the audio and
 * storage permissions before it builds the activity and records each MediaPlayer created. It then
 * reads the fragment's RecordBinding from its root view's tag. Helpers click and idle, record a
 * two-second clip, and fill in the name dialog. Tests then check the bound views, the files in
 * dir, dialogs, toasts and started services. The Recorder shadow writes a file when recording
 * starts and reports a fixed amplitude, so the waveform has data to draw.
 */
package com.garbevan.voicerecorder.ui.record;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.internal.BottomNavigationMenuView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.SeekingPlayerShadow;
import com.garbevan.voicerecorder.binding.RecordBinding;
import com.garbevan.voicerecorder.ui.core.CoreActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.garbevan.voicerecorder.TestSupport.advance;
import static com.garbevan.voicerecorder.TestSupport.emptyRecordingsDir;
import static com.garbevan.voicerecorder.TestSupport.idle;
import static com.garbevan.voicerecorder.TestSupport.knownMedia;
import static com.garbevan.voicerecorder.TestSupport.testScheduler;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recorder and SeekingPlayerShadow replace the default shadows for these classes, and NATIVE
 * graphics lets View.draw produce real pixels for the waveform check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordFragmentTest.Recorder.class, SeekingPlayerShadow.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordFragmentTest {

    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            super.start();
            // Writes 64 zero bytes to the output path as soon as recording starts, so the file
            // exists at once; recordsAndStops lists dir right after the first click.
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[64]);
            } catch (IOException e) {
                // start() cannot declare IOException, so it is wrapped in an unchecked exception
                // and fails the test.
                throw new RuntimeException(e);
            }
        }

        @Implementation
        protected int getMaxAmplitude() {
            // A constant, non-zero amplitude gives every waveform sample a visible height.
            return 16000;
        }
    }


    // setUp assigns all of these again for each test; the create listener overwrites player, so it
    // always points at the newest MediaPlayer.
    private TestScheduler scheduler;
    private File dir;
    private MediaPlayer player;
    private ActivityController<CoreActivity> controller;
    private CoreActivity activity;
    private RecordBinding binding;

    @Before
    public void setUp() {
        scheduler = testScheduler();
        dir = emptyRecordingsDir();
        // Permissions are granted before the activity is built so the fragment sees them during
        // setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
        controller = Robolectric.buildActivity(CoreActivity.class).setup();
        activity = controller.get();
        idle();
        // The fragment in fl_container keeps its RecordBinding as the tag of its root view; the
        // cast fails if the tag holds anything else.
        binding = (RecordBinding) activity.getFragmentManager().findFragmentById(R.id.fl_container).getView().getTag();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void click(View view) {
        // Every click idles afterwards so that work posted by the handler runs before the next
        // step.
        view.performClick();
        idle();
    }

    // Start, advance two scheduler seconds, then stop: this leaves one finished recording with the
    // controls visible.
    private void record() {
        click(binding.recordButton);
        advance(scheduler, 2);
        click(binding.recordButton);
    }

    private String text(TextView view) {
        return view.getText().toString();
    }

    // While recording, the title reads recording and the controls are GONE; when idle, it reads
    // record_voice and the controls are VISIBLE.
    private void assertRecording(boolean recording) {
        assertEquals(activity.getString(recording ? R.string.recording : R.string.record_voice), text(binding.titleText));
        assertEquals(recording ? View.GONE : View.VISIBLE, binding.controlsLayout.getVisibility());
    }

    private AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void saveAs(String name) {
        click(binding.shareText);
        ((EditText) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(0)).setText(name);
        dialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
    }

    // Record: the file is written, the time counts, the waveform fills, a second click stops.
    @Test
    public void recordsAndStops() {
        click(binding.recordButton);
        assertRecording(true);
        // The generated name is "recording_", then eight digits, then three two-digit groups
        // joined by underscores, then ".mp3".
        assertTrue(dir.list()[0].matches("recording_\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.mp3"));
        advance(scheduler, 3);
        assertEquals("00:00:03", text(binding.elapsedText));
        assertTrue(binding.elapsedText.isShown());
        View waveform = binding.waveformView;
        Bitmap bitmap = Bitmap.createBitmap(waveform.getWidth(), waveform.getHeight(), Bitmap.Config.ARGB_8888);
        waveform.draw(new Canvas(bitmap));
        int[] row = new int[bitmap.getWidth()];
        // Reads one pixel row at a third of the view's height; an ARGB value of 0 is fully
        // transparent, so any non-zero pixel shows the waveform drew there.
        bitmap.getPixels(row, 0, row.length, 0, bitmap.getHeight() / 3, row.length, 1);
        assertTrue(Arrays.stream(row).anyMatch(pixel -> pixel != 0));
        click(binding.recordButton);
        assertRecording(false);
    }

    // Max time: the chosen duration shows, stays checked and ends the next recording by itself.
    @Test
    public void maxTimeEndsTheRecording() {
        // saveText opens the max-time list; choosing item 1 and confirming shows 00:05:00.
        click(binding.saveText);
        shadowOf(dialog()).clickOnItem(1);
        dialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("00:05:00", text(binding.durationText));
        click(binding.saveText);
        // When the list opens again, item 1 is still checked, so the choice was kept.
        assertEquals(1, dialog().getListView().getCheckedItemPosition());
        dialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("00:05:00", text(binding.durationText));
        click(binding.recordButton);
        // At 299 seconds the recording is still running, and the 300th second (exactly 00:05:00)
        // ends it without a click.
        advance(scheduler, 299);
        assertRecording(true);
        advance(scheduler, 1);
        assertRecording(false);
    }

    // Save: the name dialog renames the file and shows the saved alert; a taken name is refused;
    // cancelling the dialog deletes the recording.
    @Test
    public void saveRenamesOrDeletes() {
        record();
        saveAs("memo");
        assertArrayEquals(new String[]{"memo.mp3"}, dir.list());
        // The saved alert's message starts with the full path of the renamed file, and it cannot
        // be cancelled, so only its positive button closes it.
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith(new File(dir, "memo.mp3").getPath()));
        assertFalse(shadowOf(dialog()).isCancelable());
        click(dialog().getButton(BUTTON_POSITIVE));
        // The second recording gets its own generated name, which gives two files.
        record();
        assertEquals(2, dir.list().length);
        // Saving under a name already taken leaves both files in place and shows the
        // rec_rename_fail toast.
        saveAs("memo");
        assertEquals(2, dir.list().length);
        assertEquals(activity.getString(R.string.rec_rename_fail), ShadowToast.getTextOfLatestToast());
        // Opening the name dialog again and pressing its negative button deletes the unsaved
        // recording, leaving only memo.mp3 with the controls hidden.
        click(binding.shareText);
        click(dialog().getButton(BUTTON_NEGATIVE));
        assertArrayEquals(new String[]{"memo.mp3"}, dir.list());
        assertEquals(View.GONE, binding.controlsLayout.getVisibility());
    }

    // Playback: play, pause, resume and seek move the player, the time text and the seek bar.
    @Test
    public void playsPausesResumesAndSeeks() {
        record();
        // Registers the file as a 10 000 ms clip so the player can prepare it; the seek bar counts
        // whole seconds, which makes progress 2 after two seconds.
        knownMedia(dir.listFiles()[0].getPath(), 10_000);
        click(binding.playButton);
        assertTrue(player.isPlaying());
        advance(scheduler, 2);
        assertEquals("00:00:02", text(binding.elapsedText));
        // The remaining time is 10 − 2 = 8 seconds, shown with a leading minus.
        assertEquals("-00:00:08", text(binding.positionText));
        assertEquals(2, binding.seekBar.getProgress());
        // The second click pauses, and two more scheduler seconds leave the elapsed text
        // unchanged.
        click(binding.playButton);
        assertFalse(player.isPlaying());
        advance(scheduler, 2);
        assertEquals("00:00:02", text(binding.elapsedText));
        click(binding.playButton);
        advance(scheduler, 1);
        assertEquals("00:00:03", text(binding.elapsedText));
        // After resuming and one more second, the player position is 3 × 1000 ms.
        assertEquals(3000, player.getCurrentPosition());
        // Calls the listener by hand around setProgress to act like a user drag: start tracking,
        // move to 6, stop tracking.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(binding.seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(binding.seekBar);
        binding.seekBar.setProgress(6);
        listener.onStopTrackingTouch(binding.seekBar);
        idle();
        advance(scheduler, 1);
        // One second after seeking to 6, the player sits at 7000 ms and the text and the bar both
        // show 7.
        assertEquals(7000, player.getCurrentPosition());
        assertEquals("00:00:07", text(binding.elapsedText));
        assertEquals(7, binding.seekBar.getProgress());
    }

    // Leaving the screen releases the player and drops a playback load still on its way.
    @Test
    public void leavingReleasesThePlayerAndDropsALoad() {
        List<Throwable> crashes = new ArrayList<>();
        // Collects errors that RxJava cannot deliver instead of letting them crash; the test
        // expects none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        record();
        knownMedia(dir.listFiles()[0].getPath(), 10_000);
        // performClick with no idle leaves the playback load still pending when the screen
        // changes.
        binding.playButton.performClick();
        // Keeps this player now, because a later create would overwrite the field.
        MediaPlayer released = player;
        ((BottomNavigationMenuView) ((ViewGroup) activity.findViewById(R.id.bottom_navigation)).getChildAt(0)).getChildAt(1).performClick();
        activity.getFragmentManager().executePendingTransactions();
        idle();
        // END is the MediaPlayer state after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(released).getState());
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    // Leaving while recording notifies after 3 s; coming back before then does not.
    @Test
    public void leavingWhileRecordingNotifies() {
        click(binding.recordButton);
        // Two seconds in the background and then a resume stay under the 3-second delay, so no
        // service starts.
        controller.pause();
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS);
        controller.resume();
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        controller.pause();
        // A full three seconds in the background starts the notification service, with the
        // recording file's name as its message.
        scheduler.advanceTimeBy(3, TimeUnit.SECONDS);
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(activity.getString(R.string.recording), service.getStringExtra("title"));
        assertEquals(dir.list()[0], service.getStringExtra("message"));
    }
}
