/*
 * Drives the recordings list inside CoreActivity. openList can grant storage permission, switches
 * to the list tab and returns the list's binding, and row() reads each item's binding. Files are
 * written with TestSupport into a fresh folder, and the tests check the rows, pull-to-refresh,
 * reloads held back while stopped, the player intent, the long-press options and the permission
 * request.
 */
package com.garbevan.voicerecorder.ui.list;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.Observable;
import android.net.Uri;
import android.support.design.internal.BottomNavigationMenuView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.TestSupport;
import com.garbevan.voicerecorder.binding.ListRecorderBinding;
import com.garbevan.voicerecorder.binding.RecordedVoiceItemBinding;
import com.garbevan.voicerecorder.ui.core.CoreActivity;
import com.garbevan.voicerecorder.ui.play.PlayRecorderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordListFragmentTest {

    /**
     * The two storage permissions, in the order the request is expected to list them.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private File dir;
    private ActivityController<CoreActivity> controller;

    @Before
    public void setUp() {
        // Each test starts on an empty folder, so row counts depend only on the files that test
        // writes.
        dir = TestSupport.emptyRecordingsDir();
    }

    // The folder's recordings (subfolders too) show under the ad row; the search filters them.
    @Test
    public void listsRecordingsUnderTheAdAndFilters() throws Exception {
        // 2048 bytes shows as 2KB and 65 000 ms as 00:01:05. 3100 bytes rounds down to 3KB, and
        // bravo sits in a subfolder.
        TestSupport.recording(new File(dir, "alpha.mp3"), 2048, 65_000);
        TestSupport.recording(new File(dir, "sub/bravo.mp3"), 3100, 5_000);
        ListRecorderBinding list = openList(true);
        // There are three rows: the ad row at index 0 plus the two recordings.
        assertEquals(3, list.recyclerView.getChildCount());
        assertEquals(View.GONE, row(list, 0).clNormalItem.getVisibility());
        // The rows are compared as sets because the test does not fix the order of the two
        // recordings.
        assertEquals(new HashSet<>(Arrays.asList("alpha.mp3 2KB 00:01:05", "bravo.mp3 3KB 00:00:05")),
                new HashSet<>(Arrays.asList(text(row(list, 1)), text(row(list, 2)))));

        // An upper-case query against a lower-case name, so the match ignores case.
        list.searchEditText.setText("BRAVO");
        // The filtered list does not appear at once. The loop idles and sleeps until two rows
        // show, and stops after 200 rounds so that a failure ends at the assertion below rather
        // than hanging.
        for (int i = 0; i < 200 && list.recyclerView.getChildCount() != 2; i++) {
            TestSupport.idle();
            Thread.sleep(10);
        }
        assertEquals(2, list.recyclerView.getChildCount());
        assertEquals(View.GONE, row(list, 0).clNormalItem.getVisibility());
        assertEquals("bravo.mp3 3KB 00:00:05", text(row(list, 1)));
    }

    // A pull reloads the list; while a reload is pending further requests add no reload.
    @Test
    public void pullToRefreshReloadsOncePerPendingReload() throws Exception {
        TestSupport.recording(new File(dir, "alpha.mp3"), 10, 1_000);
        ListRecorderBinding list = openList(true);
        // This file is written after the list loaded, so it only shows if the pull reloads.
        TestSupport.recording(new File(dir, "bravo.mp3"), 10, 1_000);
        pull(list.swipeRefreshLayout);
        TestSupport.idle();
        assertEquals(3, list.recyclerView.getChildCount());
        assertFalse(list.swipeRefreshLayout.isRefreshing());

        AtomicInteger reloads = new AtomicInteger();
        // The callback counts change notifications on the recordings field, which stand for
        // completed reloads.
        list.getViewModel().getRecordings().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                reloads.incrementAndGet();
            }
        });
        // While the activity is stopped, requests are held back instead of reloading.
        controller.pause().stop();
        TestSupport.recording(new File(dir, "charlie.mp3"), 10, 1_000);
        // Two requests arrive while stopped: a pull and a direct requestReload call.
        pull(list.swipeRefreshLayout);
        list.getViewModel().requestReload();
        TestSupport.idle();
        // The spinner stays on and nothing reloads while the request waits.
        assertTrue(list.swipeRefreshLayout.isRefreshing());
        assertEquals(0, reloads.get());
        controller.start().resume();
        TestSupport.idle();
        // On start, the pending requests produce exactly one reload, which picks up charlie: the
        // ad row plus three recordings makes 4 rows.
        assertEquals(1, reloads.get());
        assertEquals(4, list.recyclerView.getChildCount());
        assertFalse(list.swipeRefreshLayout.isRefreshing());
    }

    // Tapping a row opens the player on that file.
    @Test
    public void tapOpensThePlayer() throws Exception {
        File file = TestSupport.recording(new File(dir, "alpha.mp3"), 10, 1_000);
        ListRecorderBinding list = openList(true);
        // Child 1 is the first recording; child 0 is the ad row.
        list.recyclerView.getChildAt(1).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PlayRecorderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), started.getStringExtra("audio_path"));
    }

    // Long-press options share, rename (never over another recording) and delete the recording.
    @Test
    public void longPressSharesRenamesAndDeletes() throws Exception {
        File file = TestSupport.recording(new File(dir, "alpha.mp3"), 10, 1_000);
        ListRecorderBinding list = openList(true);
        chooseOption(list, 0);
        // Share goes out as a chooser that wraps ACTION_SEND. Its stream is a content URI under
        // the app's provider authority, and the file's absolute path ends that URI's path.
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.garbevan.voicerecorder.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(file.getAbsolutePath()));

        chooseOption(list, 1);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The rename dialog's view holds the EditText as its first child, prefilled with the name
        // minus .mp3.
        EditText name = (EditText) ((ViewGroup) shadowOf(nameDialog).getView()).getChildAt(0);
        assertEquals("alpha", name.getText().toString());
        name.setText("renamed");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        File renamed = new File(dir, "renamed.mp3");
        assertTrue(renamed.exists());
        assertFalse(file.exists());
        assertEquals("renamed.mp3", row(list, 1).tvAudioFileName.getText().toString());

        // taken is 20 bytes against 10 for the renamed file, so its length shows whether it was
        // overwritten.
        File taken = TestSupport.recording(new File(dir, "taken.mp3"), 20, 1_000);
        chooseOption(list, 1);
        nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(nameDialog).getView()).getChildAt(0)).setText("taken");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(renamed.exists());
        assertEquals(20, taken.length());

        chooseOption(list, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertFalse(renamed.exists());
        assertEquals(2, list.recyclerView.getChildCount());
    }

    // Without storage permission, resuming the list asks for it; a refusal is not asked again at once.
    @Test
    public void asksForStoragePermission() {
        openList(false);
        // Robolectric records the runtime permission request as an activity started for result
        // with ACTION_REQUEST_PERMISSIONS.
        Intent request = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertArrayEquals(STORAGE, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // The activity is paused while the request is answered, as when the system dialog covers
        // it, and the result denies both permissions.
        controller.pause();
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        controller.resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }

    private static void chooseOption(ListRecorderBinding list, int option) {
        // A long press on child 1, the first recording row, opens the options dialog, where option
        // 0 shares, 1 renames and 2 deletes.
        list.recyclerView.getChildAt(1).performLongClick();
        TestSupport.idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        TestSupport.idle();
    }

    private static void pull(View view) {
        // A drag of 64 dp, converted to pixels with the display density. The down, move and up
        // events all share x = 5, so the gesture is purely vertical.
        float distance = 64 * view.getResources().getDisplayMetrics().density;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 5, 5 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, 5, 5 + distance, 0));
    }

    private ListRecorderBinding openList(boolean granted) {
        if (granted) {
            // Permission is granted before the activity is built, so the list sees it when it
            // first resumes.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        controller = Robolectric.buildActivity(CoreActivity.class).setup();
        ((BottomNavigationMenuView) ((ViewGroup) controller.get().findViewById(R.id.bottom_navigation)).getChildAt(0)).getChildAt(1).performClick();
        TestSupport.idle();
        return (ListRecorderBinding) controller.get().findViewById(R.id.clListFragment).getTag();
    }

    private static RecordedVoiceItemBinding row(ListRecorderBinding list, int index) {
        return (RecordedVoiceItemBinding) list.recyclerView.getChildAt(index).getTag();
    }

    private static String text(RecordedVoiceItemBinding row) {
        // Joins name, size and duration with single spaces, matching the expected strings such as
        // "alpha.mp3 2KB 00:01:05".
        return row.tvAudioFileName.getText() + " " + row.tvFileSize.getText() + " " + row.tvRecordingDuration.getText();
    }
}
