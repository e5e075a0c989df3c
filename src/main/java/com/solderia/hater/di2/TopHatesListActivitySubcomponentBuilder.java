package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.TopHatesListActivity;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to TopHatesListActivity, adding no members of its own
 * here.
 */
public abstract class TopHatesListActivitySubcomponentBuilder extends AndroidInjector.Builder<TopHatesListActivity> {

}
