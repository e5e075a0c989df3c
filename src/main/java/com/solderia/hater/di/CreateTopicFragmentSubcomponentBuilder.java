/*
 * Wraps a seeded CreateTopicFragment into a CreateTopicFragmentSubcomponentImpl that shares this
 * builder's DaggerAppComponent. seedInstance must run before build, and each build makes a new
 * subcomponent.
 */
package com.solderia.hater.di;

import com.solderia.hater.di2.CreateTopicFragmentSubcomponentFactory;
import com.solderia.hater.ui.fragments.CreateTopicFragment;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

final class CreateTopicFragmentSubcomponentBuilder extends
        com.solderia.hater.di2.CreateTopicFragmentSubcomponentBuilder {
    private final DaggerAppComponent component;
    private CreateTopicFragment fragment;

    CreateTopicFragmentSubcomponentBuilder(final DaggerAppComponent component) {
        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<CreateTopicFragment> build() {
        return this.buildSubcomponent();
    }

    /**
     * The declared result type is the factory interface that the subcomponent implements. Throws
     * IllegalStateException when nothing was seeded.
     */
    public CreateTopicFragmentSubcomponentFactory buildSubcomponent() {
        if (this.fragment == null) {
            throw new IllegalStateException(CreateTopicFragment.class.getCanonicalName() + " must be set");
        }
        return new CreateTopicFragmentSubcomponentImpl(this.component, this);
    }

    /**
     * Null fails here; reseeding replaces the stored fragment.
     */
    @Override
    public void seedInstance(final CreateTopicFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
    }
}
