package com.solderia.hater.ui;

import android.app.Service;
import android.support.v4.app.Fragment;

import com.solderia.hater.GlobalState;
import com.solderia.hater.services.AnalyticsService;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.services.ProfileService;
import com.solderia.hater.services.ReactionsService;
import com.solderia.hater.services.auth.FeedbackService;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.ReportService;
import com.solderia.hater.services.services.DaterModeService;
import com.solderia.hater.services.services.DaterModeServiceMembersInjector;
import com.solderia.hater.ui.dialogs.SendMessageDialog;
import com.solderia.hater.ui.dialogs.SendMessageDialog_MembersInjector;
import com.solderia.hater.ui.fragments.DaterModeFragment;
import com.solderia.hater.ui.fragments.DaterModeFragment_MembersInjector;
import com.solderia.hater.ui.fragments.RateAppFragment;
import com.solderia.hater.ui.fragments.RateAppFragment_MembersInjector;

import java.util.HashMap;
import java.util.Map;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

/** Injects the dater-mode screens and DaterModeService through their MembersInjectors with the real services. */
public class ScreenApp extends GlobalState {
    public static FeedbackService feedback;
    public static ReportService report;
    public static MessagingService chat;

    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return injector(fragment -> {
            if (fragment instanceof RateAppFragment)
                RateAppFragment_MembersInjector.injectFeedbackService((RateAppFragment) fragment, feedback);
            if (fragment instanceof DaterModeFragment) {
                DaterModeFragment f = (DaterModeFragment) fragment;
                DaterModeFragment_MembersInjector.injectAnalyticsService(f, new AnalyticsService(this, Fixture.session));
                DaterModeFragment_MembersInjector.injectSessionService(f, Fixture.session);
                DaterModeFragment_MembersInjector.injectReportService(f, report);
                DaterModeFragment_MembersInjector.injectRecommendationService(f, new ReactionsService(Fixture.api));
                DaterModeFragment_MembersInjector.injectUserService(f, new ProfileService(Fixture.api));
                DaterModeFragment_MembersInjector.injectChatService(f, chat);
            }
            if (fragment instanceof SendMessageDialog)
                SendMessageDialog_MembersInjector.injectSessionService((SendMessageDialog) fragment, Fixture.session);
        }, RateAppFragment.class, DaterModeFragment.class, SendMessageDialog.class,
                RateAppTest.Host.class);
    }

    @Override
    public DispatchingAndroidInjector<Service> serviceInjector() {
        return injector(service -> new DaterModeServiceMembersInjector(() -> Fixture.api)
                .injectMembers((DaterModeService) service), DaterModeService.class);
    }

    /** One injector for the given exact classes, as dagger-android dispatches them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> DispatchingAndroidInjector<T> injector(AndroidInjector<T> inject, Class<?>... types) {
        Map map = new HashMap();
        for (Class<?> type : types) map.put(type, (javax.inject.Provider) () -> (AndroidInjector.Factory<T>) instance -> inject);
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(map);
    }
}
