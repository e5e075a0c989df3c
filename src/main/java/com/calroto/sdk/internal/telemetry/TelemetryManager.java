/*
 * Collects per-day SDK telemetry (auth and deauth times, historic sync time, push-to-sync time,
 * storage use, sync errors, auth events) into an in-memory TelemetryData of daily Records, saves
 * it to SharedPreferences after every change, and schedules background uploads through
 * FirebaseJobDispatcher. init must run first and succeed while enabled; until then record silently
 * drops measurements. All state is static and shared: the data, the preferences handle, a weak
 * context reference and the enabled/initialised flags. Disabling cancels the recurring upload job
 * and wipes the stored data, while the package-visible rollup, purge and reset methods read and
 * rewrite the same stored data.
 */
package com.calroto.sdk.internal.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.JobTrigger;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calroto.sdk.LayerClient;
import com.calroto.sdk.exceptions.LayerException;
import com.calroto.sdk.internal.SessionState;
import com.calroto.sdk.internal.util.SdkLog;
import com.calroto.sdk.listeners.LayerSyncListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Static-only holder; the private constructor keeps callers on the static methods.
 */
public class TelemetryManager {

    private static final String TAG = "LayerSDK:Tele";

    /**
     * Only a weak reference is kept, so record() must check the context for null and skips
     * recording once it has been cleared.
     */
    private static WeakReference<Context> sContextWeakReference;
    /**
     * Lazily created by init, getSharedPreferences or clearPersistedRecords, always for the same
     * SHARED_PREFS_TELEMETRY file.
     */
    private static SharedPreferences sSharedPreferences;
    private static Gson sGson;

    /**
     * Null until init loads or creates it; set back to null by
     * resetTelemetryManagerAndClearRecords, and refilled from storage by purgeDataUpto when empty.
     */
    static TelemetryData sTelemetryData;

    /**
     * 48 hours is 172800 seconds and 72 hours is 259200 seconds; together they form the execution
     * window of the recurring upload job.
     */
    private static final int HOURS_48_IN_SECONDS = (int) TimeUnit.HOURS.toSeconds(48);
    private static final int HOURS_72_IN_SECONDS = (int) TimeUnit.HOURS.toSeconds(72);
    /**
     * 604800000 ms; in init, a saved record whose period ends at or before now minus this is
     * treated as old.
     */
    private static final long ONE_WEEK_IN_MILLIS = TimeUnit.DAYS.toMillis(7);

    /**
     * Written by every init call; record checks it before anything else.
     */
    private static boolean sIsEnabled;
    /**
     * Set only at the end of a successful enabled init and cleared only by
     * resetTelemetryManagerAndClearRecords.
     */
    private static boolean sInitComplete;

    private static String sUiSdkVersion;
    private static String sLayerMessengerVersion;

    private static final String KEY_ID = "id";
    private static final String KEY_LAYER_APP_ID = "layer_app_id";
    static final String KEY_RECORDS = "records";
    static final String SHARED_PREFS_TELEMETRY = "LAYER_TELEMETRY";
    /**
     * Appended to both job tags; cancelTelemetryUploadJob builds the same tag, so schedule and
     * cancel stay matched only while this suffix is shared.
     */
    private static final String TELEMETRY_VERSION = "+1";

    /**
     * Each constant maps to exactly one counter in the switch inside record(): the first five go
     * to performance, SYNC_ERROR and AUTH go to usage.
     */
    public enum Measurement {
        TIME_FOR_AUTH, TIME_FOR_DEAUTH, TIME_FROM_PUSH_TO_DATA_SYNC, TIME_FOR_HISTORIC_SYNC, STORAGE_USED_BY_SDK, SYNC_ERROR,
        AUTH
    }

    /**
     * Built on first use with null serialization enabled; here it is used to turn stored JSON
     * strings back into Record objects.
     */
    private static Gson getGson() {
        if (sGson == null) {
            sGson = new GsonBuilder().serializeNulls().create();
        }
        return sGson;
    }

    private TelemetryManager() {

    }

