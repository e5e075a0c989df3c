package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.CreateTopicActivity;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to CreateTopicActivity, adding no members of its own.
 */
public abstract class CreateTopicActivitySubcomponentBuilder extends AndroidInjector.Builder<CreateTopicActivity> {

}
