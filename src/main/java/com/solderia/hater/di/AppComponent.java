/*
 * Top-level injector contract: an AndroidInjector whose single target type is GlobalState.
 */
package com.solderia.hater.di;

import com.solderia.hater.GlobalState;
import dagger.android.AndroidInjector;

public interface AppComponent
        extends AndroidInjector<GlobalState> {
}