    /**
     * Uses the wall clock as the init time, which sets the day of the first record when no saved
     * data exists.
     */
    public static void init(final SessionState sessionState, boolean isEnabled, final String url, String uiSdkVersion, String layerMessengerVersion) {
        init(sessionState, isEnabled, url, uiSdkVersion, layerMessengerVersion, System.currentTimeMillis());
    }

    /**
     * Disabled calls wipe storage and return; repeated enabled calls return early; otherwise saved
     * data is loaded or fresh data created, old data handled, the sync listener registered and the
     * recurring job scheduled.
     */
    static void init(final SessionState sessionState, boolean isEnabled, final String url, String uiSdkVersion, String
            layerMessengerVersion, long initTimeinMillis) {
        if (SdkLog.isLoggable(Log.VERBOSE)) {
            SdkLog.v(TAG, "Telemetry init :  appId:" + sessionState.getAppId() + " isEnabled: " + isEnabled
                    + " telemetryUrl : " + url
                    + " uiSdkVersion: " + uiSdkVersion + " layerMessengerVersion" + layerMessengerVersion
                    + " initTimeinMillis : " + initTimeinMillis);
        }

        // The application context is used so the stored weak reference and the dispatcher do not
        // depend on an activity.
        final Context context = sessionState.getContext().getApplicationContext();
        final FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

        sIsEnabled = isEnabled;
        // The disabled path returns before sInitComplete is set, and record() already ignores
        // everything because sIsEnabled is false.
        if (!sIsEnabled) {
            cancelTelemetryUploadJob(dispatcher);
            sSharedPreferences = context.getSharedPreferences(SHARED_PREFS_TELEMETRY, Context.MODE_PRIVATE);
            sSharedPreferences.edit().clear().apply();
            return;
        }

        // A second enabled init does nothing, so the url and versions from the first call stay in
        // use until a reset clears the flag.
        if (sInitComplete) {
            if (SdkLog.isLoggable(Log.VERBOSE)) {
                SdkLog.v(TAG, "Init already completed");
            }
            return;
        }

        sContextWeakReference = new WeakReference<>(context);
        sUiSdkVersion = uiSdkVersion;
        sLayerMessengerVersion = layerMessengerVersion;

        if (sSharedPreferences == null) {
            sSharedPreferences = context.getSharedPreferences(SHARED_PREFS_TELEMETRY, Context.MODE_PRIVATE);
        }

        // get any data saved in shared preference
        sTelemetryData = getSavedDataOrClearIfInvalid(context);
        // Null here means either nothing was stored or getSavedDataOrClearIfInvalid found an
        // invalid record and wiped storage.
        if (sTelemetryData == null) {
            // no data was persisted previously.
            String id = UUID.randomUUID().toString();
            // Without an app id the recurring job is cancelled and an exception thrown;
            // sTelemetryData stays null and sInitComplete stays false, so record() keeps ignoring
            // input.
            String appId = sessionState.getAppId() != null ? sessionState.getAppId().toString() : null;
            if (appId != null) {
                sTelemetryData = new TelemetryData(id, appId, new ArrayList<Record>());
            } else {
                cancelTelemetryUploadJob(dispatcher);
                if (SdkLog.isLoggable(Log.ERROR)) {
                    SdkLog.e(TAG, "Cannot init Telemetry with a null app id");
                }
                throw new IllegalArgumentException("Cannot init Telemetry with a null app id");
            }
            // The first record covers the whole day containing initTimeinMillis and is saved
            // straight away.
            Record newRecord = getNewRecord(context, initTimeinMillis);
            sTelemetryData.addRecord(newRecord);

            persist(getSharedPreferences(context), sTelemetryData);

        } else {
            // Because the data is sorted on load, the oldest record decides; for example a record
            // ending eight days ago is older than one week, so an upload is attempted.
            if (sTelemetryData.getOldestRecord() != null) {
                boolean removeOldRecords = sTelemetryData.getOldestRecord().getPeriod().getEnd().getTimeInMillis() <= (System
                        .currentTimeMillis() - ONE_WEEK_IN_MILLIS);
                if (removeOldRecords) {
                    // old records exist: try to upload them once, and purge them if that upload could not be scheduled
                    if (scheduleOneShotUpload(dispatcher, url) != 0) {
                        purgeDataUpto(context, System.currentTimeMillis() - ONE_WEEK_IN_MILLIS);
                    }
                }
            }
        }

        // The listener feeds historic sync timing and sync error counts into record().
        registerSyncListener(sessionState);

        // The recurring job is scheduled on every successful init; passing true as
        // shouldReconstruct sends that flag to the job builder.
        scheduleTelemetryUploadJob(dispatcher, Trigger.executionWindow
                (HOURS_48_IN_SECONDS, HOURS_72_IN_SECONDS), true, url);

        sInitComplete = true;
    }

