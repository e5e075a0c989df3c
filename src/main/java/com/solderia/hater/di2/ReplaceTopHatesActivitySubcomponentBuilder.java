package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.ReplaceTopHatesActivity;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to ReplaceTopHatesActivity, adding no members of its own
 * here.
 */
public abstract class ReplaceTopHatesActivitySubcomponentBuilder extends AndroidInjector.Builder<ReplaceTopHatesActivity> {

}
