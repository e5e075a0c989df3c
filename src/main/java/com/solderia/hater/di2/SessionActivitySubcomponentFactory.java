package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.SessionActivity;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for SessionActivity, declaring no extra methods.
 */
public interface SessionActivitySubcomponentFactory extends AndroidInjector<SessionActivity> {

}
