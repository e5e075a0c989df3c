/*
 * Builds the injector for a SingleHaterModeActivity. After seedInstance stores the activity, each
 * build checks it and returns a new SingleHaterModeActivitySubcomponentImpl that shares this
 * builder's DaggerAppComponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.SingleHaterModeActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.SingleHaterModeActivity;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

final class SingleHaterModeActivitySubcomponentBuilder extends
        com.solderia.hater.di2.SingleHaterModeActivitySubcomponentBuilder {
    private final DaggerAppComponent component;
    private SingleHaterModeActivity activity;

    SingleHaterModeActivitySubcomponentBuilder(final DaggerAppComponent component) {
        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<SingleHaterModeActivity> build() {
        return this.buildSubcomponent();
    }

    /**
     * Throws IllegalStateException when seedInstance never ran; a null seed fails earlier with
     * NullPointerException.
     */
    public SingleHaterModeActivitySubcomponentFactory buildSubcomponent() {
        if (this.activity == null) {
            throw new IllegalStateException(SingleHaterModeActivity.class.getCanonicalName() + " must be set");
        }
        return new SingleHaterModeActivitySubcomponentImpl(this.component, this);
    }

    /**
     * Replaces any earlier activity; the stored value is only checked for presence.
     */
    @Override
    public void seedInstance(final SingleHaterModeActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }
}
