/*
 * Ships log lines from a background job under job id 1007. enqueueDebug, enqueueWarning and
 * enqueueError add a level and put tag, level and message into a "log" intent. onHandleWork passes
 * them to sendLog. sendLog gets the com.b.a.a_2 instance from a(), or builds one with a token from
 * string resources when a() has none, then passes it a formatted line. That line joins the level,
 * the current user id from the lazily injected session, the tag and the message.
 */
package com.solderia.hater.services.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FixedJobIntentService;

import com.solderia.hater.R;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.services.auth.SessionManager;

import dagger.Lazy;
import dagger.android.AndroidInjection;

import java.io.File;

public class LogEntriesService extends FixedJobIntentService {

    private static final Logger logger = new com.solderia.hater.services.Logger(LogEntriesService.class.getSimpleName());

    /**
     * The members injector sets this as a Lazy, so the session is created only when a line is
     * first formatted.
     */
    Lazy<SessionManager> userSession;

    public static void enqueueDebug(Context context, String tag, String message) {
        enqueueLog(context, tag, "DEBUG", message);
    }

    public static void enqueueWarning(Context context, String tag, String message) {
        enqueueLog(context, tag, "WARNING", message);
    }

    public static void enqueueError(Context context, String tag, String message) {
        enqueueLog(context, tag, "ERROR", message);
    }

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (intent == null || intent.getAction() == null)
            return;

        switch (intent.getAction()) {
            case "log":
                sendLog(intent.getStringExtra("extras.log_tag"),
                        intent.getStringExtra("extras.log_level"),
                        intent.getStringExtra("extras.log_message"));
                break;
            default:
                throw new UnsupportedOperationException(intent.getAction() + " is not supported.");
        }
    }

    /**
     * Uses the application context, so the caller's context is not held by the queued work.
     */
    private static void enqueueLog(Context context, String tag, String logLevel, String message) {
        Intent intent = new Intent("log");
        intent.putExtra("extras.log_tag", tag);
        intent.putExtra("extras.log_level", logLevel);
        intent.putExtra("extras.log_message", message);
        enqueueWork(context.getApplicationContext(), LogEntriesService.class, 1007, intent);
    }

    private void sendLog(String tag, String logLevel, String message) {
        com.b.a.a_2 remoteLogger;
        try {
            // An IllegalArgumentException from a() is handled the same as having no instance.
            remoteLogger = com.b.a.a_2.a();
        } catch (IllegalArgumentException ignored) {
            remoteLogger = null;
        }

        // No logger instance yet: create its storage file and set it up
        if (remoteLogger == null) {
            try {
                // The file goes in the app's private files directory. createNewFile returns false
                // without error when the file already exists.
                File file = new File(getApplicationContext().getFilesDir(), "LogentriesLogStorage.log");
                file.createNewFile();
                String token = getString(R.string.logentries_logger_apiToken);
                // The token comes from string resources.
                remoteLogger = com.b.a.a_2.a(getApplicationContext(), false, true, false, null, 0, token, true);
            } catch (Exception e) {
                logger.logError("sendLog: " + e.getMessage(), e);
                // If setup fails, the line is dropped and only logged locally, so a failure here
                // never enqueues another log job.
                return;
            }
        }
        remoteLogger.a(formatLogLine(tag, logLevel, message));
    }

    private String formatLogLine(String tag, String logLevel, String message) {
        int userId;
        try {
            // A NullPointerException anywhere in this lookup, for example with no session
            // available, leaves userId as -1.
            userId = userSession.get().getCurrentUserId();
        } catch (NullPointerException e) {
            e.printStackTrace();
            userId = -1;
        }
        // After the fixed prefix, level ERROR, user 42, tag HaterModeService and message
        // "saveAnswers: timeout" give "ERROR : 42 : HaterModeService -> saveAnswers: timeout".
        return "v0.6.1 : " + logLevel + " : " + userId + " : " + tag + " -> " + message;
    }
}
