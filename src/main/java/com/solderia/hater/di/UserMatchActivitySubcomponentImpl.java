/*
 * Gives a UserMatchActivity its session service, taken from the DaggerAppComponent's session
 * provider through SessionActivity_MembersInjector.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.UserMatchActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.SessionActivity_MembersInjector;
import com.solderia.hater.ui.activities.UserMatchActivity;

final class UserMatchActivitySubcomponentImpl implements UserMatchActivitySubcomponentFactory {
    private final DaggerAppComponent component;

    UserMatchActivitySubcomponentImpl(final DaggerAppComponent component, final UserMatchActivitySubcomponentBuilder builder) {
        super();
        this.component = component;
    }

    @Override
    public void inject(final UserMatchActivity userMatchActivity) {
        this.injectUserMatchActivity(userMatchActivity);
    }

    /**
     * Returns the same activity once its single field is set.
     */
    private UserMatchActivity injectUserMatchActivity(final UserMatchActivity userMatchActivity) {
        // The provider is read with get() on each inject call, not deferred.
        SessionActivity_MembersInjector.injectSessionService(userMatchActivity, this.component.sessionManagerProvider
                .get());
        return userMatchActivity;
    }
}
