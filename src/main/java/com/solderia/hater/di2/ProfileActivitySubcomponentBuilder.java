package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.ProfileActivity;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to ProfileActivity, adding no members of its own.
 */
public abstract class ProfileActivitySubcomponentBuilder extends AndroidInjector.Builder<ProfileActivity> {
}
