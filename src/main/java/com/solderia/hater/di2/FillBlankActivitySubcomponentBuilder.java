package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.FillBlankActivity;

import dagger.android.AndroidInjector;

/**
 * Abstract AndroidInjector builder typed to FillBlankActivity, adding no members of its own.
 */
public abstract class FillBlankActivitySubcomponentBuilder extends AndroidInjector.Builder<FillBlankActivity> {
}
