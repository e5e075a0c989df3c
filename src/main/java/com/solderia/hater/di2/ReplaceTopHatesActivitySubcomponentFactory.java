package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.ReplaceTopHatesActivity;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for ReplaceTopHatesActivity, declaring no methods beyond
 * inherited ones.
 */
public interface ReplaceTopHatesActivitySubcomponentFactory extends AndroidInjector<ReplaceTopHatesActivity> {

}
