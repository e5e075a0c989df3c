/*
 * Builds the injector for one SignUpActivity. seedInstance must get a non-null activity before
 * build, which returns a SignUpActivitySubcomponentImpl over this builder's DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.SignUpActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.SignUpActivity;
import dagger.internal.Preconditions;

final class SignUpActivitySubcomponentBuilder
        extends com.solderia.hater.di2.SignUpActivitySubcomponentBuilder {
    final DaggerAppComponent component;
    /**
     * Null until seedInstance runs; build reads it only for the check.
     */
    private SignUpActivity activity;

    SignUpActivitySubcomponentBuilder(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public SignUpActivitySubcomponentFactory build() {
        // build called before seedInstance throws IllegalStateException naming SignUpActivity.
        if (activity == null) {
            throw new IllegalStateException(
                    SignUpActivity.class.getCanonicalName() + " must be set");
        }
        return new SignUpActivitySubcomponentImpl(component, this);
    }

    @Override
    public void seedInstance(SignUpActivity activityInstance) {
        // Preconditions.checkNotNull throws on null before assignment.
        activity = Preconditions.checkNotNull(activityInstance);
    }
}
