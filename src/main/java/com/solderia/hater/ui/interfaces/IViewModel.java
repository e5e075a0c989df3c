package com.solderia.hater.ui.interfaces;

/**
 * Marker interface to identify ViewModel's.
 */
public interface IViewModel {
}
