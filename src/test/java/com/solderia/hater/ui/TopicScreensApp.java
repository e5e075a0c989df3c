package com.solderia.hater.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.solderia.hater.services.AnalyticsService;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.services.GifService;
import com.solderia.hater.services.TopicService;
import com.solderia.hater.ui.activities.CreateTopicActivity;
import com.solderia.hater.ui.activities.ChooseGifActivity;
import com.solderia.hater.ui.activities.ReplaceTopHatesActivity;
import com.solderia.hater.ui.activities.SessionActivity_MembersInjector;
import com.solderia.hater.ui.activities.SingleHaterModeActivity;
import com.solderia.hater.ui.activities.TopHatesListActivity;
import com.solderia.hater.ui.activities.TopHatesListActivity_MembersInjector;
import com.solderia.hater.ui.fragments.ChooseGifFragment;
import com.solderia.hater.ui.fragments.ChooseGifFragment_MembersInjector;
import com.solderia.hater.ui.fragments.CreateTopicFragment;
import com.solderia.hater.ui.fragments.CreateTopicFragment_MembersInjector;
import com.solderia.hater.ui.fragments.HaterModeFragment;
import com.solderia.hater.ui.fragments.HaterModeFragment_MembersInjector;
import com.solderia.hater.ui.fragments.SingleHaterModeFragment;
import com.solderia.hater.ui.fragments.SingleHaterModeFragment_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/** The topic screens (issue 15) injected through their MembersInjectors with the real services on the backend stand-in. */
public class TopicScreensApp extends ScreenApp {
    AnalyticsService analytics() {
        return new AnalyticsService(this, Fixture.session);
    }

    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        DispatchingAndroidInjector<Fragment> others = super.supportFragmentInjector();
        return injector(fragment -> {
            if (fragment instanceof CreateTopicFragment) {
                CreateTopicFragment_MembersInjector.injectAnalyticsService((CreateTopicFragment) fragment, analytics());
                CreateTopicFragment_MembersInjector.injectSessionService((CreateTopicFragment) fragment, Fixture.session);
            } else if (fragment instanceof ChooseGifFragment) {
                ChooseGifFragment_MembersInjector.injectMediaService((ChooseGifFragment) fragment, new GifService(Fixture.api));
            } else if (fragment instanceof HaterModeFragment) {
                new HaterModeFragment_MembersInjector(() -> feedback, this::analytics, () -> new TopicService(Fixture.api))
                        .injectMembers((HaterModeFragment) fragment);
            } else if (fragment instanceof SingleHaterModeFragment) {
                SingleHaterModeFragment_MembersInjector.injectAnalyticsService((SingleHaterModeFragment) fragment, analytics());
            } else {
                others.inject(fragment);
            }
        }, CreateTopicFragment.class, ChooseGifFragment.class, SingleHaterModeFragment.class, HaterModeFragment.class);
    }

    @Override
    public DispatchingAndroidInjector<Activity> activityInjector() {
        Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> injectors = new HashMap<>();
        for (Class<? extends Activity> type : new Class[]{CreateTopicActivity.class, ChooseGifActivity.class,
                SingleHaterModeActivity.class, ReplaceTopHatesActivity.class, TopHatesListActivity.class}) {
            injectors.put(type, () -> activity -> a -> {
                SessionActivity_MembersInjector.injectSessionService(
                        (com.solderia.hater.ui.activities.SessionActivity) a, Fixture.session);
                if (a instanceof TopHatesListActivity) {
                    TopHatesListActivity_MembersInjector.injectAnalyticsService((TopHatesListActivity) a, analytics());
                    TopHatesListActivity_MembersInjector.injectHateTopicService((TopHatesListActivity) a, new TopicService(Fixture.api));
                }
            });
        }
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(injectors);
    }
}
