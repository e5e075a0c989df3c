/*
 * Gives a FillBlankFragment its topic service from the shared DaggerAppComponent; inject hands the
 * fragment to injectMembers, which sets the field and returns the same fragment.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.FillBlankFragmentSubcomponentFactory;
import com.solderia.hater.ui.fragments.FillBlankFragment;
import com.solderia.hater.ui.fragments.FillBlankFragment_MembersInjector;

final class FillBlankFragmentSubcomponentImpl
        implements FillBlankFragmentSubcomponentFactory {
    final DaggerAppComponent component;

    FillBlankFragmentSubcomponentImpl(
            DaggerAppComponent componentParam, FillBlankFragmentSubcomponentBuilder builder) {
        this.component = componentParam;
    }

    private FillBlankFragment injectMembers(FillBlankFragment instance) {
        // The topic service comes from a method call on the component, made anew each time inject
        // runs, not from a stored provider field.
        FillBlankFragment_MembersInjector.injectHateTopicService(
                instance, component.provideTopicService());
        return instance;
    }

    @Override
    public void inject(FillBlankFragment fillBlankFragment) {
        injectMembers(fillBlankFragment);
    }
}
