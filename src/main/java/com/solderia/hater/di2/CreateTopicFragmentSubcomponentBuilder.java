package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.CreateTopicFragment;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to CreateTopicFragment, adding no members of its own.
 */
public abstract class CreateTopicFragmentSubcomponentBuilder extends AndroidInjector.Builder<CreateTopicFragment> {

}
