package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.LoginActivity;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for LoginActivity, declaring no extra methods.
 */
public interface LoginActivitySubcomponentFactory extends AndroidInjector<LoginActivity> {

}
