/*
 * Injector for SignUpActivity whose inject leaves the activity unchanged: no fields are set from
 * the DaggerAppComponent it holds.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.SignUpActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.SignUpActivity;

final class SignUpActivitySubcomponentImpl
        implements SignUpActivitySubcomponentFactory {
    final DaggerAppComponent component;

    SignUpActivitySubcomponentImpl(
            DaggerAppComponent componentParam, SignUpActivitySubcomponentBuilder builder) {
        this.component = componentParam;
    }

    @Override
    public void inject(SignUpActivity signUpActivity) {}
}