    /**
     * Stamps the measurement with the current wall clock.
     */
    public static void record(Measurement measurement, long delta) {
        record(measurement, delta, System.currentTimeMillis());
    }

    /**
     * Synchronized so counter updates and persisting do not interleave between threads calling it
     * at once.
     */
    public static synchronized void record(Measurement measurement, long delta, long currentTimeInMillis) {

        if (!sIsEnabled) {
            return;
        }

        if (!sInitComplete) {
            if (SdkLog.isLoggable(Log.VERBOSE)) {
                SdkLog.v(TAG, String.format(Locale.US, "%s : %s = %d", "Init not complete. Cannot record: ", measurement
                        .name(), delta));
            }
            return;
        }
        Record currentRecord = null;
        // If the context has been collected or no data exists, nothing is recorded and the log
        // says NOT RECORDED.
        Context context = sContextWeakReference.get();
        if (context != null && sTelemetryData != null) {
            //Fetch current record and increment..
            currentRecord = fetchCurrentRecord(context, currentTimeInMillis);

            if (currentRecord != null) {
                switch (measurement) {
                    case TIME_FOR_AUTH:
                        currentRecord.getPerformance().addTimeForAuth(delta);
                        break;
                    case TIME_FOR_DEAUTH:
                        currentRecord.getPerformance().addTimeForDeAuth(delta);
                        break;
                    case TIME_FOR_HISTORIC_SYNC:
                        currentRecord.getPerformance().addTimeForHistoricSync(delta);
                        break;
                    case TIME_FROM_PUSH_TO_DATA_SYNC:
                        currentRecord.getPerformance().addTimeFromPushToDataSync(delta);
                        break;
                    case STORAGE_USED_BY_SDK:
                        currentRecord.getPerformance().addStorageUsedBySDK(delta);
                        break;
                    case SYNC_ERROR:
                        currentRecord.getUsage().addSyncErrors(delta);
                        break;
                    case AUTH:
                        currentRecord.getUsage().addAuthEvents(delta);
                        break;
                }
                // The whole data set, not just the changed record, is rewritten to storage after
                // each measurement.
                persist(sSharedPreferences, sTelemetryData);
            }
        }

        if (SdkLog.isLoggable(Log.VERBOSE)) {
            SdkLog.v(TAG, String.format(Locale.US, "%s : %s = %d", (currentRecord != null) ? "RECORDED" : "NOT " +
                    "RECORDED", measurement.name(), delta));
        }
    }

    /**
     * Sync timing lives in the anonymous listener, so each registration keeps its own start time.
     */
    private static void registerSyncListener(SessionState layerClient) {
        layerClient.registerSyncListener(new LayerSyncListener.BackgroundThread() {

            private long mHistoricSyncTimeStart;

            @Override
            public void onBeforeSync(LayerClient client, LayerSyncListener.SyncType syncType) {
                if (syncType == LayerSyncListener.SyncType.HISTORIC) {
                    // Only historic syncs are timed; other sync types are ignored in both
                    // callbacks.
                    mHistoricSyncTimeStart = System.currentTimeMillis();
                }
            }

            @Override
            public void onAfterSync(LayerClient client, LayerSyncListener.SyncType syncType) {
                if (syncType == LayerSyncListener.SyncType.HISTORIC) {
                    long currentTime = System.currentTimeMillis();
                    // If onAfterSync arrives with no prior onBeforeSync the start is 0, so the
                    // recorded duration equals the current epoch time in ms.
                    long timeForHistoricSync = currentTime - mHistoricSyncTimeStart;
                    record(Measurement.TIME_FOR_HISTORIC_SYNC, timeForHistoricSync);
                }
            }

            @Override
            public void onSyncProgress(LayerClient client, LayerSyncListener.SyncType syncType, int percentComplete) {

            }

            @Override
            public void onSyncError(LayerClient client, List<LayerException> exceptions) {
                // Counts one error per callback, however many exceptions the list holds.
                record(Measurement.SYNC_ERROR, 1L);
            }
        });
    }

