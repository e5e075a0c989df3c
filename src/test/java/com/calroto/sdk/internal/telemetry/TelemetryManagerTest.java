/*
 * Drives TelemetryManager's static state and checks its day records, the rollup built from them,
 * the upload that sends and purges them, and the periodic upload job. setUp resets the manager and
 * clears stored records, so each test starts from no records and no saved data. One test records
 * measurements on chosen days and uploads directly. Another checks that init schedules or cancels
 * the job. The last creates a client, hands the job's own parameters to
 * TelemetryUploadService.onStartJob as the scheduler would, and polls the endpoint until the
 * upload appears.
 */
package com.calroto.sdk.internal.telemetry;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.PersistableBundle;

import com.calroto.sdk.internal.TestSession;
import com.calroto.sdk.internal.telemetry.TelemetryManager.Measurement;
import com.calroto.transport.MessagingStandIn;
import com.firebase.jobdispatcher.GooglePlayDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Telemetry through TelemetryManager: day records in the preferences, the rollup the upload job
 * sends to the messaging stand-in, and the upload job on the platform's job scheduler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelemetryManagerTest {
    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    /**
     * The id under which the tests expect init to have scheduled the upload job.
     */
    private static final int JOB_ID = GooglePlayDriver.jobId("SDK_UPLOAD+1");
    /**
     * Supplies the app id and sync listener list that TelemetryManager reads.
     */
    private final TestSession session = new TestSession();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Without the reset, records and the job from one test would leak into the next through
        // static state.
        TelemetryManager.resetTelemetryManagerAndClearRecords(context);
    }

    private JobScheduler scheduler() {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    @Test
    public void recordsPerDayRollUpAndTheUploadPurgesThem() throws Exception {
        long now = System.currentTimeMillis();
        String url = MessagingStandIn.url() + "telemetry";
        // The last argument starts telemetry two days back, so measurements dated then are
        // accepted.
        TelemetryManager.init(session, true, url, "ui", "messenger", now - 2 * DAY);
        TelemetryManager.record(Measurement.TIME_FOR_AUTH, 100, now - 2 * DAY);
        // Two auth times on one day fall into one record: mean (100 + 300) / 2 = 200, max 300.
        TelemetryManager.record(Measurement.TIME_FOR_AUTH, 300, now - 2 * DAY);
        TelemetryManager.record(Measurement.SYNC_ERROR, 1, now - DAY);
        // A sync error told to the registered sync listener is counted today.
        session.syncListeners.get(0).onSyncError(null, Collections.emptyList());

        TelemetryData rollup = TelemetryManager.getDataRollup(context);
        // Today's record is still open and stays out of the rollup.
        assertEquals(2, rollup.getNumberOfRecords());
        // The oldest record is the day two days back with both auth times.
        Gauge auth = rollup.getOldestRecord().getPerformance().getAuthTime();
        assertEquals(200, auth.getMean());
        assertEquals(300, auth.getMax());
        assertEquals(1, rollup.getLastRecord().getUsage().getSyncErrors());
        TelemetryData saved = TelemetryManager.getSavedDataOrClearIfInvalid(context);
        // Saved data has three days: the two closed ones plus today's open record.
        assertEquals(3, saved.getNumberOfRecords());
        assertEquals(1, saved.getLastRecord().getUsage().getSyncErrors());

        // Uploads the rollup at once, without the job; the test then reads back from the same URL
        // what the server received.
        assertTrue(TelemetryUploadService.upload(context, url));
        String uploaded;
        try (InputStream in = new URL(url).openStream()) {
            uploaded = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(uploaded.contains("\"layer_app_id\":\"" + session.appId + "\""));
        // The sent days are purged; today's record stays.
        assertEquals(0, TelemetryManager.getDataRollup(context).getNumberOfRecords());
        assertEquals(1, TelemetryManager.getSavedDataOrClearIfInvalid(context).getNumberOfRecords());
    }

    @Test
    public void initSchedulesTheUploadJobAndDisablingCancelsIt() {
        TelemetryManager.init(session, true, "http://127.0.0.1/telemetry", "ui", "messenger");
        JobInfo job = scheduler().getPendingJob(JOB_ID);
        assertNotNull(job);
        assertTrue(job.isPeriodic());
        // The job repeats every 72 hours.
        assertEquals(TimeUnit.HOURS.toMillis(72), job.getIntervalMillis());
        // The endpoint travels in the job's extras, which is how the service knows where to post.
        assertEquals("http://127.0.0.1/telemetry", job.getExtras().getString("KEY_EXTRA_ENDPOINT"));

        TelemetryManager.init(session, false, "http://127.0.0.1/telemetry", "ui", "messenger");
        assertNull(scheduler().getPendingJob(JOB_ID));
        assertNull(TelemetryManager.getSavedDataOrClearIfInvalid(context));
    }

    @Test
    public void aClientWithTelemetryOnSchedulesTheUploadJobThatPostsToTheService() throws Exception {
        // Points the client at MessagingStandIn; the job's endpoint is this URL plus "telemetry".
        System.setProperty(com.calroto.sdk.LayerClient.ENDPOINT_PROPERTY, MessagingStandIn.url());
        String appId = UUID.randomUUID().toString();
        com.calroto.sdk.LayerClient.newInstance(context, appId, new com.calroto.sdk.LayerClient.Options());
        JobInfo job = scheduler().getPendingJob(JOB_ID);
        assertEquals(MessagingStandIn.url() + "telemetry", job.getExtras().getString("KEY_EXTRA_ENDPOINT"));
        // A measurement of the next day closes today's record, which the job sends.
        TelemetryManager.record(Measurement.SYNC_ERROR, 1, System.currentTimeMillis() + DAY);

        // The job runs as the OS runs it: its service started with the job's parameters.
        java.lang.reflect.Constructor<?> make = java.util.Arrays.stream(JobParameters.class.getConstructors())
                .filter(c -> java.util.Arrays.asList(c.getParameterTypes()).contains(PersistableBundle.class)).findFirst().get();
        Object[] args = new Object[make.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = make.getParameterTypes()[i];
            // Fills each argument by type: the job's extras for the bundle, JOB_ID for ints, false
            // for booleans and null for the rest.
            args[i] = type == PersistableBundle.class ? job.getExtras() : type == int.class ? JOB_ID : type == boolean.class ? false : null;
        }
        // onStartJob returning true means the work goes on after it returns, so the result is
        // polled for.
        assertTrue(Robolectric.buildService(TelemetryUploadService.class).create().get().onStartJob((JobParameters) make.newInstance(args)));
        // Polls for up to ten seconds, every 20 ms, until the app id shows up at the endpoint.
        long end = System.currentTimeMillis() + 10_000;
        while (!read(new URL(job.getExtras().getString("KEY_EXTRA_ENDPOINT"))).contains("\"layer_app_id\":\"" + appId + "\"")) {
            assertTrue("no upload", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The app's own client turns telemetry off: it leaves no job.
        new com.solderia.hater.services.LayerChatService((Application) context, null, null);
        assertNull(scheduler().getPendingJob(JOB_ID));
    }

    private static String read(URL url) throws Exception {
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
