/*
 * Tests the recordings listing of the WaveformStorage singleton over TestSupport's recordings
 * directory. Files nested in subfolders are found and empty folders are skipped. A missing folder
 * lists nothing until ensureRecordingsDir creates it again.
 */
package com.garbevan.voicerecorder.waveform;

import com.garbevan.voicerecorder.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WaveformStorageTest {

    // listRecordings walks subfolders and lists only files.
    @Test
    public void listsFilesOfSubfoldersToo() throws Exception {
        File dir = TestSupport.emptyRecordingsDir();
        File a = TestSupport.recording(new File(dir, "a.mp3"), 10, 1000);
        // b sits two folders down, so the listing must recurse; "empty" holds no files and must
        // not appear.
        File b = TestSupport.recording(new File(dir, "sub/deeper/b.mp3"), 10, 1000);
        new File(dir, "empty").mkdirs();
        Set<String> expected = new HashSet<>();
        expected.add(a.getAbsolutePath());
        expected.add(b.getAbsolutePath());
        // The results are compared as sets of absolute paths, so their order does not matter.
        assertEquals(expected, new HashSet<>(WaveformStorage.StorageHelper.getInstance().listRecordings()));
    }

    // A missing folder lists nothing; ensureRecordingsDir creates it.
    @Test
    public void missingFolderListsNothingUntilCreated() {
        File dir = TestSupport.emptyRecordingsDir();
        // Deleting works only because the directory is empty.
        dir.delete();
        WaveformStorage storage = WaveformStorage.StorageHelper.getInstance();
        assertTrue(storage.listRecordings().isEmpty());
        // ensureRecordingsDir returns true once it has created the directory again.
        assertTrue(storage.ensureRecordingsDir());
        assertTrue(dir.isDirectory());
    }
}