    /**
     * The url is passed to the job as the KEY_EXTRA_ENDPOINT extra; the schedule result is only
     * logged, never returned.
     */
    private static void scheduleTelemetryUploadJob(FirebaseJobDispatcher dispatcher, JobTrigger
            trigger, boolean shouldReconstruct, final String url) {
        Bundle extras = new Bundle();
        extras.putString("KEY_EXTRA_ENDPOINT", url);

        int scheduleResult = dispatcher.schedule(dispatcher.newJobBuilder().setService(TelemetryUploadService.class)
                .setTag("SDK_UPLOAD" + TELEMETRY_VERSION)
                .setTrigger(trigger).setExtras(extras)
                .b(shouldReconstruct)
                .a(2)
                .setRetryStrategy(RetryStrategy.a)
                .a(false).a(4, 1)
                .build());
        // Maps the dispatcher result code to a readable name for the verbose log only.
        if (SdkLog.isLoggable(Log.VERBOSE)) {
            String result;
            switch (scheduleResult) {
                case 0:
                    result = "SCHEDULE_RESULT_SUCCESS";
                    break;
                case 2:
                    result = "SCHEDULE_RESULT_NO_DRIVER_AVAILABLE";
                    break;
                case 3:
                    result = "SCHEDULE_RESULT_UNSUPPORTED_TRIGGER";
                    break;
                case 4:
                    result = "SCHEDULE_RESULT_UNSUPPORTED_TRIGGER";
                    break;
                default:
                    result = "SCHEDULE_RESULT_UNKNOWN_ERROR";
                    break;
            }
            SdkLog.v(TAG, String.format(Locale.US, "Regular telemetry job scheduling result = %s", result));
        }
    }

    /**
     * The one-shot job uses its own tag so it does not replace the recurring job, may run any time
     * within one day (0 to 86400 seconds), and its raw result code goes back to init.
     */
    private static int scheduleOneShotUpload(FirebaseJobDispatcher dispatcher, final String url) {
        Bundle extras = new Bundle();
        extras.putString("KEY_EXTRA_ENDPOINT", url);
        return dispatcher.schedule(dispatcher.newJobBuilder().setService(TelemetryUploadService.class)
                .setTag("SDK_UPLOAD_ONE_SHOT" + TELEMETRY_VERSION)
                .setTrigger(Trigger.executionWindow(0, (int) TimeUnit.DAYS.toSeconds(1)))
                .setExtras(extras)
                .b(false)
                .a(2)
                .a(true)
                .build());
    }

    /**
     * Only the recurring job's tag is cancelled; a pending one-shot upload is left alone.
     */
    private static void cancelTelemetryUploadJob(FirebaseJobDispatcher dispatcher) {
        int cancelResult = dispatcher.cancel("SDK_UPLOAD" + TELEMETRY_VERSION);
        if (SdkLog.isLoggable(Log.VERBOSE)) {
            String result;
            switch (cancelResult) {
                case 0:
                    result = "CANCEL_RESULT_SUCCESS";
                    break;
                case 2:
                    result = "CANCEL_RESULT_NO_DRIVER_AVAILABLE";
                    break;
                case 1:
                    result = "CANCEL_RESULT_UNKNOWN_ERROR";
                    break;
                default:
                    result = "CANCEL_RESULT_UNKNOWN_ERROR";
                    break;
            }
            SdkLog.v(TAG, String.format(Locale.US, "Regular telemetry job cancelling result = %s", result));
        }
    }

    /**
     * Same lookup as below, stamped with the current time.
     */
    private static Record fetchCurrentRecord(Context context) {
        return fetchCurrentRecord(context, System.currentTimeMillis());
    }

