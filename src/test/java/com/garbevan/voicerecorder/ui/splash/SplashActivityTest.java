/*
 * Checks that the Application's dependency container resolves each module, and how SplashActivity
 * reacts to the billing store. Each test seeds the static BillingClient store after it is reset.
 * An unpaid store leaves the splash open with its products loaded; an owned premium product moves
 * on to CoreActivity. The view model is read through its Kotlin lazy delegate so the test sees the
 * same instance the activity uses.
 */
package com.garbevan.voicerecorder.ui.splash;

import com.android.billingclient.api.BillingClient;
import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.data.local.prefs.AppPreferencesHelper;
import com.garbevan.voicerecorder.data.rest.IApiService;
import com.garbevan.voicerecorder.ui.core.CoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

import static com.garbevan.voicerecorder.TestSupport.resolve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void emptyStore() {
        // Runs before each test so that every test seeds the store from the same starting point.
        BillingClient.reset();
    }

    // The Application starts the container with its four modules: one definition of each resolves.
    @Test
    public void applicationLoadsTheFourModules() {
        assertNotNull(resolve(IApiService.class));
        assertNotNull(resolve(AppDataManager.class));
        assertNotNull(resolve(AppPreferencesHelper.class));
        assertNotNull(resolve(SplashViewModel.class));
    }

    // Unpaid: the splash loads the store's products and stays.
    @Test
    public void unpaidQueriesProductsAndStays() throws Exception {
        BillingClient.addProduct(SplashViewModel.PREMIUM_PRODUCT);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Kotlin keeps a by-lazy property in a field named with the "$delegate" suffix; its
        // getValue returns the activity's own view model instance.
        Field field = SplashActivity.class.getDeclaredField("splashViewModel$delegate");
        field.setAccessible(true);
        SplashViewModel viewModel = (SplashViewModel) ((kotlin.Lazy<?>) field.get(activity)).getValue();
        // The loaded product list holds only the premium product.
        assertEquals(Collections.singletonList(SplashViewModel.PREMIUM_PRODUCT), viewModel.getProducts());
        // No activity started and not finishing means the splash stays on screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    // Premium owned: the splash opens the main screen and finishes.
    @Test
    public void premiumOpensCoreAndFinishes() {
        BillingClient.markOwned(SplashViewModel.PREMIUM_PRODUCT);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The owned product makes the splash start CoreActivity and call finish.
        assertEquals(CoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
