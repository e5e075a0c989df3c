/*
 * Builds the injector for one LoginActivity. seedInstance must receive a non-null activity before
 * build, which returns a LoginActivitySubcomponentImpl over this builder's DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.LoginActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.LoginActivity;
import dagger.internal.Preconditions;

final class LoginActivitySubcomponentBuilder
        extends com.solderia.hater.di2.LoginActivitySubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Null until seedInstance runs; build reads it only for the check.
     */
    private LoginActivity activity;

    LoginActivitySubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public LoginActivitySubcomponentFactory build() {
        // build without a seeded activity throws IllegalStateException naming the class.
        if (activity == null) {
            throw new IllegalStateException(
                    LoginActivity.class.getCanonicalName() + " must be set");
        }
        return new LoginActivitySubcomponentImpl(component, this);
    }

    @Override
    public void seedInstance(LoginActivity activityInstance) {
        // A null activity is rejected here by Preconditions.checkNotNull.
        activity = Preconditions.checkNotNull(activityInstance);
    }
}
