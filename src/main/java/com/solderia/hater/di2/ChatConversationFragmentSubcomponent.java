/*
 * Dagger AndroidInjector for ChatConversationFragment that adds no methods of its own.
 */
package com.solderia.hater.di2;

import com.solderia.hater.ui.fragments.ChatConversationFragment;

import dagger.android.AndroidInjector;

public interface ChatConversationFragmentSubcomponent
    extends AndroidInjector<ChatConversationFragment> {

}
