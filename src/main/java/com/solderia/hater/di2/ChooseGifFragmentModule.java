/*
 * Empty abstract class; it declares no bindings for ChooseGifFragment injection.
 */
package com.solderia.hater.di2;

public abstract class ChooseGifFragmentModule {
}
