/*
 * Empty abstract class; it declares no bindings for CreateCardFragment injection.
 */
package com.solderia.hater.di2;

public abstract class CreateCardFragmentModule {
}
