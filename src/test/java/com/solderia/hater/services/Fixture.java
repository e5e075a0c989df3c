package com.solderia.hater.services;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.JobRunner;
import android.support.v4.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.calroto.sdk.LayerClient;
import com.calroto.transport.MessagingStandIn;
import com.facebook.GraphRequest;
import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.di2.StandIn;
import com.solderia.hater.models.User;
import com.solderia.hater.models.tokens.HaterAccessToken;
import com.solderia.hater.network.adapters.RetryCallAdapterFactory;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.ActivityAuthService;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.TokenService;
import com.solderia.hater.services.services.BackgroundRequestService;
import com.solderia.hater.ui.activities.LoginActivity;
import com.solderia.hater.ui.activities.MainActivity;
import com.solderia.hater.ui.activities.SignUpActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Retrofit;

/**
 * The stand-in servers, the app's own session, API, token service and chat (from GlobalState's graph), logging in
 * through the login screen, opening the app from its launcher, waiting for callbacks and ending what a test started.
 */
public final class Fixture {
    public static GlobalState app;
    public static IHaterAPI api;
    public static SessionManager session;
    public static TokenService auth;
    /** The app's chat, which its main screen connects. */
    public static MessagingService chat;

    public static void setUp() throws Exception {
        StandIn.start();
        System.setProperty(LayerClient.ENDPOINT_PROPERTY, MessagingStandIn.url());
        JobRunner.clear();
        graph();
    }

    /** The app's own session, API, token service and chat, from its graph. */
    private static void graph() throws Exception {
        app = (GlobalState) RuntimeEnvironment.getApplication();
        BackgroundRequestService jobs = new BackgroundRequestService();
        app.serviceInjector().inject(jobs);
        api = injected(jobs, IHaterAPI.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).get();
        app.activityInjector().inject(login);
        session = injected(login, SessionManager.class);
        auth = injected(injected(login, ActivityAuthService.class), TokenService.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        app.activityInjector().inject(main);
        chat = injected(main, MessagingService.class);
    }

    /**
     * Ends what the test's app started, so that none of its callbacks reaches a later test's main looper: its chat
     * stops, its HTTP calls finish and deliver, its local broadcasts and image loads end with it.
     */
    public static void tearDown() throws Exception {
        graph();
        stop(chat);
        // The process-wide singletons that would hand a later test this test's receivers and image loads.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        Glide.tearDown();
        ShadowLooper.idleMainLooper();
    }

    /** Stops a chat's client. */
    public static void stop(MessagingService chat) throws Exception {
        stop(chat.getClient());
    }

    /**
     * Stops a messaging client: none of its listeners is called any more, its session ends, its thread stops once
     * neither it nor an HTTP call of the app (an identity token on its way) has anything left to deliver.
     */
    public static void stop(LayerClient client) throws Exception {
        for (Field field : LayerClient.class.getDeclaredFields())
            if (field.getName().endsWith("Listeners")) {
                field.setAccessible(true);
                ((java.util.Collection<?>) field.get(client)).clear();
            }
        client.deauthenticate(LayerClient.DeauthenticationAction.KEEP_LOCAL_DATA);
        ScheduledExecutorService executor = injected(client, ScheduledExecutorService.class);
        for (int i = 0; i < 2; i++) {
            executor.submit(() -> { }).get(30, TimeUnit.SECONDS);
            if (api != null) settle();
        }
        executor.shutdownNow();
        executor.awaitTermination(10, TimeUnit.SECONDS);
    }

    /** Forgets the activities started so far (Robolectric keeps one list for the app, and one of those started for a result). */
    public static void forgetStarted(Activity any) {
        while (shadowOf(any).getNextStartedActivity() != null) { }
        while (shadowOf(any).getNextStartedActivityForResult() != null) { }
    }

    /** Opens the app from its launcher. */
    public static ActivityController<MainActivity> launch() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        forgetStarted(main.get());
        return main.setup();
    }

