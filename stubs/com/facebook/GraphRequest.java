package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's Graph "me" request; Facebook's servers are not here. It answers
 * from the stand-in account below (its Graph profile and the photo URLs of its "Profile Pictures"
 * album), which a host may replace. Without a current token the response carries an error.
 */
public final class GraphRequest {

    /** The stand-in account's Graph profile. */
    public static JSONObject me = defaultMe();
    /** Photo URLs of the stand-in account's "Profile Pictures" album: its profile picture, as on a real account. */
    public static final List<String> profilePictures = new ArrayList<>(List.of("https://cdn.example/graph/100001/picture.jpg"));

    private final AccessToken token;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    public interface Callback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken token, Callback callback) {
        this.token = token;
        this.callback = callback;
    }

    /** newMeRequest */
    public static GraphRequest a(AccessToken token, Callback callback) {
        return new GraphRequest(token, callback);
    }

    /** setParameters */
    public void a(Bundle parameters) {
        this.parameters = parameters;
    }

    /** executeAsync: the answer reaches the callback on the main thread. */
    public void j() {
        new Handler(Looper.getMainLooper()).post(this::complete);
    }

    private void complete() {
        if (token == null || !token.j().equals(me.optString("id"))) {
            callback.onCompleted(null, new GraphResponse(new FacebookException("no valid access token")));
            return;
        }
        try {
            String fields = parameters.getString("fields", "");
            JSONObject object = fields.startsWith("albums") ? albums() : new JSONObject(me.toString());
            callback.onCompleted(object, new GraphResponse(null));
        } catch (JSONException e) {
            callback.onCompleted(null, new GraphResponse(new FacebookException(e.getMessage())));
        }
    }

    private static JSONObject albums() throws JSONException {
        JSONArray photos = new JSONArray();
        for (String url : profilePictures)
            photos.put(new JSONObject().put("images", new JSONArray().put(new JSONObject().put("source", url))));
        JSONObject album = new JSONObject().put("id", "1").put("name", "Profile Pictures")
            .put("photos", new JSONObject().put("data", photos));
        return new JSONObject().put("albums", new JSONObject().put("data", new JSONArray().put(album)));
    }

    private static JSONObject defaultMe() {
        try {
            return new JSONObject().put("id", "100001").put("first_name", "Robin").put("last_name", "Stand-in")
                .put("email", "robin@example.org").put("gender", "female").put("birthday", "04/12/1995")
                .put("interested_in", new JSONArray().put("male"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
