package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.LoginActivity;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to LoginActivity, adding no members, with all warnings
 * suppressed.
 */
@SuppressWarnings("ALL")
public abstract class LoginActivitySubcomponentBuilder extends AndroidInjector.Builder<LoginActivity> {

}
