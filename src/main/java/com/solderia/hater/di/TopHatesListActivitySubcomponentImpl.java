/*
 * Gives a TopHatesListActivity three services from the DaggerAppComponent. The session is set
 * through SessionActivity_MembersInjector; analytics and the topic service go through the
 * activity's own members injector.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.TopHatesListActivitySubcomponentFactory;
import com.solderia.hater.ui.activities.SessionActivity_MembersInjector;
import com.solderia.hater.ui.activities.TopHatesListActivity;
import com.solderia.hater.ui.activities.TopHatesListActivity_MembersInjector;

final class TopHatesListActivitySubcomponentImpl implements TopHatesListActivitySubcomponentFactory {
    private final DaggerAppComponent component;

    TopHatesListActivitySubcomponentImpl(final DaggerAppComponent component, final TopHatesListActivitySubcomponentBuilder builder) {
        super();
        this.component = component;
    }

    @Override
    public void inject(final TopHatesListActivity topHatesListActivity) {
        this.injectTopHatesListActivity(topHatesListActivity);
    }

    /**
     * The calls run in order: session, then analytics, then topic. An exception leaves the fields
     * before it set and the rest unset.
     */
    private TopHatesListActivity injectTopHatesListActivity(final TopHatesListActivity topHatesListActivity) {
        // The session provider's get() runs on every inject call.
        SessionActivity_MembersInjector.injectSessionService(topHatesListActivity, this.component.sessionManagerProvider.get());
        // Analytics also comes from a provider, fetched eagerly.
        TopHatesListActivity_MembersInjector.injectAnalyticsService(topHatesListActivity, this.component
                .analyticsTrackerProvider.get());
        // provideTopicService is a component method called once for each injection.
        TopHatesListActivity_MembersInjector.injectHateTopicService(topHatesListActivity, this.component.provideTopicService());
        return topHatesListActivity;
    }
}
