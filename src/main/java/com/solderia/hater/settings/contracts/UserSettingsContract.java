/*
 * Contract for the user settings screen: read the first name, gender and interest, age bounds,
 * location and range, and profile pictures; change these and a picked image Uri; add, reorder and
 * remove pictures by position; and build a Settings object for a given User. Extending
 * BundleSavable means any implementation also writes its state to a Bundle.
 */
package com.solderia.hater.settings.contracts;

import android.net.Uri;

import com.solderia.hater.models.Location;
import com.solderia.hater.models.Picture;
import com.solderia.hater.models.Settings;
import com.solderia.hater.models.User;
import com.solderia.hater.models.enums.UserGenderPreference;

import java.util.List;

public interface UserSettingsContract extends BundleSavable {
    String getFirstName();
    UserGenderPreference getGender();
    UserGenderPreference getInterest();
    Location getLocation();
    int getLocationRange();
    int getMinAgeInterest();
    int getMaxAgeInterest();
    Picture getPicture(int position);
    List<Picture> getPictures();
    Uri getImageUri();
    void setImageUri(Uri uri);
    void setGender(UserGenderPreference gender);
    void setInterest(UserGenderPreference interest);
    void setLocation(Location location);
    void setLocationRange(int locationRange);
    void resetLocation();
    void setMinAgeInterest(int minAgeInterest);
    void setMaxAgeInterest(int maxAgeInterest);
    void addPicture(Picture picture);
    void swapPictures(int from, int to);
    void removePicture(int position);
    Settings toSettings(User user);
}
