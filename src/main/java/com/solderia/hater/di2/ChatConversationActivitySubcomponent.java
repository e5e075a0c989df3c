/*
 * Dagger AndroidInjector for ChatConversationActivity that adds no methods of its own.
 */
package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.ChatConversationActivity;

import dagger.android.AndroidInjector;

public interface ChatConversationActivitySubcomponent
    extends AndroidInjector<ChatConversationActivity> {

}
