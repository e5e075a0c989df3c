/*
 * Flattens a User into display fields for a profile card and keeps an observable current picture
 * that views can page through. The constructor derives every field once, and the CUSTOM marker in
 * the worst hate topic's text decides between a top hate and custom text. previousPicture and
 * nextPicture move the current picture around the fixed picture list, wrapping at both ends. They
 * set it through ObservableField, so bound views are notified.
 */
package com.solderia.hater.ui.viewmodels;

import android.databinding.ObservableField;

import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.Picture;
import com.solderia.hater.models.User;
import com.solderia.hater.ui.interfaces.IViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserViewModel implements IViewModel {
    public final int personId;
    public final String personName;
    public final String personAge;
    public final boolean hasPersonTopHate;
    public final String personLocation;
    public final String personTextToDisplay;
    public final boolean hasPersonCustomText;

    public final List<Picture> personPictures;
    public final ObservableField<Picture> personPicture;

    public UserViewModel(User person) {
        this.personId = preparePersonId(person.getUserId());
        this.personName = preparePersonName(person.getFirstName());
        this.personAge = preparePersonAge(person.getAge());
        this.hasPersonTopHate = prepareHasPersonTopHate(person.getWorst());
        this.personLocation = person.getLocationName();
        this.personTextToDisplay = preparePersonTextToDisplay(person.getWorst());
        this.hasPersonCustomText = prepareHasPersonCustomText(person.getWorst());
        this.personPictures = preparePersonPictures(person.getPictures());
        this.personPicture = new ObservableField<>(preparePersonPicture(this.personPictures));
    }

    private int preparePersonId(int userId) {
        return userId;
    }

    private String preparePersonName(String personName) {
        return personName;
    }

    private String preparePersonAge(int personAge) {
        return String.valueOf(personAge);
    }

    /**
     * Text containing CUSTOM counts as custom text rather than a top hate, so at most one of this
     * flag and hasPersonCustomText is true; both are false when worst is null.
     */
    private boolean prepareHasPersonTopHate(HateTopic worst) {
        return worst != null && !worst.getText().contains("CUSTOM");
    }

    private String preparePersonTextToDisplay(HateTopic worst) {
        return worst == null ? null : worst.getText().replace("CUSTOM", "").trim();
    }

    private boolean prepareHasPersonCustomText(HateTopic worst) {
        return worst != null && worst.getText().contains("CUSTOM");
    }

    private List<Picture> preparePersonPictures(List<Picture> pictures) {
        // Null or empty input becomes an empty list; in both cases the result is unmodifiable.
        return Collections.unmodifiableList((pictures != null && !pictures.isEmpty()) ? pictures : new ArrayList<>(0));
    }

    private Picture preparePersonPicture(List<Picture> pictures) {
        return (pictures != null && !pictures.isEmpty()) ? pictures.get(0) : null;
    }

    public void previousPicture() {

        // The current picture is null only when the user has no pictures, so both moves do nothing
        // then.
        if (this.personPicture.get() == null) {
            return;
        }

        int position = personPictures.indexOf(this.personPicture.get());
        // Index 0, or -1 when the current picture is not in the list, jumps to size so the step
        // below lands on the last picture; with 3 pictures, 0 goes to 2.
        position = position > 0 ? position : personPictures.size();

        this.personPicture.set(personPictures.get(position - 1));
    }

    public void nextPicture() {

        if (this.personPicture.get() == null) {
            return;
        }

        int position = personPictures.indexOf(this.personPicture.get());
        // The last index wraps to 0, and -1 for a missing picture also becomes 0.
        position = position < personPictures.size() - 1 ? position + 1 : 0;

        this.personPicture.set(personPictures.get(position));
    }

    @Override
    public String toString() {
        return "UserViewModel{" +
                "personId=" + personId +
                ", personName='" + personName + '\'' +
                ", personAge='" + personAge + '\'' +
                ", personTextToDisplay='" + personTextToDisplay + '\'' +
                ", personPictures=" + personPictures +
                ", personPicture=" + personPicture.get() +
                '}';
    }
}
