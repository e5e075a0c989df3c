/*
 * Abstract AndroidInjector.Builder for ChooseGifFragment; it inherits the builder methods and adds
 * none.
 */
package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.ChooseGifFragment;

import dagger.android.AndroidInjector;

public abstract class ChooseGifFragmentSubcomponentBuilder extends AndroidInjector.Builder<ChooseGifFragment> {
}
