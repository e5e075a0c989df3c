/*
 * Gives a SingleHaterModeFragment only its analytics service, fetched from the
 * DaggerAppComponent's analytics provider on each injection.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.SingleHaterModeFragmentSubcomponentFactory;
import com.solderia.hater.ui.fragments.SingleHaterModeFragment;
import com.solderia.hater.ui.fragments.SingleHaterModeFragment_MembersInjector;

final class SingleHaterModeFragmentSubcomponentImpl implements SingleHaterModeFragmentSubcomponentFactory {
    private final DaggerAppComponent component;

    SingleHaterModeFragmentSubcomponentImpl(final DaggerAppComponent component, final SingleHaterModeFragmentSubcomponentBuilder builder) {
        super();
        this.component = component;
    }

    @Override
    public void inject(final SingleHaterModeFragment singleHaterModeFragment) {
        this.injectSingleHaterModeFragment(singleHaterModeFragment);
    }

    /**
     * Returns the same fragment; inject drops the return value.
     */
    private SingleHaterModeFragment injectSingleHaterModeFragment(final SingleHaterModeFragment singleHaterModeFragment) {
        // Fetched eagerly with get(); no session or other service is set for this fragment.
        SingleHaterModeFragment_MembersInjector.injectAnalyticsService(singleHaterModeFragment, this.component
                .analyticsTrackerProvider.get());
        return singleHaterModeFragment;
    }
}
