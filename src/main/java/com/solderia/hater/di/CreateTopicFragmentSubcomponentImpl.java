/*
 * Gives a CreateTopicFragment its analytics and session services, both fetched with get() from the
 * DaggerAppComponent's providers on each inject.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.CreateTopicFragmentSubcomponentFactory;
import com.solderia.hater.ui.fragments.CreateTopicFragment;
import com.solderia.hater.ui.fragments.CreateTopicFragment_MembersInjector;

final class CreateTopicFragmentSubcomponentImpl implements CreateTopicFragmentSubcomponentFactory {
    private final DaggerAppComponent component;

    CreateTopicFragmentSubcomponentImpl(final DaggerAppComponent component, final CreateTopicFragmentSubcomponentBuilder builder) {
        super();
        this.component = component;
    }

    @Override
    public void inject(final CreateTopicFragment createTopicFragment) {
        this.injectCreateTopicFragment(createTopicFragment);
    }

    /**
     * Analytics is set before session. If the first call throws, the session field is left unset.
     */
    private CreateTopicFragment injectCreateTopicFragment(final CreateTopicFragment createTopicFragment) {
        // Both values are fetched eagerly at injection time.
        CreateTopicFragment_MembersInjector.injectAnalyticsService(createTopicFragment, this.component
                .analyticsTrackerProvider.get());
        CreateTopicFragment_MembersInjector.injectSessionService(createTopicFragment, this.component.sessionManagerProvider
                .get());
        return createTopicFragment;
    }
}
