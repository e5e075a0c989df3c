/*
 * Gives a DaterModeFragment seven services from the DaggerAppComponent. Three come from provider
 * get() calls: analytics, session and chat. Four come from provide methods: feedback, report,
 * recommendation and user.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.DaterModeFragmentSubcomponentFactory;
import com.solderia.hater.ui.fragments.DaterModeFragment;
import com.solderia.hater.ui.fragments.DaterModeFragment_MembersInjector;
import com.solderia.hater.ui.fragments.RateAppFragment_MembersInjector;

final class DaterModeFragmentSubcomponentImpl implements DaterModeFragmentSubcomponentFactory {
    private final DaggerAppComponent component;

    DaterModeFragmentSubcomponentImpl(final DaggerAppComponent component, final DaterModeFragmentSubcomponentBuilder builder) {
        super();
        this.component = component;
    }

    @Override
    public void inject(final DaterModeFragment daterModeFragment) {
        this.injectDaterModeFragment(daterModeFragment);
    }

    /**
     * Sets the fields one after another; an exception partway leaves the earlier fields set and
     * the later ones unset.
     */
    private DaterModeFragment injectDaterModeFragment(final DaterModeFragment daterModeFragment) {
        // RateAppFragment_MembersInjector accepts this DaterModeFragment as its target, so the
        // feedback service is set through that injector, before the fields handled by
        // DaterModeFragment_MembersInjector.
        RateAppFragment_MembersInjector.injectFeedbackService(daterModeFragment, this.component.provideFeedbackService());
        DaterModeFragment_MembersInjector.injectAnalyticsService(daterModeFragment, this.component.analyticsTrackerProvider
                .get());
        // The session comes from sessionManagerProvider, while the user service below comes from
        // provideSessionService.
        DaterModeFragment_MembersInjector.injectSessionService(daterModeFragment, this.component.sessionManagerProvider.get());
        DaterModeFragment_MembersInjector.injectReportService(daterModeFragment, this.component.provideReportService());
        // The provide methods run once for every inject call.
        DaterModeFragment_MembersInjector.injectRecommendationService(daterModeFragment, this.component
                .provideRecommendationService());
        DaterModeFragment_MembersInjector.injectUserService(daterModeFragment, this.component.provideSessionService());
        DaterModeFragment_MembersInjector.injectChatService(daterModeFragment, this.component.messagingServiceProvider.get());
        return daterModeFragment;
    }
}
