/*
 * Empty abstract class; it declares no bindings for ChatConversationFragment injection.
 */
package com.solderia.hater.di2;

public abstract class ChatConversationFragmentModule {
}
