/*
 * Holds the app user's id, the requested user's id and the loaded User, and stores all three in a
 * Bundle as JSON strings through the JsonConverter. saveState writes the three keys, and the
 * Bundle constructor reads them back and throws IllegalArgumentException if any key is missing.
 * isRequestingSelf compares the two ids.
 */
package com.solderia.hater.cards;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.solderia.hater.settings.contracts.BundleSavable;
import com.solderia.hater.settings.contracts.JsonConverter;
import com.solderia.hater.models.User;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class UserStateHolder implements BundleSavable {

    private static final String TAG = "com.solderia.hater.c.g";
    private static final Type USER_TYPE = new TypeToken<User>(){}.getType();

    private static final String APP_USER_ID_KEY = TAG + "_APP_USER_ID";
    private static final String REQUESTED_USER_ID_KEY = TAG + "_REQUESTED_USER_ID";
    private static final String USER_KEY = TAG + "_USER";

    private final JsonConverter serializer;
    private final int appUserId;
    private final int requestedUserId;
    private User user;

    /**
     * for new instances.
     * @param serializer for building the complex objects
     */
    public UserStateHolder(int appUserId, int requestedUserId, JsonConverter serializer) {
        this.serializer = serializer;
        this.appUserId = appUserId;
        this.requestedUserId = requestedUserId;
        // Stays null until setUser is called; saveState serializes whatever is held at that point.
        this.user = null;
    }

    /**
     * For recycled instances.
     * @param serializer for building the complex objects
     * @param recycledBundle savedInstanceState data
     */
    public UserStateHolder(JsonConverter serializer, Bundle recycledBundle) throws IllegalArgumentException {
        this.serializer = serializer;
        // The ints are read with Integer.class and unboxed, so a null result from fromJson would
        // throw NullPointerException here.
        this.appUserId = getFromBundle(recycledBundle, APP_USER_ID_KEY, Integer.class);
        this.requestedUserId = getFromBundle(recycledBundle, REQUESTED_USER_ID_KEY, Integer.class);
        this.user = getFromBundle(recycledBundle, USER_KEY, USER_TYPE);
    }


    @Override
    public void saveState(Bundle saveTarget) {
        Map<String, String> objectsToSave = new HashMap<>();
        // The ints are also turned into JSON text, so that all three values go through the same
        // string round trip.
        objectsToSave.put(APP_USER_ID_KEY, serializer.toJson(appUserId));
        objectsToSave.put(REQUESTED_USER_ID_KEY, serializer.toJson(requestedUserId));
        objectsToSave.put(USER_KEY, serializer.toJson(user));

        for (Map.Entry<String, String> entry : objectsToSave.entrySet()) {
            saveTarget.putString(entry.getKey(), entry.getValue());
        }
    }

    public <T> T getFromBundle(Bundle bundle, String bundleKey, Type type) throws IllegalArgumentException {
        // The key check runs before reading, so a missing entry fails with the key's name instead
        // of passing a null string to fromJson.
        if(!bundle.containsKey(bundleKey)) {
            throw new IllegalArgumentException("BundleKey not found:" + bundleKey);
        }
        return serializer.fromJson(bundle.getString(bundleKey), type);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getRequestedUserId() {
        return requestedUserId;
    }

    public boolean isRequestingSelf() {
        // Plain int comparison; true when the requested profile belongs to the app's own user.
        return this.requestedUserId == this.appUserId;
    }
}
