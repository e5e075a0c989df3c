/*
 * Dagger AndroidInjector for ChooseGifActivity that adds no methods of its own.
 */
package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.ChooseGifActivity;

import dagger.android.AndroidInjector;

public interface ChooseGifActivitySubcomponent
    extends AndroidInjector<ChooseGifActivity> {

}
