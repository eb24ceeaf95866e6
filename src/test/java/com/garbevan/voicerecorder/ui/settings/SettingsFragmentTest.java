/*
 * Before each test, clicks the third bottom-navigation item of CoreActivity to open the settings
 * tab, then checks the content shown and the intent each row starts. The click helper takes the
 * first view under fl_container whose text matches, clicks it, idles, and returns the next
 * activity the shadow recorded as started. Each call therefore takes one started intent, in order.
 * WEB is the expected share text and also the fallback page for rating.
 */
package com.garbevan.voicerecorder.ui.settings;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.internal.BottomNavigationMenuView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbevan.voicerecorder.R;
import com.garbevan.voicerecorder.ui.core.CoreActivity;
import com.garbevan.voicerecorder.ui.policies.PoliciesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.garbevan.voicerecorder.TestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private static final String WEB = "http://play.google.com/store/apps/details?id=com.garbevan.voicerecorder";

    private CoreActivity activity;

    @Before
    public void openSettings() {
        activity = Robolectric.buildActivity(CoreActivity.class).setup().get();
        ViewGroup navigation = activity.findViewById(R.id.bottom_navigation);
        ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(2).performClick();
        idle();
    }

    // The tab shows the version and, once the ad has loaded, the native ad layout.
    @Test
    public void showsVersionAndNativeAd() {
        assertEquals("Version 0.0.13", ((TextView) activity.findViewById(R.id.tvAppVersion)).getText().toString());
        ViewGroup ad = activity.findViewById(R.id.nativeAdContainerSetting);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The native ad layout is inflated as the container's first child and holds
        // native_ad_title.
        assertNotNull(ad.getChildAt(0).findViewById(R.id.native_ad_title));
    }

    // About and privacy open their pages, share offers the store link, terms a feedback mail.
    @Test
    public void aboutPrivacyShareAndTermsStartTheirIntents() {
        Intent about = click("About");
        assertEquals(PoliciesActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("about", about.getStringExtra("which_policies_to_load_key"));
        Intent privacy = click("Privacy Policy");
        assertEquals(PoliciesActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy_policy", privacy.getStringExtra("which_policies_to_load_key"));

        // Share wraps an ACTION_SEND plain-text intent in a chooser; the inner intent is stored
        // under EXTRA_INTENT.
        Intent share = click("Share");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(WEB, send.getStringExtra(Intent.EXTRA_TEXT));

        Intent terms = click("Terms");
        assertEquals(Intent.ACTION_CHOOSER, terms.getAction());
        Intent mail = terms.getParcelableExtra(Intent.EXTRA_INTENT);
        // Terms sends a chooser around a message/html intent that carries the feedback address in
        // EXTRA_EMAIL.
        assertEquals("message/html", mail.getType());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    // Rate opens the store page; without a store app, the web page.
    @Test
    public void rateOpensStoreElseWeb() {
        // While Robolectric does not check activities, the market URI intent is recorded as
        // started even though nothing handles it.
        Intent market = click("Rate us");
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.garbevan.voicerecorder", market.getDataString());
        // With checking on, startActivity throws for intents that no activity resolves, so the
        // market intent fails; a browser registered for WEB lets the web fallback start.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);
        assertEquals(WEB, click("Rate us").getDataString());
    }

    private Intent click(String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches when the view's text contains the given text, ignoring
        // case; get(0) throws if nothing matches.
        activity.findViewById(R.id.fl_container).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
        // Returns null if the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }
}
