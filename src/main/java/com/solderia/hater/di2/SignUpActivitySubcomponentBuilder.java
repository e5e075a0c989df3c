package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.SignUpActivity;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to SignUpActivity, adding no members of its own.
 */
public abstract class SignUpActivitySubcomponentBuilder extends AndroidInjector.Builder<SignUpActivity> {

}
