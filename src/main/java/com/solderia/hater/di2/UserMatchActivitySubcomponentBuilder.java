package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.UserMatchActivity;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to UserMatchActivity, adding no members of its own.
 */
public abstract class UserMatchActivitySubcomponentBuilder extends AndroidInjector.Builder<UserMatchActivity> {

}
