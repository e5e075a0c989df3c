/*
 * Turns a Recommendation into display strings for a user detail view. UserViewModel fills the
 * shared person fields from the recommended user, and this class adds compatibility (converted
 * through PercentUtils.toPercent) and distance, both fixed at construction.
 */
package com.solderia.hater.ui.viewmodels;

import com.solderia.hater.models.Recommendation;
import com.solderia.hater.ui.interfaces.IViewModel;
import com.solderia.hater.utils.PercentUtils;

public class UserDetailViewModel extends UserViewModel implements IViewModel {
    public final String personCompatibility;
    public final String personDistance;

    public UserDetailViewModel(Recommendation person) {
        super(person.getUser());
        this.personCompatibility = preparePersonCompatibility(person.getCompatibility());
        this.personDistance = preparePersonDistance(person.getUser().getDistance());
    }


    private String preparePersonCompatibility(double personCompatibility) {
        return String.valueOf(PercentUtils.toPercent(personCompatibility));
    }

    /**
     * Casting to int truncates toward zero before formatting, so 12.7 gives "12"; no unit is
     * attached.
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

}
