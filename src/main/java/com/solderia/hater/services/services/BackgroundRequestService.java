/*
 * Runs three kinds of server writes in the background: the online status, the top hates list and a
 * profile update. The static enqueue methods put each request into an intent under job id 1004,
 * with the action naming the kind of request and extras holding its arguments. onHandleWork reads
 * the action and calls the matching private method. Each of those methods wraps the injected
 * haterApi in a new service object, keeps it in currentCall so a stopped job can cancel it, and
 * makes a blocking call. On IOException it logs locally and posts an error entry to
 * LogEntriesService.
 */
package com.solderia.hater.services.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FixedJobIntentService;

import com.solderia.hater.models.User;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.ProfileService;
import com.solderia.hater.services.TopicService;
import com.solderia.hater.services.auth.Cancelable;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.UserService;

import dagger.Lazy;
import dagger.android.AndroidInjection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class BackgroundRequestService extends FixedJobIntentService {

    /**
     * The no-argument constructor binds this Handler to the looper of the thread that builds the
     * service, so lambdas posted from the work methods run on that thread and not on the work
     * thread.
     */
    private final Handler handler = new Handler();

    private static final String TAG = BackgroundRequestService.class.getSimpleName();
    private static final Logger logger = new com.solderia.hater.services.Logger(TAG);

    /**
     * The members injector sets this. Lazy delays creating the SessionManager until
     * updateMyProfile first calls get(), and later calls return the same instance.
     */
    Lazy<SessionManager> userSession;
    /**
     * The members injector sets this in onCreate, and each work method wraps it in a new service
     * object.
     */
    IHaterAPI haterApi;

    /**
     * Holds the last service object a work method started. Nothing clears it, so after a job
     * finishes it still points at that object.
     */
    private Cancelable currentCall;

    /**
     * All three enqueue methods use the application context and the same job id. Only the action
     * string tells onHandleWork which method to run.
     */
    public static void enqueueOnlineStatus(Context context, final boolean isOnline) {
        Intent intent = new Intent("user_online_status");
        intent.putExtra("extras.is_online", isOnline);
        enqueueWork(context.getApplicationContext(), BackgroundRequestService.class, 1004, intent);
    }

    public static void enqueueTopHates(Context context, List<Integer> topHates) {
        Intent intent = new Intent("save_top_hates");
        // The cast requires the caller to pass an ArrayList. Any other List implementation throws
        // ClassCastException here, on the caller's thread.
        intent.putIntegerArrayListExtra("extras.top_hates", (ArrayList<Integer>) topHates);
        enqueueWork(context.getApplicationContext(), BackgroundRequestService.class, 1004, intent);
    }

    public static void enqueueProfileUpdate(Context context, User user) {
        Intent intent = new Intent("update_my_profile");
        intent.putExtra("extras.user", user);
        enqueueWork(context.getApplicationContext(), BackgroundRequestService.class, 1004, intent);
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so haterApi and userSession are set before any
        // work is dispatched.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // An intent with no action is dropped without doing anything.
        if (intent == null || intent.getAction() == null)
            return;

        switch (intent.getAction()) {
            case "user_online_status":
                saveUserOnlineStatus(intent.getBooleanExtra("extras.is_online", false));
                break;
            case "save_top_hates":
                saveTopHates(intent.getIntegerArrayListExtra("extras.top_hates"));
                break;
            case "update_my_profile":
                updateMyProfile((User) intent.getParcelableExtra("extras.user"));
                break;
            default:
                // An action this switch does not list throws instead of being ignored.
                throw new UnsupportedOperationException(intent.getAction() + " is not supported.");
        }
    }

    @Override
    public boolean onStopCurrentWork() {
        // Cancels whichever service object was stored last. If no work method has run yet, this is
        // skipped.
        if (currentCall != null) {
            currentCall.cancel();
        }
        return super.onStopCurrentWork();
    }

    private void saveUserOnlineStatus(boolean isOnline) {
        UserService userService = new ProfileService(haterApi);
        currentCall = userService;
        Response<String> saveResponse;
        try {
            // This blocks the work thread. Only IOException is caught below.
            saveResponse = userService.saveOnlineStatusSync(isOnline);
            logger.debug("saveUserOnlineStatus: " + saveResponse.body());
        } catch (IOException e) {
            logger.logError("saveUserOnlineStatus: " + e.getMessage(), e);
            // The error entry becomes a separate job on LogEntriesService, enqueued from the
            // handler's thread. The lambda can capture e because it is effectively final.
            handler.post(() -> LogEntriesService.enqueueError(BackgroundRequestService.this, TAG, "saveUserOnlineStatus: " + e.getMessage()));
        }
    }

    private void saveTopHates(List<Integer> topHates) {
        com.solderia.hater.services.auth.TopicService hatesService = new TopicService(haterApi);
        currentCall = hatesService;
        Response<String> saveResponse;
        try {
            saveResponse = hatesService.saveTopHates(topHates);
            logger.debug("saveTopHates: " + saveResponse.body());
        } catch (IOException e) {
            logger.logError("saveTopHates: " + e.getMessage(), e);
            handler.post(() -> LogEntriesService.enqueueError(BackgroundRequestService.this, TAG, "saveTopHates: " + e.getMessage()));
        }
    }

    private void updateMyProfile(User user) {
        UserService userService = new ProfileService(haterApi);
        currentCall = userService;
        Response<User> saveResponse;
        try {
            saveResponse = userService.updateProfileSync(user);
            // oldUser is the user object the server returned. Only its picture list is carried
            // over, onto the user cached in the session.
            User oldUser = saveResponse.body();
            User newUser = userSession.get().getCurrentUser();
            // If the server returned no body or the session has no current user, no pictures are
            // copied and no refresh is posted.
            if (oldUser == null || newUser == null)
                return;
            logger.debug("updateMyProfile: " + oldUser);
            // Changes the session's current user object in place, before the refresh runs.
            newUser.setPictures(oldUser.getPictures());
            // refreshCurrentUser is posted to the handler's thread instead of being called on the
            // work thread.
            handler.post(() -> userSession.get().refreshCurrentUser());
        } catch (IOException e) {
            logger.logError("updateMyProfile: " + e.getMessage(), e);
            handler.post(() -> LogEntriesService.enqueueError(BackgroundRequestService.this, TAG, "updateMyProfile: " + e.getMessage()));
        }
    }
}
