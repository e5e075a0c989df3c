package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.SessionActivity;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to SessionActivity, adding no members of its own.
 */
public abstract class SessionActivitySubcomponentBuilder extends AndroidInjector.Builder<SessionActivity> {

}
