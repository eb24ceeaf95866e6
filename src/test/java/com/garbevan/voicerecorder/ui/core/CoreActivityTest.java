/*
 * Drives CoreActivity through its bottom navigation and its BACK handling, with a fresh activity
 * for each test. Tabs are clicked on the navigation's item views, and the fragment in fl_container
 * and the toolbar title are checked after each switch. The BACK test moves the main looper's clock
 * to cross the two-second window.
 */
package com.garbevan.voicerecorder.ui.core;

import android.support.design.internal.BottomNavigationMenuView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.ui.list.RecordListFragment;
import com.garbevan.voicerecorder.ui.record.RecordFragment;
import com.garbevan.voicerecorder.ui.settings.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.garbevan.voicerecorder.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreActivityTest {

    private CoreActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, and idle() lets posted work
        // finish so the first fragment is in place.
        activity = Robolectric.buildActivity(CoreActivity.class).setup().get();
        idle();
    }

    // The record tab shows first; the bottom navigation swaps in the list and the settings with their titles.
    @Test
    public void bottomNavigationSwapsFragmentsAndTitles() {
        assertScreen(RecordFragment.class, "Record Voice");
        tab(1);
        assertScreen(RecordListFragment.class, "Recordings");
        tab(2);
        assertScreen(SettingsFragment.class, "Settings");
    }

    // BACK warns first; a second BACK within two seconds exits, one after two seconds only warns again.
    @Test
    public void backTwiceWithinTwoSecondsExits() {
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 2001 ms is just past the window, so the second press counts as a first press and shows a
        // second toast.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // 1900 ms falls inside the window opened by the last press, so this press finishes the
        // activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private void tab(int index) {
        // The navigation's first child is its menu view, and its children are the item views in
        // menu order, so index 1 is the list and index 2 is the settings.
        ViewGroup navigation = activity.findViewById(R.id.bottom_navigation);
        ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(index).performClick();
        idle();
    }

    private void assertScreen(Class<?> fragment, String title) {
        assertEquals(fragment, activity.getFragmentManager().findFragmentById(R.id.fl_container).getClass());
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }
}
