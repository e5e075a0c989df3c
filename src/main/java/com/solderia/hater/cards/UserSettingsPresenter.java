/*
 * Holds an editable copy of a user's profile and match preferences for a settings screen, seeded
 * either from a User or from a Bundle filled earlier by saveState. saveState turns each field into
 * JSON text through the injected JsonConverter and stores it under its own prefixed key. The
 * Bundle constructor reads the same keys back through restoreValue, so the key list in both places
 * must stay in step. Setters change only the in-memory fields, and toSettings packs the preference
 * fields into a Settings object for a given user.
 */
package com.solderia.hater.cards;

import android.net.Uri;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.solderia.hater.models.Location;
import com.solderia.hater.models.Picture;
import com.solderia.hater.models.Settings;
import com.solderia.hater.models.User;
import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.models.enums.UserLocationRangePreference;
import com.solderia.hater.settings.contracts.BundleSavable;
import com.solderia.hater.settings.contracts.JsonConverter;
import com.solderia.hater.settings.contracts.UserSettingsContract;
import com.solderia.hater.ui.viewmodels.UserSettingsViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSettingsPresenter implements BundleSavable, UserSettingsContract {
    private final static String keyPrefix = "com.solderia.hater.c.h";
    /**
     * The TypeToken keeps the Picture element type, which a plain Class object for ArrayList would
     * lose through erasure, so the pictures list can be decoded with typed elements.
     */
    private final static Type pictureListType = new TypeToken<ArrayList<Picture>>(){}.getType();
    /**
     * Each key is keyPrefix plus a field suffix; saveState and the Bundle constructor must use the
     * same key for a field or restoring fails.
     */
    private final static String userIdKey = keyPrefix + "_USER_ID";
    private final static String firstNameKey = keyPrefix + "_FIRST_NAME";
    private final static String genderKey = keyPrefix + "_GENDER";
    private final static String interestKey = keyPrefix + "_INTEREST_IN";
    private final static String minAgeKey = keyPrefix + "_MIN_AGE_INTEREST";
    private final static String maxAgeKey = keyPrefix + "_MAX_AGE_INTEREST";
    private final static String locationKey = keyPrefix + "_CURRENT_LOCATION";
    private final static String locationRangeKey = keyPrefix + "_LOCATION_RANGE";
    private final static String picturesKey = keyPrefix + "_PROFILE_PICTURES";
    private final static String imageUriKey = keyPrefix + "_CURRENT_IMAGE_URI";

    private JsonConverter converter;

    private int userId;
    private String firstName;
    private UserGenderPreference gender;
    private UserGenderPreference interest;
    private int minAgeInterest;
    private int maxAgeInterest;

    private Location location;
    private int locationRange;
    private List<Picture> pictures;

    /**
     * Kept as text so it goes through the converter and Bundle like the other fields; setImageUri
     * stores uri.toString() and getImageUri parses it again on each call.
     */
    private String imageUri;

    public UserSettingsPresenter(User user, JsonConverter converter) {
        this.userId =user.getUserId();
        this.firstName = user.getFirstName();
        this.gender = user.getSex();
        this.interest = user.getInterest();
        this.minAgeInterest = user.getMinimumAgeInterest();
        this.maxAgeInterest = user.getMaximumAgeInterest();
        this.location = user.getLocation();
        this.locationRange = user.getDistance();
        // Copies the list (not the Picture objects), so later add, swap and remove calls change
        // only this presenter's list and work even if the user's list cannot grow or shrink.
        this.pictures = new ArrayList<>(user.getPictures());
        // No image has been picked yet when starting from a User.
        this.imageUri = null;
        this.converter = converter;
    }

    public UserSettingsPresenter(JsonConverter converter, Bundle state)
        throws IllegalArgumentException {
        // The converter must be set first, because every restoreValue call below decodes through
        // it.
        this.converter = converter;
        // Each call throws IllegalArgumentException if its key is missing, so a Bundle lacking any
        // one field aborts construction; Integer results are unboxed into the int fields.
        this.userId = restoreValue(state, userIdKey, Integer.class);
        this.firstName = restoreValue(state, firstNameKey, String.class);
        this.gender = restoreValue(state, genderKey, UserGenderPreference.class);
        this.interest = restoreValue(state, interestKey, UserGenderPreference.class);
        this.minAgeInterest = restoreValue(state, minAgeKey, Integer.class);
        this.maxAgeInterest = restoreValue(state, maxAgeKey, Integer.class);
        this.location = restoreValue(state, locationKey, Location.class);
        this.locationRange = restoreValue(state, locationRangeKey, Integer.class);
        // Decoded with pictureListType so the result is an ArrayList of Picture that the add, swap
        // and remove methods can change.
        this.pictures = restoreValue(state, picturesKey, pictureListType);
        // saveState writes this key even when imageUri is null, so a Bundle it produced always has
        // it.
        this.imageUri = restoreValue(state, imageUriKey, String.class);
    }

    @Override
    public void saveState(Bundle outState) {
        // Collects every field as JSON text, then copies each pair into the Bundle as a string;
        // all ten keys are written on every call, matching what the Bundle constructor expects.
        Map<String, String> data = new HashMap<>();
        data.put(userIdKey, converter.toJson(this.userId));
        data.put(firstNameKey, converter.toJson(this.firstName));
        data.put(genderKey, converter.toJson(this.gender));
        data.put(interestKey, converter.toJson(this.interest));
        data.put(minAgeKey, converter.toJson(this.minAgeInterest));
        data.put(maxAgeKey, converter.toJson(this.maxAgeInterest));
        data.put(locationKey, converter.toJson(this.location));
        data.put(locationRangeKey, converter.toJson(this.locationRange));
        data.put(picturesKey, converter.toJson(this.pictures));
        data.put(imageUriKey, converter.toJson(this.imageUri));
        for (Map.Entry<String, String> d : data.entrySet()) {
            outState.putString(d.getKey(), d.getValue());
        }
    }

    /**
     * Decodes the string stored under key into the caller's target type T; an absent key throws
     * with the key in the message instead of returning null.
     */
    public <T> T restoreValue(Bundle state, String key, Type type) throws IllegalArgumentException {
        if (state.containsKey(key)) {
            return converter.fromJson(state.getString(key), type);
        }
        throw new IllegalArgumentException("BundleKey not found:" + key);
    }

    @Override
    public String getFirstName() {
        return firstName;
    }


    @Override
    public UserGenderPreference getGender() {
        return gender;
    }

    @Override
    public UserGenderPreference getInterest() {
        return interest;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public int getLocationRange() {
        return locationRange;
    }

    @Override
    public int getMinAgeInterest() {
        return minAgeInterest;
    }

    @Override
    public int getMaxAgeInterest() {
        return maxAgeInterest;
    }

    @Override
    public Picture getPicture(int position) {
        // A position at or past the end, including any position on an empty list, yields null;
        // other positions go straight to List.get.
        if (pictures.isEmpty() || position >= pictures.size()) {
            return null;
        }
        return pictures.get(position);
    }

    @Override
    public List<Picture> getPictures() {
        // Returns the live list, so a caller's changes alter this presenter's state and what
        // saveState later writes.
        return pictures;
    }

    @Override
    public Uri getImageUri() {
        // A null stored string maps back to a null Uri, mirroring setImageUri.
        if (imageUri == null) {
            return null;
        }
        return Uri.parse(imageUri);
    }

    @Override
    public void setImageUri(Uri uri) {
        imageUri = uri != null ? uri.toString() : null;
    }

    @Override
    public void setGender(UserGenderPreference gender) {
        this.gender = gender;
    }

    @Override
    public void setInterest(UserGenderPreference interest) {
        this.interest = interest;
    }

    @Override
    public void setLocation(Location location) {
        // A null location is stored as Location(0.0, 0.0), so after this setter the field is never
        // null.
        this.location = location != null ? location : new Location(0.0, 0.0);
    }

    @Override
    public void setLocationRange(int locationRange) {
        // Values other than the selector's upper bound are stored as given, with no range check.
        this.locationRange = locationRange;
        // the upper bound of the range selector stands for "no distance limit"
        if (this.locationRange == UserSettingsViewModel.MAX_LOCATION_RANGE_BOUND) {
            this.locationRange = UserLocationRangePreference.NO_DISTANCE.getRawValue();
        }
    }

    @Override
    public void resetLocation() {
        // Goes through both setters, so the location becomes (0.0, 0.0) and the range the
        // no-distance value.
        setLocation(null);
        setLocationRange(UserLocationRangePreference.NO_DISTANCE.getRawValue());
    }

    @Override
    public void setMinAgeInterest(int minAgeInterest) {
        this.minAgeInterest = minAgeInterest;
    }

    @Override
    public void setMaxAgeInterest(int maxAgeInterest) {
        this.maxAgeInterest =  maxAgeInterest;
    }

    @Override
    public void addPicture(Picture picture) {
        if (picture != null) {
            // Null pictures are ignored; duplicates are appended like any other picture.
            pictures.add(picture);
        }
    }

    @Override
    public void swapPictures(int from, int to) {
        try {
            // Collections.swap throws IndexOutOfBoundsException before changing anything if either
            // index is out of range; the trace is printed and the list stays as it was.
            Collections.swap(pictures, from, to);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removePicture(int position) {
        try {
            // remove(int) removes by index; on failure the trace is printed and the list is left
            // unchanged.
            pictures.remove(position);
        } catch (UnsupportedOperationException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    @Override
    public Settings toSettings(User user) {
        // Only gender, interest, the age bounds and the range go into Settings, together with the
        // given user's existing settings; name, location, pictures and image are not included.
        return new Settings(gender, interest, minAgeInterest, maxAgeInterest, locationRange, user.getSettings());
    }
}
