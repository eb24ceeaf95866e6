/*
 * Opens PoliciesActivity with an Intent whose "which_policies_to_load_key" extra picks a page,
 * then checks the toolbar title, the left button, the WebView content and the progress bar. The
 * open helper builds and sets up the activity and then idles, so the page load has finished before
 * the assertions run. The expected HTML is read from src/main/assets, which makes the test compare
 * against the shipped asset files.
 */
package com.garbevan.voicerecorder.ui.policies;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garbevan.voicerecorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.garbevan.voicerecorder.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PoliciesActivityTest {

    // Each known key titles the toolbar, loads its page from the assets and hides the progress bar.
    @Test
    public void knownKeysShowTheirPage() throws Exception {
        // Each row pairs an extra key with its expected toolbar title, and the key with ".html"
        // appended also names the asset file.
        String[][] pages = {{"about", "About"}, {"privacy_policy", "Privacy Policy"}, {"terms_conditions", "Terms & Conditions"}};
        for (String[] page : pages) {
            PoliciesActivity activity = open(page[0]);
            assertEquals(page[1], ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ibtnLeft).getVisibility());
            // The path is relative to the working directory, so the test must run from the module
            // root or it cannot find the file.
            String html = new String(Files.readAllBytes(Paths.get("src/main/assets", page[0] + ".html")), StandardCharsets.UTF_8);
            // The shadow records the most recent loadDataWithBaseURL call, and its data must equal
            // the whole asset decoded as UTF-8.
            assertEquals(html, shadowOf((WebView) activity.findViewById(R.id.wvPolicies)).getLastLoadDataWithBaseURL().data);
            // The progress bar is found by position as the second child of the root layout, so
            // reordering that layout breaks this check.
            assertEquals(View.GONE, ((ViewGroup) activity.findViewById(R.id.clActivityPolicies)).getChildAt(1).getVisibility());
        }
    }

    // An unknown key keeps the default toolbar and loads no page.
    @Test
    public void unknownKeyChangesNothing() {
        PoliciesActivity activity = open("unknown");
        // The title stays at the layout default and the left button at INVISIBLE, not GONE.
        assertEquals("Terms & Conditions", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ibtnLeft).getVisibility());
        // A null result means loadDataWithBaseURL was never called.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.wvPolicies)).getLastLoadDataWithBaseURL());
    }

    private PoliciesActivity open(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoliciesActivity.class)
                .putExtra("which_policies_to_load_key", key);
        PoliciesActivity activity = Robolectric.buildActivity(PoliciesActivity.class, intent).setup().get();
        idle();
        return activity;
    }
}
