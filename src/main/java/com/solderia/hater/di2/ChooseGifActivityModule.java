/*
 * Empty abstract class; it declares no bindings for ChooseGifActivity injection.
 */
package com.solderia.hater.di2;

public abstract class ChooseGifActivityModule {
}
