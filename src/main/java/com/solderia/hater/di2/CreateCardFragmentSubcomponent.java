/*
 * Dagger AndroidInjector for CreateCardFragment that adds no methods of its own.
 */
package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.CreateCardFragment;

import dagger.android.AndroidInjector;

public interface CreateCardFragmentSubcomponent
    extends AndroidInjector<CreateCardFragment> {

}
