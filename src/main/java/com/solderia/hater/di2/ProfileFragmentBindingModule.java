package com.solderia.hater.di2;

/**
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
public abstract class ProfileFragmentBindingModule {
}
