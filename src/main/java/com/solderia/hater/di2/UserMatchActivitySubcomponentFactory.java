package com.solderia.hater.di2;

import com.solderia.hater.ui.activities.UserMatchActivity;

import dagger.android.AndroidInjector;

/**
 * Interface extending AndroidInjector for UserMatchActivity, declaring no methods beyond inherited
 * ones.
 */
public interface UserMatchActivitySubcomponentFactory extends AndroidInjector<UserMatchActivity> {

}
