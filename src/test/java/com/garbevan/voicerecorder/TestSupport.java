package com.garbevan.voicerecorder;

import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.garbevan.voicerecorder.waveform.WaveformStorage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.koin.android.architecture.ext.KoinComponentExtKt;
import org.koin.standalone.KoinComponent;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: the main looper, Rx time, the recordings folder. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        // Runs the tasks due at the looper's current time. Later delayed tasks wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Rx timers run on the returned scheduler, whose time only moves when the test advances it;
     * io work runs at once on the calling thread. Undo with RxJavaPlugins.reset().
     */
    public static TestScheduler testScheduler() {
        TestScheduler scheduler = new TestScheduler();
        // interval uses the computation scheduler, so app timers tick only when the test advances
        // this scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        // Trampoline runs subscribeOn(io) work on the calling thread, so the test sees it without
        // waiting.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        return scheduler;
    }

    /** Moves Rx time and the main looper on together, running what falls due. */
    public static void advance(TestScheduler scheduler, long seconds) {
        // Rx time moves first so the ticks are posted to the main looper. idleFor then delivers
        // them to the observeOn(mainThread) subscribers.
        scheduler.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The app's recordings folder, emptied. */
    public static File emptyRecordingsDir() {
        File dir = new File(WaveformStorage.StorageHelper.getRecordingsDir());
        // This removes the folder itself as well, and mkdirs creates it again.
        deleteTree(dir);
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes a recording of the given size, known to the media player and the metadata reader as
     * lasting the given milliseconds.
     */
    public static File recording(File file, int bytes, int durationMs) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is zero bytes. The media shadows take the duration from knownMedia, not
            // from the file.
            out.write(new byte[bytes]);
        }
        knownMedia(file.getAbsolutePath(), durationMs);
        return file;
    }

    /** Tells the media player and the metadata reader how long the file at path lasts. */
    public static void knownMedia(String path, int durationMs) {
        DataSource source = DataSource.toDataSource(path);
        // A preparation delay of 0 lets prepare complete at once.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
    }

    private static void deleteTree(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            deleteTree(child);
        }
        // The result is ignored, so a file that cannot be deleted stays.
        file.delete();
    }

    /**
     * The container's one instance of (or new factory instance for) the given type, looked up by
     * class as the app does.
     */
    public static <T> T resolve(Class<T> type) {
        // The empty KoinComponent only gives access to getByClass. No definition, or more than
        // one, for the class throws NoBeanDefFoundException.
        return KoinComponentExtKt.getByClass(new KoinComponent() {
        }, type, Collections::emptyMap);
    }
}
