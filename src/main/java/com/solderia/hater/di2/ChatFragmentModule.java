/*
 * Empty abstract class; it declares no bindings for ChatFragment injection.
 */
package com.solderia.hater.di2;

public abstract class ChatFragmentModule {
}
