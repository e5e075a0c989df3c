package com.solderia.hater.ui;

import android.app.Activity;
import android.app.Service;
import android.support.v4.app.Fragment;

import com.solderia.hater.services.AnalyticsService;
import com.solderia.hater.services.FacebookAlbumService;
import com.solderia.hater.services.PictureService;
import com.solderia.hater.services.ProfileService;
import com.solderia.hater.services.TestApp;
import com.solderia.hater.services.auth.FileService;
import com.solderia.hater.services.services.BackgroundRequestService;
import com.solderia.hater.ui.activities.ProfileActivity;
import com.solderia.hater.ui.activities.ProfileActivity_MembersInjector;
import com.solderia.hater.ui.activities.SettingsActivity;
import com.solderia.hater.ui.activities.SettingsActivity_MembersInjector;
import com.solderia.hater.ui.fragments.ProfileFragment;
import com.solderia.hater.ui.fragments.ProfileFragment_MembersInjector;

import dagger.android.DispatchingAndroidInjector;

/** Injects the profile and settings screens through their MembersInjectors with the app's services. */
public class UiTestApp extends ScreenApp {
    /** Where settings' pictures go; the tests set the upload service. */
    public static FileService uploads;

    @Override
    public DispatchingAndroidInjector<Activity> activityInjector() {
        return injector(activity -> {
            if (activity instanceof SettingsActivity)
                SettingsActivity_MembersInjector.create(() -> TestApp.session, () -> new AnalyticsService(this, TestApp.session),
                        () -> new ProfileService(TestApp.api), () -> new PictureService(new FacebookAlbumService(), uploads)).injectMembers((SettingsActivity) activity);
            else if (activity instanceof ProfileActivity)
                ProfileActivity_MembersInjector.create(() -> TestApp.session).injectMembers((ProfileActivity) activity);
        }, SettingsActivity.class, ProfileActivity.class);
    }

    @Override
    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return injector(fragment -> ProfileFragment_MembersInjector.create(() -> new AnalyticsService(this, TestApp.session),
                () -> TestApp.session, () -> new ProfileService(TestApp.api)).injectMembers((ProfileFragment) fragment), ProfileFragment.class);
    }

    @Override
    public DispatchingAndroidInjector<Service> serviceInjector() {
        return injector(new TestApp().serviceInjector(), BackgroundRequestService.class);
    }
}
