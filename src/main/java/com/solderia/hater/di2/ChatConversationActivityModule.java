/*
 * Empty abstract class; it declares no bindings for ChatConversationActivity injection.
 */
package com.solderia.hater.di2;

public abstract class ChatConversationActivityModule {
}
