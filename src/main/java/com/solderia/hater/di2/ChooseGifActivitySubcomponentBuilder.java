/*
 * Abstract AndroidInjector.Builder for ChooseGifActivity; it inherits the builder methods and adds
 * none.
 */
package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.ChooseGifActivity;

import dagger.android.AndroidInjector;

public abstract class ChooseGifActivitySubcomponentBuilder extends AndroidInjector.Builder<ChooseGifActivity> {
}
