/*
 * Assigns the TopicService field of a FillBlankFragment: create wraps a provider, and each
 * injectMembers call takes one value from that provider and writes it through the static
 * injectHateTopicService, which sets the package-private field directly.
 */
package com.solderia.hater.ui.fragments;

import com.solderia.hater.services.auth.TopicService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillBlankFragment_MembersInjector implements MembersInjector<FillBlankFragment> {

    private final Provider<TopicService> hateTopicServiceProvider;

    public FillBlankFragment_MembersInjector(Provider<TopicService> hateTopicServiceProvider) {
        this.hateTopicServiceProvider = hateTopicServiceProvider;
    }

    @Override public void injectMembers(FillBlankFragment instance) {
        injectHateTopicService(instance, hateTopicServiceProvider.get());
    }

    public static MembersInjector<FillBlankFragment> create(Provider<TopicService> hateTopicServiceProvider) {
        return new FillBlankFragment_MembersInjector(hateTopicServiceProvider);
    }

    public static void injectHateTopicService(FillBlankFragment instance,
                                              TopicService hateTopicService) {
        instance.hateTopicService = hateTopicService;
    }
}
