package com.solderia.hater.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.solderia.hater.services.AnalyticsService;
import com.solderia.hater.services.FacebookAlbumService;
import com.solderia.hater.services.PictureService;
import com.solderia.hater.services.ProfileService;
import com.solderia.hater.services.TestApp;
import com.solderia.hater.services.auth.FileService;
import com.solderia.hater.ui.activities.ProfileActivity;
import com.solderia.hater.ui.activities.ProfileActivity_MembersInjector;
import com.solderia.hater.ui.activities.SettingsActivity;
import com.solderia.hater.ui.activities.SettingsActivity_MembersInjector;
import com.solderia.hater.ui.fragments.ProfileFragment;
import com.solderia.hater.ui.fragments.ProfileFragment_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

/** Injects the profile and settings screens through their MembersInjectors with the app's services. */
public class UiTestApp extends TestApp implements HasActivityInjector, HasSupportFragmentInjector {
    /** Where settings' pictures go; the tests set the upload service. */
    public static FileService uploads;

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activity -> {
            if (activity instanceof SettingsActivity)
                SettingsActivity_MembersInjector.create(() -> session, () -> new AnalyticsService(this, session),
                        () -> new ProfileService(api), () -> new PictureService(new FacebookAlbumService(), uploads)).injectMembers((SettingsActivity) activity);
            else if (activity instanceof ProfileActivity)
                ProfileActivity_MembersInjector.create(() -> session).injectMembers((ProfileActivity) activity);
        };
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragment -> {
            if (fragment instanceof ProfileFragment)
                ProfileFragment_MembersInjector.create(() -> new AnalyticsService(this, session), () -> session,
                        () -> new ProfileService(api)).injectMembers((ProfileFragment) fragment);
        };
    }
}
