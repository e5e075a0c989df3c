package com.solderia.hater.network.api;

import android.content.Context;
import android.os.ConditionVariable;

import com.solderia.hater.models.tokens.HaterAccessToken;
import com.solderia.hater.models.tokens.RefreshToken;
import com.solderia.hater.services.AuthService;
import com.solderia.hater.services.Logger;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.TokenService;
import com.solderia.hater.services.services.LogEntriesService;

import dagger.Lazy;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs every request with the stored token and refreshes the token at most once at a time on a
 * 401. On a 400 it logs out.
 */
public class APIRequestInterceptor implements Interceptor {

    /**
     * How long threads that did not start the refresh wait for it before failing.
     */
    private static final long REFRESH_WAIT_TIMEOUT = 5000L; //5 seconds

    /**
     * Held weakly so the interceptor does not keep the Context alive. It is re-read and
     * null-checked at each use.
     */
    private final WeakReference<Context> contextWeakReference;

    private static final String TAG = "APIRequestInterceptor";

    private final Lazy<TokenService> tokenService;
    private final SessionManager sessionService;

    //
    // This lock is closed while a token refresh is in progress,
    // the other threads wait on it until the refresh is done
    private static final ConditionVariable LOCK = new ConditionVariable(true);

    private static final Logger LOG = new com.solderia.hater.services.Logger(TAG);

    /**
     * Static like LOCK, so only one refresh runs across all interceptor instances in the process.
     */
    private static final AtomicBoolean isRefreshing = new AtomicBoolean(false);

    public APIRequestInterceptor(Context context,
                                 SessionManager sessionService,
                                 Lazy<TokenService> tokenService) {
        contextWeakReference = new WeakReference<>(context);

        this.tokenService = tokenService;
        this.sessionService = sessionService;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Signed with whatever token is stored now, or sent without Authorization if there is
        // none.
        Request modifiedRequest =
                signRequest(chain.request());
        // try the request
        Response response = chain.proceed(modifiedRequest);

        // A 401 while no token is stored is returned to the caller unchanged.
        if (response.code() == 401) { //Unauthorized code
            final HaterAccessToken currentAccessToken = this.sessionService.getAccessToken();
            if (currentAccessToken != null) {
                // Only the thread that flips false to true refreshes. Concurrent 401s take the
                // waiting branch.
                if (isRefreshing.compareAndSet(false, true)) {
                    // Closed before the refresh call, so threads arriving during it block in
                    // LOCK.block().
                    LOCK.close();
                    // access token has probably expired
                    // the first thread has the lock and others will wait for it.
                    // Renew access token
                    RefreshToken refreshToken = AuthService.newRefreshToken(
                            currentAccessToken.getUserName(),
                            currentAccessToken.getRefreshToken());
                    // This stays null if the refresh throws. The finally block then stores null,
                    // so later requests go out without Authorization.
                    HaterAccessToken token = null;
                    try {
                        token = tokenService.get().refreshAccessToken(refreshToken);
                        LOG.debug("Token refresh success");
                    } catch (final IOException e) {
                        LOG.logError("Token refresh failed", e);
                        Context context = contextWeakReference.get();
                        if (context != null) {
                            LogEntriesService.enqueueError(context,
                                    TAG, "Token refresh failed: " + e.getMessage());
                        }
                    } finally {
                        // Store the new token
                        sessionService.setAccessToken(token);

                        //
                        // Unlock the waiting threads, so that they use the
                        // newly stored token either sucessful or unsuccessful.
                        LOCK.open();

                        //
                        // done refreshing the token.
                        //
                        isRefreshing.set(false);

                        // retry the original request, if the token refresh was successful
                        // If the token refresh was not successful, a token == null
                        // and the 401 response is returned as is
                        if (token != null) {
                            // Re-signs chain.request(), the unsigned original, so the new token
                            // replaces the old header.
                            modifiedRequest =
                                    signRequest(chain.request());
                            response.close();
                            response = chain.proceed(modifiedRequest);
                        }
                    }

                } else {
                    // This returns true at once if the lock is already open, and false only after
                    // the timeout. The retry runs whether the refresh succeeded or not.
                    if (LOCK.block(REFRESH_WAIT_TIMEOUT)) {
                        // The refreshing thread opened the lock, retry with the stored token.
                        modifiedRequest =
                                signRequest(chain.request());
                        response.close();
                        response = chain.proceed(modifiedRequest);
                    } else {
                        // A timeout is reported as an IOException, so the call fails instead of
                        // returning the stale 401.
                        response.close();
                        throw new IOException("Token refresh failed");
                    }
                }
            }

        } else if (response.code() == 400) {
            //
            // The profile no longer exists on the back end: log out.
            //
            Context context = contextWeakReference.get();
            if (context != null) {
                LogEntriesService.enqueueError(context,
                        TAG, "Profile Not Found > logout");
            }
            // Any 400 response logs the session out, not only a missing profile.
            sessionService.logout();
            response.close();
            // Thrown after logout, so the caller never receives the 400 body.
            throw new IOException("Profile Not Found");
        }
        return response;
    }

    /**
     * Adds the required headers to the request including JSON ContentType and Authorization
     * @param request unsigned request
     * @return request, signed with the required authorization headers
     */
    private Request signRequest(Request request) {
        Request.Builder builder = request.newBuilder();
        // header() replaces existing values, so re-signing an already signed request never
        // duplicates headers.
        builder.header("Content-Type", "application/json");
        HaterAccessToken accessToken = sessionService.getAccessToken();
        if (accessToken != null) {
            String authHeaderValue = String.format("Bearer %s", accessToken.getAccessToken());
            builder.header("Authorization", authHeaderValue);
        }
        return builder.build();
    }
}
