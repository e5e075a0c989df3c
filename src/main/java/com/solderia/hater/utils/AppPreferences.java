/*
 * Typed wrappers over one private SharedPreferences file, plus named values built on them. The
 * access token, user and settings date are stored as JSON strings through the shared converter;
 * the other values are stored as booleans, ints, longs or doubles. Every setter writes with
 * commit() and logs the key. Two small state machines sit on top: a direct-message allowance that
 * refills after twelve hours, and rate-dialog counters whose three thresholds shouldShowRateDialog
 * checks together. No preferences object is cached, so each call takes a Context.
 */
package com.solderia.hater.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solderia.hater.models.User;
import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.models.enums.UserLocationRangePreference;
import com.solderia.hater.models.tokens.HaterAccessToken;
import com.solderia.hater.services.Logger;
import com.solderia.hater.settings.contracts.JsonConverter;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AppPreferences {

    private static final com.solderia.hater.services.auth.Logger logger = new Logger(AppPreferences.class.getSimpleName());
    private static final JsonConverter converter = GsonSerializer.getInstance();

    private AppPreferences() {}

    /**
     * The file is looked up by name on every call; MODE_PRIVATE keeps it readable only by this
     * app.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("HATER_PREFERENCES", Context.MODE_PRIVATE);
    }

    /* String preferences */

    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences settings = getPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit() writes to disk before returning, so it blocks the calling thread; its success
        // flag is ignored. The value itself is left out of the log, unlike the other setters.
        editor.commit();
        // String values may hold tokens or user data, so they are not logged
        logger.debug("Preference " + key + " updated!");
    }

    /* Boolean preferences */

    public static boolean getBoolean(Context context, String key) {
        // An unset key reads false, so flags such as IS_NEW_USER, FIRST_TIME_TAP and the flow
        // completion flags start out false.
        return getPreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = getPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
        logger.debug("Preference " + key + " updated! Value: " + value);
    }

    /* Integer preferences */

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences settings = getPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
        logger.debug("Preference " + key + " updated! Value: " + value);
    }

    /* Double preferences */

    public static double getDouble(Context context, String key, double defaultValue) {
        // SharedPreferences has no double type, so the value is kept as its 64-bit pattern in a
        // long. The default goes through the same conversion, so a missing key gives back
        // defaultValue exactly; e.g. 25.0 is stored as its bit pattern and read back as 25.0.
        return Double.longBitsToDouble(getPreferences(context).getLong(key, Double.doubleToLongBits(defaultValue)));
    }

    public static void putDouble(Context context, String key, double value) {
        SharedPreferences settings = getPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, Double.doubleToRawLongBits(value));
        editor.commit();
        logger.debug("Preference " + key + " updated! Value: " + value);
    }

    /* Long preferences */

    public static long getLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences settings = getPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.commit();
        logger.debug("Preference " + key + " updated! Value: " + value);
    }

    /* Helpers */

    public static boolean isCompleted(Context context, String flowName) {
        // Each flow gets its own key, e.g. flowName "SIGNUP" reads "SIGNUP_COMPLETED"; a flow that
        // was never marked reads false.
        return getBoolean(context, flowName + "_COMPLETED");
    }

    public static void markCompleted(Context context, String flowName) {
        putBoolean(context, flowName + "_COMPLETED", true);
    }

    /* Values */

    public static void setAppVersion(Context context, String version) {
        putString(context, "APP_VERSION", version);
    }

    public static HaterAccessToken getAccessToken(Context context) {
        // The token is stored under APP_TOKEN as the JSON text written by setAccessToken and is
        // rebuilt here with the same converter.
        return converter.fromJson(getString(context, "APP_TOKEN"),
                HaterAccessToken.class);
    }

    public static void setAccessToken(Context context, HaterAccessToken accessToken) {
        putString(context, "APP_TOKEN", converter.toJson(accessToken));
    }

    public static User getUser(Context context) {
        return converter.fromJson(getString(context, "APP_USER"), User.class);
    }

    public static void setUser(Context context, User user) {
        putString(context, "APP_USER", converter.toJson(user));
    }

    public static void setNewUser(Context context, boolean isNewUser) {
        putBoolean(context, "IS_NEW_USER", isNewUser);
    }

    public static boolean isNewUser(Context context) {
        return getBoolean(context, "IS_NEW_USER");
    }

    public static Date getUserSettingsUpdated(Context context) {
        Date date = converter.fromJson(getString(context, "USER_SETTINGS_UPDATED"), Date.class);
        // When the converter gives null, the current time is returned but not saved, so every call
        // in that state gives a new time.
        if (date == null) {
            date = new Date();
        }
        return date;
    }

    public static void setUserSettingsUpdated(Context context, Date date) {
        putString(context, "USER_SETTINGS_UPDATED", converter.toJson(date));
    }

    public static boolean isFirstTimeTap(Context context) {
        return AppPreferences.getBoolean(context, "FIRST_TIME_TAP");
    }

    public static void setFirstTimeTap(Context context, boolean isFirstTimeTap) {
        putBoolean(context, "FIRST_TIME_TAP", isFirstTimeTap);
    }

    public static double getLastLocalDistance(Context context) {
        double value = getDouble(context, "LAST_LOCAL_DISTANCE_USED", UserLocationRangePreference.DEFAULT.getRawValue());
        // A stored NO_DISTANCE value is reported as DEFAULT, so callers get DEFAULT instead of the
        // no-distance marker.
        if (value == UserLocationRangePreference.NO_DISTANCE.getRawValue()) {
            value = UserLocationRangePreference.DEFAULT.getRawValue();
        }
        return value;
    }

    public static void setLastLocalDistance(Context context, double distance) {
        // NO_DISTANCE is never saved, so the stored value keeps the last real distance that was
        // chosen.
        if (distance == UserLocationRangePreference.NO_DISTANCE.getRawValue()) {
            return;
        }
        putDouble(context, "LAST_LOCAL_DISTANCE_USED", distance);
    }

    public static long getDirectMessageLimitUpdated(Context context) {
        // -1 means the allowance has never been refilled.
        return getLong(context, "DIRECT_MESSAGE_LIMIT_UPDATED", -1);
    }

    public static void setDirectMessageLimitUpdated(Context context, long time) {
        putLong(context, "DIRECT_MESSAGE_LIMIT_UPDATED", time);
    }

    /**
     * Returns the messages left in the current twelve-hour window. When the window has passed or
     * none has started yet, it refills the count and stamps the time as now. E.g. a last refill at
     * T, checked at T+13h, gives 46,800,000 ms > 43,200,000 ms, so the count resets; at exactly
     * 12h it does not, because the comparison is strict. The window is measured from the last
     * refill, not from the last message.
     */
    public static int updateDirectMessageLimit(Context context, UserGenderPreference userGenderPreference) {
        long prevUpdatedTimeMillis = getDirectMessageLimitUpdated(context);
        long now = System.currentTimeMillis();
        long differenceMillis = now - prevUpdatedTimeMillis;
        long msInTwelveHours = TimeUnit.HOURS.toMillis(12);
        if (differenceMillis > msInTwelveHours || prevUpdatedTimeMillis == -1) {
            // Reset the limit: 1 message for MALE preference, 3 otherwise
            int newLimit = userGenderPreference == UserGenderPreference.MALE ? 1 : 3;

            setDirectMessageLimit(context, newLimit);
            setDirectMessageLimitUpdated(context, now);
            return newLimit;
        }
        // Inside the window the stored count is returned; if the key is missing, the preference
        // default is returned.
        return getInt(context, "DIRECT_MESSAGE_LIMIT", userGenderPreference == UserGenderPreference.MALE ? 1 : 3);
    }

    private static void setDirectMessageLimit(Context context, int limit) {
        putInt(context, "DIRECT_MESSAGE_LIMIT", limit);
    }

    public static void decrementDirectMessageLimit(Context context, UserGenderPreference userGenderPreference) {
        // Refreshes first, so an expired window is refilled before one message is taken; e.g. a
        // non-MALE preference with a stale window refills to 3 and stores 2. The result is stored
        // as it is, so a count of 0 becomes -1.
        setDirectMessageLimit(context, updateDirectMessageLimit(context, userGenderPreference) - 1);
    }

    /**
     * Only the count is reset; DIRECT_MESSAGE_LIMIT_UPDATED is left as it was, so the next refill
     * still follows the old window.
     */
    public static void resetDirectMessageLimit(Context context, UserGenderPreference userGenderPreference) {
        // 1 message for MALE preference, 3 otherwise
        setDirectMessageLimit(context, userGenderPreference == UserGenderPreference.MALE ? 1 : 3);
    }

    public static int getSwipeCount(Context context) {
        return getInt(context, "SWIPE_COUNT", 0);
    }

    private static void setSwipeCount(Context context, int swipeCount) {
        putInt(context, "SWIPE_COUNT", swipeCount);
    }

    /**
     * Counting stops once the value passes 100: 100 becomes 101, and after that the early return
     * blocks any further write. 101 still meets the 100-swipe threshold in shouldShowRateDialog.
     */
    public static void incrementSwipeCount(Context context) {
        int count = getSwipeCount(context);
        if (count > 100) return;
        setSwipeCount(context, ++count);
    }

    public static int getAppLaunchCount(Context context) {
        return getInt(context, "APP_LAUNCH_COUNT", 0);
    }

    private static void setAppLaunchCount(Context context, int appLaunchCount) {
        putInt(context, "APP_LAUNCH_COUNT", appLaunchCount);
    }

    /**
     * Capped like swipes, so the count settles at 11. The first-launch time is set only on calls
     * that get past the cap and only while it is still -1, so a time stored by resetRateState is
     * not overwritten.
     */
    public static void incrementAppLaunchCount(Context context) {
        int count = getAppLaunchCount(context);
        if (count > 10) return;
        setAppLaunchCount(context, ++count);

        // Init time if first app launch
        if (getTimeFirstAppLaunch(context) == -1) {
            setTimeFirstAppLaunch(context, System.currentTimeMillis());
        }
    }

    public static long getTimeFirstAppLaunch(Context context){
        return getLong(context, "TIME_FIRST_APP_LAUNCH", -1);
    }

    private static void setTimeFirstAppLaunch(Context context, long time){
        putLong(context, "TIME_FIRST_APP_LAUNCH", time);
    }

    private static boolean isRateDialogShown(Context context){
        return getBoolean(context, "IS_RATE_DIALOG_SHOWN");
    }

    public static void setRateDialogShown(Context context, boolean isShown){
        putBoolean(context, "IS_RATE_DIALOG_SHOWN", isShown);
    }

    public static boolean shouldShowRateDialog(Context context){
        // A dialog already marked as shown ends the check at once.
        if (isRateDialogShown(context)) return false;
        int swipesLimit = 100;
        int appLaunchesLimit = 10;
        long threeDaysMillis = TimeUnit.DAYS.toMillis(3);
        long timeSinceFirstLaunch = System.currentTimeMillis() - getTimeFirstAppLaunch(context);

        // All three conditions must hold; e.g. 101 swipes, 11 launches and a first launch four
        // days ago (345,600,000 ms against 259,200,000 ms) returns true.
        return getSwipeCount(context) >= swipesLimit
                && getAppLaunchCount(context) >= appLaunchesLimit
                && timeSinceFirstLaunch >= threeDaysMillis;
    }

    /**
     * Restarts the rating cycle: both counters go to zero, the three-day period starts now and the
     * shown flag clears, so the dialog can be offered again once the thresholds are reached anew.
     */
    public static void resetRateState(Context context){
        setSwipeCount(context, 0);
        setAppLaunchCount(context, 0);
        setTimeFirstAppLaunch(context, System.currentTimeMillis());
        setRateDialogShown(context, false);
    }
}
