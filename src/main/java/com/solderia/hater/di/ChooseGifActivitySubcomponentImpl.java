/*
 * Gives a ChooseGifActivity the session service from the DaggerAppComponent's session provider,
 * through the SessionActivity members injector.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.ChooseGifActivitySubcomponent;
import com.solderia.hater.ui.activities.ChooseGifActivity;
import com.solderia.hater.ui.activities.SessionActivity_MembersInjector;

final class ChooseGifActivitySubcomponentImpl implements ChooseGifActivitySubcomponent {
    private final DaggerAppComponent component;

    ChooseGifActivitySubcomponentImpl(final DaggerAppComponent component, final ChooseGifActivitySubcomponentBuilder builder) {
        super();
        this.component = component;
    }

    @Override
    public void inject(final ChooseGifActivity chooseGifActivity) {
        this.injectChooseGifActivity(chooseGifActivity);
    }

    /**
     * The returned activity is the same object it was passed.
     */
    private ChooseGifActivity injectChooseGifActivity(final ChooseGifActivity chooseGifActivity) {
        // The provider's get() runs once per inject call.
        SessionActivity_MembersInjector.injectSessionService(chooseGifActivity, this.component.sessionManagerProvider
                .get());
        return chooseGifActivity;
    }
}