    /**
     * Returns the last record while its period end is at or after the given time; for example a
     * record ending at 23:59:59.999 of day D, asked about a time on D+1, causes a new record for
     * D+1 to be appended and returned. An earlier time still gets the last record.
     */
    private static synchronized Record fetchCurrentRecord(Context context, long timeinMillis) {
        Record currentRecord = null;
        if (sTelemetryData != null) {
            if (sTelemetryData.getLastRecord() != null) {
                currentRecord = sTelemetryData.getLastRecord();
                long endTimeOfCurrentPeriod = currentRecord.getPeriod().getEnd().getTimeInMillis();
                if (endTimeOfCurrentPeriod < timeinMillis) {
                    currentRecord = getNewRecord(context, timeinMillis);
                    sTelemetryData.addRecord(currentRecord);
                }
            } else {
                currentRecord = getNewRecord(context, timeinMillis);
                sTelemetryData.addRecord(currentRecord);
            }
        }

        return currentRecord;
    }

    /**
     * Both calendars start from the same instant; one is cut to 00:00:00.000 and the other set to
     * 23:59:59.999 of that day, giving the record's period bounds.
     */
    private static Record getNewRecord(Context context, long timeinMillis) {
        Calendar calendar = new GregorianCalendar(new SimpleTimeZone(2, "UTC"));
        calendar.setTimeInMillis(timeinMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar endOfDayCalendar = new GregorianCalendar(new SimpleTimeZone(2, "UTC"));
        endOfDayCalendar.setTimeInMillis(timeinMillis);
        endOfDayCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endOfDayCalendar.set(Calendar.MINUTE, 59);
        endOfDayCalendar.set(Calendar.SECOND, 59);
        endOfDayCalendar.set(Calendar.MILLISECOND, 999);

        // Stamps the record with the core SDK version plus the UI and messenger versions kept from
        // init.
        return new Record(context, calendar, endOfDayCalendar, LayerClient.getVersion(), sUiSdkVersion,
                sLayerMessengerVersion);

    }

    /**
     * Returns the cached preferences, creating them on first use.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        if (sSharedPreferences == null) {
            sSharedPreferences = context.getSharedPreferences(SHARED_PREFS_TELEMETRY, Context.MODE_PRIVATE);
        }
        return sSharedPreferences;
    }

    /**
     * Only records TelemetryData reports as valid are stored, and the whole record set is replaced
     * on each call; invalid records are only logged, so they are lost from storage. apply() writes
     * in the background.
     */
    private synchronized static void persist(SharedPreferences sharedPreferences, TelemetryData telemetryData) {
        Set<String> invalidRecordJsonStrings = new LinkedHashSet<>();
        Set<String> validRecordJsonStrings = new LinkedHashSet<>();
        telemetryData.getValidAndInValidRecords(validRecordJsonStrings, invalidRecordJsonStrings);
        // The id and app id come from the static data rather than the telemetryData argument, so
        // callers pass sTelemetryData.
        sharedPreferences.edit().putString(KEY_ID, sTelemetryData.getId())
                .putString(KEY_LAYER_APP_ID, sTelemetryData.getLayerAppId())
                .putStringSet(KEY_RECORDS, validRecordJsonStrings).apply();
        if (!invalidRecordJsonStrings.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String invalidRecordJsonString : invalidRecordJsonStrings) {
                sb.append(invalidRecordJsonString);
                if (SdkLog.isLoggable(Log.ERROR)) {
                    SdkLog.e(TAG, "Attempting to persist invalid record");
                }
                if (SdkLog.isLoggable(Log.VERBOSE)) {
                    SdkLog.v(TAG, "Invalid record: " + invalidRecordJsonString);
                }
            }
        }
    }

