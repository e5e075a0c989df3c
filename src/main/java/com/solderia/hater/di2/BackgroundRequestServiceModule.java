/*
 * Empty abstract class; it declares no bindings for BackgroundRequestService injection.
 */
package com.solderia.hater.di2;

public abstract class BackgroundRequestServiceModule {
}
