package com.solderia.hater.services.auth;

import com.solderia.hater.models.User;
import com.solderia.hater.models.tokens.AWSToken;
import com.solderia.hater.models.tokens.HaterAccessToken;

/**
 * Holds the access token, the AWS token and the current user.
 */
public interface SessionManager {

    HaterAccessToken getAccessToken();

    void setAccessToken(HaterAccessToken accessToken);

    AWSToken getAwsToken();

    void setAwsToken(AWSToken awsToken);

    int getUserId();

    User getUser();

    void setUser(User user);

    void restore();

    String getToken();

    /*
     * Delete stored tokens
     */
    void clear();

    boolean isExpired();

    boolean isLoggedIn();

    /**
     * Listeners are android.databinding.j instances; pass the same reference to removeListener.
     */
    void addListener(android.databinding.j listener);

    void removeListener(android.databinding.j listener);

}
