/*
 * Gives a ChooseGifFragment its media search service, taken from the DaggerAppComponent's provide
 * method.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.ChooseGifFragmentSubcomponent;
import com.solderia.hater.ui.fragments.ChooseGifFragment;
import com.solderia.hater.ui.fragments.ChooseGifFragment_MembersInjector;

final class ChooseGifFragmentSubcomponentImpl implements ChooseGifFragmentSubcomponent {
    private final DaggerAppComponent component;

    ChooseGifFragmentSubcomponentImpl(final DaggerAppComponent component, final ChooseGifFragmentSubcomponentBuilder builder) {
        super();
        this.component = component;
    }

    /**
     * The fragment returned by the private method is discarded because inject returns void.
     */
    @Override
    public void inject(final ChooseGifFragment chooseGifFragment) {
        this.injectChooseGifFragment(chooseGifFragment);
    }

    /**
     * Sets the media service from provideMediaSearchService() and returns the same fragment.
     */
    private ChooseGifFragment injectChooseGifFragment(final ChooseGifFragment chooseGifFragment) {
        // provideMediaSearchService is called on each injection.
        ChooseGifFragment_MembersInjector.injectMediaService(chooseGifFragment, this.component.provideMediaSearchService());
        return chooseGifFragment;
    }
}
