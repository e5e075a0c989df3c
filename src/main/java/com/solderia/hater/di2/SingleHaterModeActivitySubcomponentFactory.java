package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.SingleHaterModeActivity;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for SingleHaterModeActivity, declaring no methods beyond
 * inherited ones.
 */
public interface SingleHaterModeActivitySubcomponentFactory extends AndroidInjector<SingleHaterModeActivity> {

}
