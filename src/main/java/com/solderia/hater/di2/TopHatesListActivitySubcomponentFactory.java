package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.TopHatesListActivity;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for TopHatesListActivity, declaring no methods beyond
 * inherited ones.
 */
public interface TopHatesListActivitySubcomponentFactory extends AndroidInjector<TopHatesListActivity> {

}
