package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.SettingsActivity;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for SettingsActivity, declaring no extra methods.
 */
public interface SettingsActivitySubcomponentFactory extends AndroidInjector<SettingsActivity> {

}
