package com.garbevan.voicerecorder.common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garbevan.voicerecorder.common.TimeUtilsKt.formatDuration;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsKtTest {

    // Below an hour "00:" leads the minutes; from an hour on the hours show as DateUtils gives them.
    @Test
    public void formatDurationAroundOneHour() {
        // 75 s is 1 min 15 s; 3599 s is the last value with the "00:" hour, 3600 s the first
        // without it.
        assertEquals("00:01:15", formatDuration(75));
        assertEquals("00:59:59", formatDuration(3599));
        assertEquals("1:00:00", formatDuration(3600));
    }
}
