/*
 * Tests PlayRecorderViewModel on a TestScheduler taken from TestSupport. One test runs the
 * playback timer from an offset past the clip's end and counts finish events with an
 * always-resumed owner. The other checks how skipBy changes the play count held in AppDataManager.
 * RxJavaPlugins is reset after each test so scheduler or handler overrides set during one test do
 * not reach the next.
 */
package com.garbevan.voicerecorder.ui.play;

import android.arch.lifecycle.LifecycleOwner;

import com.garbevan.voicerecorder.TestSupport;
import com.garbevan.voicerecorder.data.AppDataManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PlayRecorderViewModelTest {

    /**
     * JUnit builds a new test instance for each test method, so this resolve call runs once per
     * test.
     */
    private final PlayRecorderViewModel viewModel = TestSupport.resolve(PlayRecorderViewModel.class);

    @After
    public void tearDown() {
        // Clears every hook set through RxJavaPlugins, such as scheduler overrides and error
        // handlers, and restores the library defaults.
        RxJavaPlugins.reset();
    }

    // startTimer counts elapsed/progress up from the offset and remaining down, then finishes once.
    @Test
    public void timerFromOffsetRunsToTheEnd() {
        TestScheduler scheduler = TestSupport.testScheduler();
        AtomicInteger finished = new AtomicInteger();
        // The owner always reports RESUMED, so the observer stays active and each finish event is
        // counted at once; the listener hook can do nothing because the state never changes.
        viewModel.getFinishEvent().observe(new LifecycleOwner() {
            public State lifecycleState() {
                return State.RESUMED;
            }

            public void addLifecycleListener(Runnable listener) {
            }
        }, t -> finished.incrementAndGet());
        // With a duration of 10 and an offset of 4, two scheduler seconds must leave progress at 5
        // and remaining at 5, and the two always add up to the maximum of 10.
        viewModel.setPlaybackDuration(10);
        viewModel.startTimer(4);
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS);
        TestSupport.idle();
        assertEquals("00:05", viewModel.getElapsedText().get());
        assertEquals(5, (int) viewModel.getProgress().get());
        assertEquals(10, (int) viewModel.getMaxProgress().get());
        assertEquals("-00:05", viewModel.getRemainingText().get());
        assertEquals(0, finished.get());
        // Four more seconds move the timer past the duration, and the values clamp at the end:
        // elapsed 10, remaining 0, and exactly one finish event.
        scheduler.advanceTimeBy(4, TimeUnit.SECONDS);
        TestSupport.idle();
        assertEquals("00:10", viewModel.getElapsedText().get());
        assertEquals(10, (int) viewModel.getProgress().get());
        assertEquals("-00:00", viewModel.getRemainingText().get());
        assertEquals(1, finished.get());
        // Advancing beyond the end must not fire the event again, so the timer has to stop after
        // it finishes.
        scheduler.advanceTimeBy(4, TimeUnit.SECONDS);
        TestSupport.idle();
        assertEquals(1, finished.get());
    }

    // skipBy(n) adds n to the stored play count; skipBy(0) resets it.
    @Test
    public void skipByAddsOrResetsThePlayCount() {
        // The assertions rely on resolve returning the same AppDataManager that the view model
        // writes to.
        AppDataManager data = TestSupport.resolve(AppDataManager.class);
        viewModel.skipBy(2);
        viewModel.skipBy(3);
        assertEquals(5, data.getPlayCount());
        viewModel.skipBy(0);
        assertEquals(0, data.getPlayCount());
    }
}
