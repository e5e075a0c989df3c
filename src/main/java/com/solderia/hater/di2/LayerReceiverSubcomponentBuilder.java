package com.solderia.hater.di2;

import com.solderia.hater.services.LayerReceiverImpl;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to LayerReceiverImpl, adding no members of its own.
 */
public abstract class LayerReceiverSubcomponentBuilder extends AndroidInjector.Builder<LayerReceiverImpl> {

}
