/*
 * Gives a CreateTopicActivity its session service from the DaggerAppComponent. It sets only the
 * field reachable through SessionActivity_MembersInjector.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.CreateTopicActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.CreateTopicActivity;
import com.solderia.hater.ui.activities.SessionActivity_MembersInjector;

final class CreateTopicActivitySubcomponentImpl implements CreateTopicActivitySubcomponentFactory {
    private final DaggerAppComponent component;

    CreateTopicActivitySubcomponentImpl(final DaggerAppComponent component, final CreateTopicActivitySubcomponentBuilder builder) {
        super();
        this.component = component;
    }

    @Override
    public void inject(final CreateTopicActivity createTopicActivity) {
        this.injectCreateTopicActivity(createTopicActivity);
    }

    /**
     * Returns the activity it was passed, which inject then discards.
     */
    private CreateTopicActivity injectCreateTopicActivity(final CreateTopicActivity createTopicActivity) {
        // The session provider's get() runs again on every injection.
        SessionActivity_MembersInjector.injectSessionService(createTopicActivity, this.component.sessionManagerProvider
                .get());
        return createTopicActivity;
    }
}
