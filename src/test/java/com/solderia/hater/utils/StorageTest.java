/*
 * Checks AppPreferences under Robolectric with a plain Application. It writes a token and a user
 * and reads them back, clears the token, drives the rate-dialog counters and checks the
 * direct-message quota per sex and over time.
 */
package com.solderia.hater.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solderia.hater.models.Picture;
import com.solderia.hater.models.User;
import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.models.tokens.HaterAccessToken;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a user whose ids and picture URL are derived from id. new Date(90, 0, 2) is the
     * deprecated constructor, in which the year counts from 1900 and month 0 is January.
     */
    private static User user(int id, String name) {
        User user = new User(id, "fb:" + id, name, "X", null, new Date(90, 0, 2), null, 0,
                18, 40, 0, 1, 52.5, 13.4, 0.0, true, 25);
        user.setPictures(Collections.singletonList(new Picture("https://cdn.example/" + id + "/a.png")));
        return user;
    }

    @Test
    public void preferencesKeepTokenAndUser() {
        // An hour ahead, cut to whole seconds. assertEquals compares Dates to the millisecond, so
        // this value still matches if storage keeps only seconds.
        Date expiry = new Date((System.currentTimeMillis() / 1000 + 3600) * 1000);
        AppPreferences.setAccessToken(app, new HaterAccessToken("c", 7, "fb:7", "bearer", "acc", "ref",
                new Date(), expiry, 3600, expiry, user(7, "Kim")));
        AppPreferences.setUser(app, user(7, "Kim"));
        HaterAccessToken token = AppPreferences.getAccessToken(app);
        assertEquals("ref", token.getRefreshToken());
        assertEquals(expiry, token.getExpiry());
        // isValid must hold for a token whose expiry is an hour away.
        assertTrue(token.isValid());
        User kept = AppPreferences.getUser(app);
        assertEquals("Kim", kept.getFirstName());
        assertEquals(UserGenderPreference.FEMALE, kept.getInterest());
        assertEquals("https://cdn.example/7/a.png", kept.getPictures().get(0).getUrl());
        // Setting null clears the stored token, so the next read gives null.
        AppPreferences.setAccessToken(app, null);
        assertNull(AppPreferences.getAccessToken(app));
    }

    @Test
    public void rateDialogCountersAndDirectMessageQuota() {
        AppPreferences.resetRateState(app);
        // 120 swipes and 12 launches are counted after the reset, yet the assertions expect 101
        // and 11.
        for (int i = 0; i < 120; i++) AppPreferences.incrementSwipeCount(app);
        for (int i = 0; i < 12; i++) AppPreferences.incrementAppLaunchCount(app);
        assertEquals(101, AppPreferences.getSwipeCount(app));
        assertEquals(11, AppPreferences.getAppLaunchCount(app));
        assertFalse(AppPreferences.shouldShowRateDialog(app)); // fewer than 3 days since the first launch

        // The expected quotas are 1 for MALE and 0 after one decrement. FEMALE is expected to get
        // 3 once the last update is moved 13 hours back (13 × 3600 × 1000 = 46,800,000 ms).
        assertEquals(1, AppPreferences.updateDirectMessageLimit(app, UserGenderPreference.MALE));
        AppPreferences.decrementDirectMessageLimit(app, UserGenderPreference.MALE);
        assertEquals(0, AppPreferences.updateDirectMessageLimit(app, UserGenderPreference.MALE));
        AppPreferences.setDirectMessageLimitUpdated(app, System.currentTimeMillis() - 13 * 3600 * 1000L);
        assertEquals(3, AppPreferences.updateDirectMessageLimit(app, UserGenderPreference.FEMALE));
    }
}
