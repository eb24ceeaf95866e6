/*
 * Exercises the data layer through the objects the container hands out. It covers the preference
 * getters and setters together with clearPreferences, the database schema through a raw query, and
 * logOutUser against ApiServerReplacement with a good token and an empty one.
 */
package com.garbevan.voicerecorder.data;

import android.database.Cursor;

import com.garbevan.voicerecorder.data.local.db.AppDatabase;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import apiserver.ApiServerReplacement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garbevan.voicerecorder.TestSupport.resolve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void preferencesRoundTripAndClear() {
        AppDataManager data = resolve(AppDataManager.class);
        assertTrue(data.isAppFirstInstall());
        data.setRecordCount(3);
        data.setPlayCount(5);
        data.setAppFirstInstall(false);
        // A second resolve must read back what the first instance wrote.
        AppDataManager again = resolve(AppDataManager.class);
        assertEquals(3, again.getRecordCount());
        assertEquals(5, again.getPlayCount());
        assertFalse(again.isAppFirstInstall());

        // After clearing, both counts fall to 0 and the first-install flag is true again, the same
        // as on a fresh install.
        data.clearPreferences();
        assertEquals(0, data.getRecordCount());
        assertEquals(0, data.getPlayCount());
        assertTrue(data.isAppFirstInstall());
    }

    @Test
    public void databaseOpensWithItsTable() {
        AppDatabase database = resolve(AppDatabase.class);
        // The raw SELECT fails if table TestObj or any of the three named columns is missing, and
        // try-with-resources closes the cursor.
        try (Cursor cursor = database.getOpenHelper().getWritableDatabase()
                .query("SELECT uid, firstName, lastName FROM TestObj")) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void logoutAgainstTheApiServer() throws Exception {
        try (ApiServerReplacement server = new ApiServerReplacement()) {
            AppDataManager data = resolve(AppDataManager.class);
            assertTrue(data.logOutUser("Bearer token").blockingFirst() instanceof java.util.Map);
            try {
                data.logOutUser("").blockingFirst();
                fail("logout without a token must fail");
            } catch (RuntimeException e) {
                // blockingFirst throws a RuntimeException whose cause must be the HTTP error, with
                // status 401 for the empty token.
                assertEquals(401, ((HttpException) e.getCause()).code());
            }
        }
    }
}
