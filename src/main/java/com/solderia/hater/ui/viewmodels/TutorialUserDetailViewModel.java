/*
 * Builds a read-only detail model for one recommended user on tutorial screens. The superclass
 * fills the shared person fields from the recommendation's user. This class keeps that user,
 * whether they liked the current user, and display strings for compatibility and distance, all
 * computed once in the constructor.
 */
package com.solderia.hater.ui.viewmodels;

import com.solderia.hater.models.Identifiable;
import com.solderia.hater.models.Recommendation;
import com.solderia.hater.models.User;
import com.solderia.hater.utils.PercentUtils;

public class TutorialUserDetailViewModel extends UserViewModel implements Identifiable {
    public final User user;
    public final boolean hasLikedMe;
    public final String personCompatibility;
    public final String personDistance;

    public TutorialUserDetailViewModel(Recommendation person) {
        super(person.getUser());
        this.user = person.getUser();
        this.hasLikedMe = person.hasLikedMe();
        this.personCompatibility = preparePersonCompatibility(person.getCompatibility());
        this.personDistance = preparePersonDistance(person.getUser().getDistance());
    }


    private String preparePersonCompatibility(double personCompatibility) {
        return String.valueOf(PercentUtils.toPercent(personCompatibility));
    }

    /**
     * The int cast drops the fraction toward zero before formatting, so 3.9 becomes "3".
     */
    private String preparePersonDistance(double personDistance) {
        return String.valueOf((int)personDistance);
    }

    @Override
    public String toString() {
        return "UserDetailViewModel{" +
                "personCompatibility='" + personCompatibility + '\'' +
                ", personDistance='" + personDistance + '\'' +
                "} " + super.toString();
    }

    /**
     * Identity comes from the inherited personId.
     */
    @Override
    public int getId() {
        return personId;
    }
}
