package com.solderia.hater.services.auth;

import com.solderia.hater.models.Location;
import com.solderia.hater.models.User;

import java.io.IOException;

import retrofit2.Response;

/**
 * Most calls use callbacks, while the Sync variants return the raw Response and throw IOException.
 */
public interface UserService extends Cancelable {


    /*
     * Set account active
     */
    void saveOnlineStatus(boolean isOnline, ResultCallback<String> callback);

    /**
     * Blocking counterpart of saveOnlineStatus that returns the raw response.
     */
    Response<String> saveOnlineStatusSync(boolean isOnline) throws IOException;

    /*
     * Get user data
     */
    void fetchUserProfile(int userId, ResultCallback<User> callback);

    /*
     * Save user data
     */
    void createProfile(User user, ResultCallback<User> callback);

    /*
     * Update user data
     */
    void updateProfile(User user, ResultCallback<User> callback);

    /*
     * Update user data
     */
    Response<User> updateProfileSync(User user) throws IOException;

    /*
     * Submit your location
     */
    void saveLocation(Location userLocation, ResultCallback<String> callback);

    /*
     * Delete the profile
     */
    void deleteProfile(ResultCallback<String> callback);

}
