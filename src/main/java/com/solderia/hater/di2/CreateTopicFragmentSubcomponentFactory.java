package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.CreateTopicFragment;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for CreateTopicFragment, declaring no methods beyond
 * inherited ones.
 */
public interface CreateTopicFragmentSubcomponentFactory extends AndroidInjector<CreateTopicFragment> {

}
