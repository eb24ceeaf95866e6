/*
 * Tests RecordViewModel with no UI. It runs the record and play timers on a TestScheduler, maps a
 * time-limit value to a dialog row, and changes the record count stored in AppDataManager. Events
 * are counted by observing each SingleLiveEvent on a FragmentActivity that has been set up, so the
 * owner is active and every event reaches its counter. RxJavaPlugins is reset after each test.
 */
package com.garbevan.voicerecorder.ui.record;

import android.support.v4.app.FragmentActivity;

import com.garbevan.voicerecorder.common.livedata.SingleLiveEvent;
import com.garbevan.voicerecorder.data.AppDataManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static com.garbevan.voicerecorder.TestSupport.advance;
import static com.garbevan.voicerecorder.TestSupport.resolve;
import static com.garbevan.voicerecorder.TestSupport.testScheduler;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecordViewModelTest {

    private RecordViewModel viewModel;
    private TestScheduler scheduler;

    @Before
    public void setUp() {
        scheduler = testScheduler();
        viewModel = resolve(RecordViewModel.class);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Each call builds its own activity as the owner; the counter goes up once for each event
     * delivered.
     */
    private AtomicInteger count(SingleLiveEvent<Void> event) {
        AtomicInteger count = new AtomicInteger();
        event.observe(Robolectric.buildActivity(FragmentActivity.class).setup().get(), it -> count.incrementAndGet());
        return count;
    }

    // The record timer ends the recording exactly at the chosen maximum.
    @Test
    public void recordTimerFiresAtTheMaximum() {
        AtomicInteger finished = count(viewModel.getRecordFinishedEvent());
        viewModel.getSelectedTimeFrame().set("1");
        // A selected value of "1" gives a 60-second limit, as the assertions below show: no finish
        // at 59 s, a finish at 60 s.
        viewModel.updateTimeFrame();
        viewModel.startTimer("record", 1);
        advance(scheduler, 59);
        assertEquals("00:00:59", viewModel.getElapsedText().get());
        assertEquals(0, finished.get());
        advance(scheduler, 1);
        assertEquals(1, finished.get());
    }

    // The play timer shows elapsed and remaining time and ends at the clip's end.
    @Test
    public void playTimerShowsRemainingTimeAndFiresAtTheEnd() {
        AtomicInteger finished = count(viewModel.getPlayFinishedEvent());
        // A clip of 5 seconds: after 2 seconds, the remaining text is 5 − 2 = 3 with a minus sign.
        viewModel.onPlayStarted(5);
        viewModel.startTimer("play", 0);
        advance(scheduler, 2);
        assertEquals("00:00:02", viewModel.getElapsedText().get());
        assertEquals("-00:00:03", viewModel.getPositionText().get());
        // Nothing fires at 4 seconds; the fifth second reaches the clip's end and fires once.
        advance(scheduler, 2);
        assertEquals(0, finished.get());
        advance(scheduler, 1);
        assertEquals(1, finished.get());
    }

    // The dialog's checked row: a listed value, "No limit" (1440) last, anything else the first.
    @Test
    public void recordingTimeIndex() {
        // "5" is the second row (index 1), and "7" is not listed, so it falls back to index 0.
        assertEquals(1, viewModel.getRecordingTimeIndex("5"));
        assertEquals(6, viewModel.getRecordingTimeIndex("1440"));
        assertEquals(0, viewModel.getRecordingTimeIndex("7"));
    }

    // A zero step resets the stored record count, other steps add to it.
    @Test
    public void adjustRecordingLimit() {
        AppDataManager data = resolve(AppDataManager.class);
        // Starting from 4, a step of 3 gives 7, and a step of 0 then sets the count back to 0.
        data.setRecordCount(4);
        viewModel.adjustRecordingLimit(3);
        assertEquals(7, data.getRecordCount());
        viewModel.adjustRecordingLimit(0);
        assertEquals(0, data.getRecordCount());
    }
}
