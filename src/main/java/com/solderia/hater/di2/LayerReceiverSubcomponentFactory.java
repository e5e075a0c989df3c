package com.solderia.hater.di2;

import com.solderia.hater.services.LayerReceiverImpl;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for LayerReceiverImpl, declaring no extra methods.
 */
public interface LayerReceiverSubcomponentFactory extends AndroidInjector<LayerReceiverImpl> {

}
