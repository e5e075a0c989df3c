package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.MainActivity;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for MainActivity, declaring no extra methods.
 */
public interface MainActivitySubcomponentFactory extends AndroidInjector<MainActivity> {

}
