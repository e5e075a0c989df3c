/*
 * Abstract AndroidInjector.Builder for ChatFragment that adds no members of its own.
 */
package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.ChatFragment;

import dagger.android.AndroidInjector;

public abstract class ChatFragmentSubcomponentBuilder extends AndroidInjector.Builder<ChatFragment> {
}
