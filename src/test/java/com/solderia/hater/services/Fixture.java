package com.solderia.hater.services;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.JobRunner;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.facebook.GraphRequest;
import com.solderia.hater.di2.StandIn;
import com.solderia.hater.di2.TestApi;
import com.solderia.hater.models.FacebookUser;
import com.solderia.hater.models.User;
import com.solderia.hater.models.tokens.HaterAccessToken;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.auth.Callback2;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.ui.interfaces.AuthServiceListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The backend stand-in, the app's API and session, and waiting for callbacks. */
public final class Fixture {
    public static android.app.Application app;
    public static IHaterAPI api;
    public static UserSession session;
    public static AuthService auth;
    static final AtomicBoolean chatDeauthenticated = new AtomicBoolean();

    public static void setUp() throws Exception {
        StandIn.start();
        JobRunner.clear();
        app = RuntimeEnvironment.getApplication();
        MessagingService chat = (MessagingService) Proxy.newProxyInstance(Fixture.class.getClassLoader(),
                new Class<?>[]{MessagingService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("deauthenticate")) chatDeauthenticated.set(true);
                    return null;
                });
        session = new UserSession(app, () -> facebook(new Listener()), () -> chat);
        api = TestApi.create(app, session, () -> auth);
        auth = new AuthService(api);
        TestApp.api = api;
        TestApp.session = session;
    }

    static FacebookAuthService facebook(Listener listener) {
        FacebookAuthService service = new FacebookAuthService(auth, new ProfileService(api), new AnalyticsService(app, session));
        service.setListener(listener);
        return service;
    }

    /** Logs in with Facebook as the given account; a new user signs up. The session keeps token and user. */
    public static HaterAccessToken facebookLogin(String facebookId) throws Exception {
        GraphRequest.me.put("id", facebookId);
        Listener listener = new Listener();
        FacebookAuthService facebook = facebook(listener);
        Result<HaterAccessToken> token = new Result<>();
        Result<User> user = new Result<>();
        facebook.login(token);
        facebook.refreshUser(user);
        facebook.login(Robolectric.buildActivity(Activity.class).get());
        session.setAccessToken(token.get());
        if (token.get().isNewUser()) {
            waitFor(() -> listener.facebookUser != null);
            facebook.setUser(newUser(token.get().getUserId(), listener.facebookUser.getFirstName()));
        }
        session.setCurrentUser(user.get());
        return token.get();
    }

    /** PictureService on the Facebook album stand-in and the S3 stand-in, as the app's component makes it. */
    public static PictureService pictures() {
        CognitoTokenProvider identity = new CognitoTokenProvider(() -> auth, session,
                S3Uploader.getCognitoIdentityPoolId(app), S3Uploader.getLoginProviderIdentifier(app), S3Uploader.defaultRegion);
        AmazonS3Client s3 = new AmazonS3Client(new CognitoCachingCredentialsProvider(app, identity, S3Uploader.defaultRegion));
        TransferUtility transfers = TransferUtility.builder().s3Client(s3).context(app).build();
        return new PictureService(new FacebookAlbumService(), new UploadService(new S3Uploader(s3, transfers, S3Uploader.getS3UserImageBucketName(app))));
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

    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    public static final class Result<T> implements Callback2<T> {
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

    static final class Listener implements AuthServiceListener {
        volatile FacebookUser facebookUser;
        volatile String userName;

        @Override
        public void onShowErrorToast(int errorCode) {
        }

        @Override
        public void onRequestUserDetail(int userId, String userName) {
            this.userName = userName;
        }

        @Override
        public void onRequestUserDetail(int userId, FacebookUser facebookUser) {
            this.facebookUser = facebookUser;
        }
    }

    private Fixture() {}
}
