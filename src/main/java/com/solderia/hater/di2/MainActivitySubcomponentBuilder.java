package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.MainActivity;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to MainActivity, adding no members of its own.
 */
public abstract class MainActivitySubcomponentBuilder extends AndroidInjector.Builder<MainActivity> {

}
