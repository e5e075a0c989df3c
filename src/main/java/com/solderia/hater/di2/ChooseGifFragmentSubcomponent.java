/*
 * Dagger AndroidInjector for ChooseGifFragment that adds no methods of its own.
 */
package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.ChooseGifFragment;

import dagger.android.AndroidInjector;

public interface ChooseGifFragmentSubcomponent
    extends AndroidInjector<ChooseGifFragment> {

}
