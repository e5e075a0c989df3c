package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.CreateTopicActivity;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for CreateTopicActivity, declaring no methods beyond
 * inherited ones.
 */
public interface CreateTopicActivitySubcomponentFactory extends AndroidInjector<CreateTopicActivity> {

}
