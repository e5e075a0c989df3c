/*
 * Produces a UserMatchActivitySubcomponentImpl for a seeded UserMatchActivity. build checks that
 * seedInstance ran and then creates a new subcomponent on the shared DaggerAppComponent each time.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.UserMatchActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.UserMatchActivity;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

final class UserMatchActivitySubcomponentBuilder extends
        com.solderia.hater.di2.UserMatchActivitySubcomponentBuilder {
    private final DaggerAppComponent component;
    private UserMatchActivity activity;

    UserMatchActivitySubcomponentBuilder(final DaggerAppComponent component) {
        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<UserMatchActivity> build() {
        return this.buildSubcomponent();
    }

    /**
     * Throws IllegalStateException when build comes before seedInstance; the result type is the
     * factory interface.
     */
    public UserMatchActivitySubcomponentFactory buildSubcomponent() {
        if (this.activity == null) {
            throw new IllegalStateException(UserMatchActivity.class.getCanonicalName() + " must be set");
        }
        return new UserMatchActivitySubcomponentImpl(this.component, this);
    }

    /**
     * Null throws NullPointerException; a second seed overwrites the first.
     */
    @Override
    public void seedInstance(final UserMatchActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }
}