    /**
     * Loads the stored id, app id and record set; returns null if any is missing. A single invalid
     * record wipes storage and static state, and null is returned instead of partial data.
     */
    static synchronized TelemetryData getSavedDataOrClearIfInvalid(Context context) {

        TelemetryData telemetryData;
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        String id = sharedPreferences.getString(KEY_ID, null);
        String appId = sharedPreferences.getString(KEY_LAYER_APP_ID, null);
        telemetryData = null;

        if (id != null && appId != null) {

            Set<String> recordsJsonStringSet = sharedPreferences.getStringSet(KEY_RECORDS, null);
            if (recordsJsonStringSet != null) {
                List<Record> records = new ArrayList<>();
                for (String jsonString : recordsJsonStringSet) {
                    // A cheap check that the expected section names appear before Gson parsing is
                    // tried.
                    if (!isRecordJsonSemanticallyValid(jsonString)) {
                        if (SdkLog.isLoggable(Log.ERROR)) {
                            SdkLog.e(TAG, "Invalid serialized record in SharedPreference");
                        }
                        if (SdkLog.isLoggable(Log.VERBOSE)) {
                            SdkLog.v(TAG, "Invalid serialized record: " + jsonString);
                        }
                        resetTelemetryManagerAndClearRecords(context);
                        return null;
                    }
                    Record record = getGson().fromJson(jsonString, Record.class);
                    if (record.isValid()) {
                        records.add(record);
                    } else {
                        if (SdkLog.isLoggable(Log.ERROR)) {
                            SdkLog.e(TAG, "Invalid record in SharedPreference");
                        }
                        if (SdkLog.isLoggable(Log.VERBOSE)) {
                            SdkLog.v(TAG, "Invalid record: " + record);
                        }
                        resetTelemetryManagerAndClearRecords(context);
                        return null;
                    }
                }
                // Stored as a string set the records have no order, so they are sorted after
                // loading.
                telemetryData = new TelemetryData(id, appId, records);
                telemetryData.sortRecords();
            }
        }
        return telemetryData;
    }

    /**
     * Only checks that the five section names occur somewhere in the text, not that the JSON is
     * well formed.
     */
    private static boolean isRecordJsonSemanticallyValid(String jsonString) {
        return !TextUtils.isEmpty(jsonString) && jsonString.contains("period") && jsonString.contains("environment") &&
                jsonString.contains("device") &&
                jsonString.contains("performance") && jsonString.contains("usage");
    }

    /**
     * Reads from storage rather than memory and drops the last record while its day is still open;
     * for example a last record ending tonight at 23:59:59.999 is removed, while one ending
     * yesterday is kept.
     */
    static TelemetryData getDataRollup(Context context) {
        TelemetryData telemetryData = getSavedDataOrClearIfInvalid(context);
        if (telemetryData != null) {
            if (telemetryData.getNumberOfRecords() > 0) {
                Record currentRecord = telemetryData.getLastRecord();
                long endTimeOfCurrentPeriod = currentRecord.getPeriod().getEnd().getTimeInMillis();
                if (endTimeOfCurrentPeriod >= System.currentTimeMillis()) {
                    //remove the latest record. this is for the current day and is incomplete.. so we remove and pack other
                    // non null records...
                    telemetryData.removeRecord(currentRecord);
                }
            }
        }

        return telemetryData;
    }

    /**
     * Uses memory when present, otherwise the stored data, then removes records up to the given
     * time and saves the result.
     */
    static synchronized void purgeDataUpto(Context context, long purgeuptoTimeinMillis) {
        if (sTelemetryData == null) {
            // nothing in memory, load the persisted data
            sTelemetryData = getSavedDataOrClearIfInvalid(context);
        }

        if (sTelemetryData != null) {
            sTelemetryData.purgeRecordsUpto(purgeuptoTimeinMillis);
            persist(getSharedPreferences(context), sTelemetryData);
        }
    }

    /**
     * commit() writes synchronously, so storage is empty when this returns.
     */
    private synchronized static void clearPersistedRecords(Context context) {
        if (sSharedPreferences == null) {
            sSharedPreferences = context.getSharedPreferences(SHARED_PREFS_TELEMETRY, Context.MODE_PRIVATE);
        }
        sSharedPreferences.edit().clear().commit();
    }

    /**
     * Clearing sInitComplete makes record() ignore input until init runs again, which will then
     * build fresh data with a new id.
     */
    static synchronized void resetTelemetryManagerAndClearRecords(Context context) {
        clearPersistedRecords(context);
        sTelemetryData = null;
        sInitComplete = false;

    }

}