    /** The main screen's page of the given type. */
    public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment)) return type.cast(fragment);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits until the app's HTTP calls, retries included, have answered and their callbacks have run. */
    public static void settle() throws Exception {
        Retrofit retrofit = injected(Proxy.getInvocationHandler(api), Retrofit.class);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher();
        ThreadPoolExecutor retries = null;
        for (retrofit2.CallAdapter.Factory factory : retrofit.callAdapterFactories())
            if (factory instanceof RetryCallAdapterFactory) retries = (ThreadPoolExecutor) injected(factory, ScheduledExecutorService.class);
        ThreadPoolExecutor retrying = retries;
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0 && retrying.getQueue().isEmpty()
                    && retrying.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** The first field of the given type that the app's graph injected into the target. */
    public static <T> T injected(Object target, Class<T> type) throws IllegalAccessException {
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass())
            for (Field field : c.getDeclaredFields())
                if (type.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    return type.cast(field.get(target));
                }
        throw new AssertionError(type + " in " + target);
    }

    /**
     * Logs in on the login screen with the given Facebook account, as the user would; a new user's sign-up screen
     * answers with a profile. The app's session then holds the token and the user.
     */
    public static HaterAccessToken facebookLogin(String facebookId) throws Exception {
        if (session.getAccessToken() != null) session.logout(); // else the login screen goes on with the last account
        GraphRequest.me.put("id", facebookId);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.facebookLoginButton).performClick();
        // A new user is asked for the profile on the sign-up screen; a returning one goes to the main screen.
        IntentForResult[] signUp = new IntentForResult[1];
        waitFor(() -> {
            for (IntentForResult next; signUp[0] == null && (next = shadowOf(login).getNextStartedActivityForResult()) != null; )
                if (next.intent.getComponent().getClassName().equals(SignUpActivity.class.getName())) signUp[0] = next;
            return signUp[0] != null || login.isFinishing() && session.hasCurrentUser();
        });
        if (signUp[0] != null) {
            User user = newUser(signUp[0].intent.getIntExtra("extras.user_id", -1), GraphRequest.me.getString("first_name"));
            shadowOf(login).receiveResult(signUp[0].intent, Activity.RESULT_OK,
                    new Intent().putExtra("extras.user", user).putExtra("extras.is_facebook_user", true));
            waitFor(() -> login.isFinishing() && session.hasCurrentUser());
        }
        forgetStarted(login);
        return session.getAccessToken();
    }

    static User newUser(int userId, String firstName) {
        return new User(userId, null, firstName, "Stand-in", new ArrayList<>(), new Date(789_000_000_000L), null,
                0, 18, 45, 0, 1, 52.5, 13.4, 0, true, 50);
    }

    /** Renews the session's token with its refresh token. */
    public static void fresh(SessionManager session) throws Exception {
        HaterAccessToken old = session.getAccessToken();
        session.setAccessToken(auth.refreshAccessToken(AuthService.newRefreshToken(old.getUserName(), old.getRefreshToken())));
    }

    /**
     * A finger drag through the activity's window along the view's middle line, from the given fraction of its width
     * leftwards over the given fraction of it, then its animation: the main looper runs in step with the real time,
     * as the app's other work (sync passes) does.
     */
    public static void dragLeft(Activity activity, android.view.View view, float from, float by) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * from, y = at[1] + view.getHeight() / 2f, length = view.getWidth() * by;
        long t = android.os.SystemClock.uptimeMillis();
        android.view.View window = activity.getWindow().getDecorView();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, action, x - length * Math.min(i, 10) / 10, y, 0));
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        for (int i = 0; i < 60; i++, Thread.sleep(16)) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    /** Waits (up to about 10 s) until done, running the scheduled jobs as the OS would between the looper's turns. */
    public static void until(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            JobRunner.runAll();
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    public static final class Result<T> implements ResultCallback<T> {
        private volatile T value;
        private volatile Throwable error;
        private volatile boolean done;

        @Override
        public void onSuccess(T arg) {
            value = arg;
            done = true;
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            done = true;
        }

        public T get() throws InterruptedException {
            waitFor(() -> done);
            if (error != null) throw new AssertionError(error);
            assertNotNull(value);
            return value;
        }

        public Throwable error() throws InterruptedException {
            waitFor(() -> done);
            return error;
        }
    }

    private Fixture() {}
}
