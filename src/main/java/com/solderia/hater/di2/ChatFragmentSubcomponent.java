/*
 * Dagger AndroidInjector for ChatFragment that adds no methods of its own.
 */
package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.ChatFragment;

import dagger.android.AndroidInjector;

public interface ChatFragmentSubcomponent extends AndroidInjector<ChatFragment> {

}
