/*
 * Gives a CreateCardFragment its session service, read from the DaggerAppComponent's session
 * provider on each inject call.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.CreateCardFragmentSubcomponent;
import com.solderia.hater.ui.fragments.CreateCardFragment;
import com.solderia.hater.ui.fragments.CreateCardFragment_MembersInjector;

final class CreateCardFragmentSubcomponentImpl implements CreateCardFragmentSubcomponent {
    private final DaggerAppComponent component;

    CreateCardFragmentSubcomponentImpl(final DaggerAppComponent component, final CreateCardFragmentSubcomponentBuilder builder) {
        super();
        this.component = component;
    }

    @Override
    public void inject(final CreateCardFragment createCardFragment) {
        this.injectCreateCardFragment(createCardFragment);
    }

    /**
     * Returns the same fragment after its single field is set.
     */
    private CreateCardFragment injectCreateCardFragment(final CreateCardFragment createCardFragment) {
        // The value is fetched eagerly with get(), not deferred.
        CreateCardFragment_MembersInjector.injectSessionService(createCardFragment, this.component.sessionManagerProvider
                .get());
        return createCardFragment;
    }
}
