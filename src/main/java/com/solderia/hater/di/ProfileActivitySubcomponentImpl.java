/*
 * Gives a ProfileActivity its session manager from the shared DaggerAppComponent; inject forwards
 * to injectMembers, which returns the same instance.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.ProfileActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.ProfileActivity;
import com.solderia.hater.ui.activities.SessionActivity_MembersInjector;

final class ProfileActivitySubcomponentImpl
        implements ProfileActivitySubcomponentFactory {
    final DaggerAppComponent component;

    ProfileActivitySubcomponentImpl(
            DaggerAppComponent componentParam, ProfileActivitySubcomponentBuilder builder) {
        this.component = componentParam;
    }

    private ProfileActivity injectMembers(ProfileActivity instance) {
        // Only the SessionActivity injector is applied, with one sessionManagerProvider.get per
        // inject call.
        SessionActivity_MembersInjector.injectSessionService(
                instance, component.sessionManagerProvider.get());
        return instance;
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
        injectMembers(profileActivity);
    }
}
