/*
 * Calls the static ListBindings setters on one plain TextView and reads back its text. It checks
 * the file name, the size in KB and the formatted duration, each with its fallback.
 */
package com.garbevan.voicerecorder.ui.list;

import android.widget.TextView;

import com.garbevan.voicerecorder.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListBindingsTest {

    /**
     * Each setter overwrites the text, so one view serves every call in a test.
     */
    private final TextView view = new TextView(RuntimeEnvironment.getApplication());

    // setFileName shows the last path segment, or a fallback for no name.
    @Test
    public void fileName() {
        ListBindings.setFileName(view, "/sdcard/rec/a.m4a");
        assertEquals("a.m4a", view.getText().toString());
        ListBindings.setFileName(view, null);
        assertEquals("File name not found", view.getText().toString());
    }

    // setFileSize rounds KB down; a missing file shows 0KB.
    @Test
    public void fileSize() throws Exception {
        // 2047 bytes is one byte short of 2 KB, and 2047 / 1024 rounds down to 1, which gives 1KB.
        File file = TestSupport.recording(new File(TestSupport.emptyRecordingsDir(), "a.mp3"), 2047, 1000);
        ListBindings.setFileSize(view, file.getAbsolutePath());
        assertEquals("1KB", view.getText().toString());
        ListBindings.setFileSize(view, file.getAbsolutePath() + ".missing");
        assertEquals("0KB", view.getText().toString());
    }

    // setDuration formats the metadata duration; an unreadable file shows zero.
    @Test
    public void duration() {
        // 75 900 ms is 75.9 s; the fraction is dropped, which gives 1 min 15 s.
        TestSupport.knownMedia("/sdcard/short.mp3", 75_900);
        ListBindings.setDuration(view, "/sdcard/short.mp3");
        assertEquals("00:01:15", view.getText().toString());
        // No duration is registered for this path.
        ListBindings.setDuration(view, "/sdcard/unknown.mp3");
        assertEquals("00:00:00", view.getText().toString());
    }
}
