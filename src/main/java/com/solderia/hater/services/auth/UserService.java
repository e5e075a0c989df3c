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
     * Get settings
     */
    void fetchSettings(Callback2<String> callback);

    /*
     * Set account active
     */
    void setAccountActive(boolean accountActive, Callback2<String> callback);

    /**
     * Blocking counterpart of setAccountActive that returns the raw response.
     */
    Response<String> setAccountActiveSync(boolean accountActive) throws IOException;

    /*
     * Get user data
     */
    void fetchUser(int userId, Callback2<User> callback);

    /*
     * Save user data
     */
    void saveUser(User user, Callback2<User> callback);

    /*
     * Update user data
     */
    void updateUser(User user, Callback2<User> callback);

    /*
     * Update user data
     */
    Response<User> updateUserSync(User user) throws IOException;

    /*
     * Submit your location
     */
    void updateLocation(Location userLocation, Callback2<String> callback);

}
