/*
 * Gives a SingleHaterModeActivity its session service, passed through
 * SessionActivity_MembersInjector from the DaggerAppComponent's session provider.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.SingleHaterModeActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.SessionActivity_MembersInjector;
import com.solderia.hater.ui.activities.SingleHaterModeActivity;

final class SingleHaterModeActivitySubcomponentImpl implements SingleHaterModeActivitySubcomponentFactory {
    private final DaggerAppComponent component;

    SingleHaterModeActivitySubcomponentImpl(final DaggerAppComponent component, final SingleHaterModeActivitySubcomponentBuilder builder) {
        super();
        this.component = component;
    }

    @Override
    public void inject(final SingleHaterModeActivity singleHaterModeActivity) {
        this.injectSingleHaterModeActivity(singleHaterModeActivity);
    }

    /**
     * Returns the activity it was given once its field is set.
     */
    private SingleHaterModeActivity injectSingleHaterModeActivity(final SingleHaterModeActivity singleHaterModeActivity) {
        // get() runs on each inject call, so every activity instance receives whatever the
        // provider returns at that time.
        SessionActivity_MembersInjector.injectSessionService(singleHaterModeActivity, this.component.sessionManagerProvider.get());
        return singleHaterModeActivity;
    }
}
