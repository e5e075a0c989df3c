/*
 * Exercises the app's network chain: the API, session and token service that Fixture takes from
 * the application's injection graph, run against the backend server that StandIn starts. Each test
 * logs in through continueExternalToken and stores the token in the session, then makes calls
 * whose outcome shows one rule of the chain. An expired token is refreshed after a 401, a Profile
 * Not Found answer clears the session, and a failed call is retried until it succeeds. Results
 * arrive on the main looper, so await idles it until a callback fills the shared AtomicReference.
 */
package com.solderia.hater.di2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.solderia.hater.models.User;
import com.solderia.hater.models.tokens.AWSToken;
import com.solderia.hater.models.tokens.HaterAccessToken;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.services.AuthService;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.TokenService;
import com.solderia.hater.utils.AppPreferences;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Rules of the app's network chain (NetworkModule, in GlobalState's graph) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChainTest {
    private Application app;
    private SessionManager session;
    private IHaterAPI api;
    private TokenService auth;

    @Before
    public void setUp() throws Exception {
        Fixture.setUp();
        app = Fixture.app;
        session = Fixture.session;
        api = Fixture.api;
        auth = Fixture.auth;
    }

    @After
    public void tearDown() throws Exception {
        Fixture.tearDown();
    }

    /**
     * The token argument is the provider prefix plus the id: fb: for Facebook and ak: for anything
     * else. For example, AccountKit with id new-42 sends ak:new-42.
     */
    private HaterAccessToken logIn(String provider, String externalId) {
        AtomicReference<Object> result = new AtomicReference<>();
        auth.continueExternalToken(AuthService.newContinueExternalToken(
                provider.equals("Facebook") ? "fb:" + externalId : "ak:" + externalId,
                provider, externalId, "external-token", null), callback(result));
        HaterAccessToken token = (HaterAccessToken) await(result);
        // API calls only carry the token once the session holds it.
        session.setAccessToken(token);
        return token;
    }

    @Test
    public void continuesWithExternalTokenAndRefreshesExpiredTokenOn401() throws Exception {
        // Tokens issued from now on live 2 s, and the previous life is returned. The finally block
        // restores it even if the login fails, so later logins in this JVM get tokens with the
        // normal life.
        long ttl = StandIn.tokenTtl(2);
        HaterAccessToken first;
        try {
            first = logIn("Facebook", "1001");
        } finally {
            StandIn.tokenTtl(ttl);
        }
        assertFalse(first.isNewUser());
        assertEquals("Anna", first.getUserProfile().getFirstName());
        // 2.2 s outlasts the 2 s life, so the next call goes out with an expired token and must be
        // refreshed on its 401.
        Thread.sleep(2200);
        Response<User> me = api.getMyProfile().execute();
        assertEquals(200, me.code());
        assertEquals(101, me.body().getUserId());
        // The refreshed token must replace the old one both in the session and in preferences.
        assertNotEquals(first.getAccessToken(), session.getAccessToken().getAccessToken());
        assertNotEquals(first.getAccessToken(), AppPreferences.getAccessToken(app).getAccessToken());
        AWSToken aws = auth.refreshAwsToken();
        assertTrue(aws.getIdentityId().startsWith("us-east-1:"));
        // Logging out forgets the AWS identity too, so the next user's uploads get their own.
        session.setAwsToken(aws);
        // Logging out must clear the AWS token stored just before.
        session.logout();
        assertNull(session.getAwsToken());
    }

    @Test
    public void badRequestLogsOut() {
        // nanoTime gives an id that no seeded account has, so the login is for a new user whose
        // profile the server cannot find.
        HaterAccessToken token = logIn("AccountKit", "new-" + System.nanoTime());
        assertTrue(token.isNewUser());
        try {
            api.getMyProfile().execute();
            // Reached only if the call did not throw.
            fail();
        } catch (IOException e) {
            assertEquals("Profile Not Found", e.getMessage());
        }
        // The failed call must clear the token from the session and from preferences alike.
        assertNull(session.getAccessToken());
        assertNull(AppPreferences.getAccessToken(app));
    }

    @Test
    public void failedCallIsRetried() {
        AtomicReference<Object> result = new AtomicReference<>();
        // The callback records either the body or the throwable. Only a body of ok passes, because
        // await turns a throwable into an AssertionError.
        api.produceFail().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                result.set(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                result.set(t);
            }
        });
        assertEquals("ok", await(result));
    }

    private static <T> ResultCallback<T> callback(AtomicReference<Object> result) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T arg) {
                result.set(arg);
            }

            @Override
            public void onError(Throwable t) {
                result.set(t);
            }
        };
    }

    /** Runs the main looper, where the calls deliver their results, until one arrives. */
    private static Object await(AtomicReference<Object> result) {
        // A 10 s deadline, checked every 20 ms after each idle of the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no result", result.get());
        // A delivered error fails the test with the original throwable as its cause.
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        return result.get();
    }
}
