/*
 * Abstract AndroidInjector.Builder for ChatConversationFragment; it inherits the builder methods
 * and adds none.
 */
package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.ChatConversationFragment;

import dagger.android.AndroidInjector;

public abstract class ChatConversationFragmentSubcomponentBuilder extends
    AndroidInjector.Builder<ChatConversationFragment> {
}
