package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.SettingsActivity;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to SettingsActivity, adding no members of its own.
 */
public abstract class SettingsActivitySubcomponentBuilder extends AndroidInjector.Builder<SettingsActivity> {
}
