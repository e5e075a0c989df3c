/*
 * Abstract AndroidInjector.Builder for ChatConversationActivity; it inherits the builder methods
 * and adds none.
 */
package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.ChatConversationActivity;

import dagger.android.AndroidInjector;

public abstract class ChatConversationActivitySubcomponentBuilder extends
    AndroidInjector.Builder<ChatConversationActivity> {
}
