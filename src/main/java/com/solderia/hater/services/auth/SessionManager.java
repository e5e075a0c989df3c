package com.solderia.hater.services.auth;

import android.databinding.Observable;

import com.solderia.hater.models.User;
import com.solderia.hater.models.tokens.AWSToken;
import com.solderia.hater.models.tokens.HaterAccessToken;

/**
 * Holds the access token, the AWS token and the current user.
 */
public interface SessionManager {

    boolean isAuthenticated();

    boolean hasCurrentUser();

    User getCurrentUser();

    void setCurrentUser(User user);

    /*
     * Store the current user again after it was changed in place
     */
    void refreshCurrentUser();

    int getCurrentUserId();

    String getCurrentUserIdString();

    /**
     * Pass the same reference to removeChangeCallback.
     */
    void addChangeCallback(Observable.OnPropertyChangedCallback callback);

    void removeChangeCallback(Observable.OnPropertyChangedCallback callback);

    HaterAccessToken getAccessToken();

    void setAccessToken(HaterAccessToken accessToken);

    AWSToken getAwsToken();

    void setAwsToken(AWSToken awsToken);

    /*
     * Delete stored tokens and the user
     */
    void logout();

}
