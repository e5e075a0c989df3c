/*
 * Sends the current user's profile, location and online status to IHaterAPI, and fetches other
 * users' profiles. Profile writes first replace the user's picture list with copies that hold only
 * file names, so that field alone goes out for each picture. Every request is a RetryingCall
 * tagged with its URL and attached to one CompositeCall that cancel() clears. The async methods
 * report through ResponseCallbackAdapter, while the Sync variants block and return the raw
 * Response for the caller to check.
 */
package com.solderia.hater.services;

import com.solderia.hater.models.Location;
import com.solderia.hater.models.Picture;
import com.solderia.hater.models.User;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.network.utils.CompositeCall;
import com.solderia.hater.network.utils.RetryingCall;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.UserService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class ProfileService implements UserService {

    private final IHaterAPI api;
    private final CompositeCall calls;

    public ProfileService(IHaterAPI api) {
        this.api = api;
        calls = new CompositeCall();
    }

    @Override
    public void createProfile(User user,
                              final ResultCallback<User> callback) {
        // This changes the caller's User object, not a copy; its pictures list is replaced before
        // the request is built.
        user.setPictures(copyPictures(user.getPictures()));
        RetryingCall<User> call = api.createMyProfile(user);
        call.setRequestTag(call.request().url().toString());
        call.attachTo(calls);
        call.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    @Override
    public void updateProfile(User user,
                              final ResultCallback<User> callback) {
        user.setPictures(copyPictures(user.getPictures()));
        RetryingCall<User> call = api.updateMyProfile(user);
        call.setRequestTag(call.request().url().toString());
        call.attachTo(calls);
        call.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    /**
     * Blocks on the calling thread and returns the Response as is, so a non-2xx status is not
     * turned into an error here; IOException covers network failure.
     */
    @Override
    public Response<User> updateProfileSync(User user) throws IOException {
        user.setPictures(copyPictures(user.getPictures()));
        RetryingCall<User> call = api.updateMyProfile(user);
        call.setRequestTag(call.request().url().toString());
        call.attachTo(calls);
        return call.execute();
    }

    @Override
    public void saveLocation(Location location,
                             final ResultCallback<String> callback) {
        RetryingCall<String> call = api.saveMyLocation(location);
        call.setRequestTag(call.request().url().toString());
        call.attachTo(calls);
        call.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    @Override
    public void saveOnlineStatus(boolean isOnline,
                                 final ResultCallback<String> callback) {
        // The body is a one-entry map under the key isOnline, for example {isOnline=true} when
        // going online.
        Map<String, Boolean> body = new HashMap<>(1);
        body.put("isOnline", isOnline);
        RetryingCall<String> call = api.saveMyOnlineStatus(body);
        call.setRequestTag(call.request().url().toString());
        call.attachTo(calls);
        call.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    /**
     * Same body as saveOnlineStatus, sent on the calling thread with the raw Response returned.
     */
    @Override
    public Response<String> saveOnlineStatusSync(boolean isOnline) throws IOException {
        Map<String, Boolean> body = new HashMap<>(1);
        body.put("isOnline", isOnline);
        RetryingCall<String> call = api.saveMyOnlineStatus(body);
        call.setRequestTag(call.request().url().toString());
        call.attachTo(calls);
        return call.execute();
    }

    @Override
    public void deleteProfile(final ResultCallback<String> callback) {
        RetryingCall<String> call = api.deleteMyProfile();
        call.setRequestTag(call.request().url().toString());
        call.attachTo(calls);
        call.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    @Override
    public void fetchUserProfile(int userId,
                                 final ResultCallback<User> callback) {
        RetryingCall<User> call = api.getUserProfile(userId);
        call.setRequestTag(call.request().url().toString());
        call.attachTo(calls);
        call.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    /**
     * Cancels every call this service attached, whether it was enqueued or executed.
     */
    @Override
    public void cancel() {
        calls.cancelAll();
    }

    // Copies the pictures, keeping only their file names.
    private List<Picture> copyPictures(List<Picture> pictures) {
        // A null pictures list throws NullPointerException here, before any request starts; an
        // empty list yields an empty copy.
        List<Picture> result = new ArrayList<>(pictures.size());
        for (Picture picture : pictures)
            result.add(new Picture(picture.getFileName()));
        return result;
    }
}
