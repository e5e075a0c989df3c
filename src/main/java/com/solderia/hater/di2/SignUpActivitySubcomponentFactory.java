package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.SignUpActivity;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for SignUpActivity, declaring no extra methods.
 */
public interface SignUpActivitySubcomponentFactory extends AndroidInjector<SignUpActivity> {

}
