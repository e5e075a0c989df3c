package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.SingleHaterModeActivity;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to SingleHaterModeActivity, adding no members of its own
 * here.
 */
public abstract class SingleHaterModeActivitySubcomponentBuilder extends AndroidInjector.Builder<SingleHaterModeActivity> {

}
