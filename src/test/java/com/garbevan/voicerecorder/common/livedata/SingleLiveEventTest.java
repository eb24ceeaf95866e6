/*
 * Checks SingleLiveEvent against the replay that plain LiveData does. Two resumed activities
 * observe one event and append to one shared list, so the list shows exactly how many deliveries
 * each setValue caused.
 */
package com.garbevan.voicerecorder.common.livedata;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SingleLiveEventTest {

    // Each value reaches one observer once: not the second observer, not after a restart, not a late observer.
    @Test
    public void valueIsHandedOutOnce() {
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityController<FragmentActivity> second = Robolectric.buildActivity(FragmentActivity.class).setup();
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> seen = new ArrayList<>();
        event.observe(first.get(), seen::add);
        event.observe(second.get(), seen::add);

        event.setValue("one");
        // Stopping and restarting makes the first observer inactive and then active again, which
        // is the point where LiveData would redeliver its latest value.
        first.pause().stop().restart().start().resume();
        // A new owner, already resumed, starts observing after the value was set.
        event.observe(Robolectric.buildActivity(FragmentActivity.class).setup().get(), seen::add);
        assertEquals(Arrays.asList("one"), seen);

        event.setValue("two");
        assertEquals(Arrays.asList("one", "two"), seen);
    }
}
