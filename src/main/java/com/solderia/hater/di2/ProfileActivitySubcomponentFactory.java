package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.ProfileActivity;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for ProfileActivity, declaring no extra methods.
 */
public interface ProfileActivitySubcomponentFactory extends AndroidInjector<ProfileActivity> {

}
