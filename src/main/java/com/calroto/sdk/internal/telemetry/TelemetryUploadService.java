/*
 * Runs the telemetry upload as a scheduled job without blocking the main thread. onStartJob reads
 * the endpoint from the job's extras, hands the work to a new thread and keeps the job open until
 * jobFinished. upload posts the rollup as JSON. Stored data is purged up to the last record's end
 * only after a 2xx answer; a refusal or I/O failure keeps the data and asks for a retry.
 */
package com.calroto.sdk.internal.telemetry;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.util.Log;

import com.calroto.sdk.internal.util.SdkLog;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The upload job that TelemetryManager schedules: posts the rollup of the finished days to the
 * telemetry endpoint (the job's KEY_EXTRA_ENDPOINT extra) and purges what the server took.
 */
public class TelemetryUploadService extends JobService {
    private static final String TAG = "LayerSDK:Tele";

    @Override
    public boolean onStartJob(final JobParameters params) {
        final String url = params.getExtras().getString("KEY_EXTRA_ENDPOINT");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // upload's answer is negated because jobFinished's second argument asks for a
                // reschedule: false from upload (refused or failed) becomes true, a retry.
                jobFinished(params, !upload(getApplicationContext(), url));
            }
        }, "telemetry-upload").start();
        // True tells the scheduler the work goes on in the thread, so the job holds until
        // jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // True asks the scheduler to run the job again when the system stops it early.
        return true;
    }

    /**
     * Answers whether nothing is left to retry: true when there was nothing to send or the server
     * took it.
     */
    static boolean upload(Context context, String url) {
        TelemetryData data = TelemetryManager.getDataRollup(context);
        if (data == null || data.getNumberOfRecords() == 0 || url == null) return true;
        // The purge bound is read from the rollup before it is sent, so it is the last millisecond
        // of the newest record in this body.
        long uploadedUpTo = data.getLastRecord().getPeriod().getEnd().getTimeInMillis();
        try {
            byte[] body = new GsonBuilder().serializeNulls().create().toJson(data).getBytes(StandardCharsets.UTF_8);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                int code = connection.getResponseCode();
                // Integer division keeps only the status class: 200 and 204 give 2 and count as
                // taken, while 304 gives 3 and is refused.
                if (code / 100 != 2) {
                    if (SdkLog.isLoggable(Log.ERROR)) SdkLog.e(TAG, "Telemetry upload refused: " + code);
                    return false;
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            if (SdkLog.isLoggable(Log.ERROR)) SdkLog.e(TAG, "Telemetry upload failed: " + e);
            return false;
        }
        TelemetryManager.purgeDataUpto(context, uploadedUpTo);
        return true;
    }
}
