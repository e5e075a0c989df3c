package com.solderia.hater.ui;

import android.support.v4.app.Fragment;

import com.solderia.hater.GlobalState;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.ui.dialogs.SendMessageDialog;
import com.solderia.hater.ui.dialogs.SendMessageDialog_MembersInjector;
import com.solderia.hater.ui.fragments.RateAppFragment;
import com.solderia.hater.ui.fragments.RateAppFragment_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/** Injects the dater-mode screens through their MembersInjectors with the real services. */
public class ScreenApp extends GlobalState implements HasSupportFragmentInjector {
    static com.solderia.hater.services.auth.FeedbackService feedback;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragment -> {
            if (fragment instanceof RateAppFragment)
                RateAppFragment_MembersInjector.injectFeedbackService((RateAppFragment) fragment, feedback);
            if (fragment instanceof SendMessageDialog)
                SendMessageDialog_MembersInjector.injectSessionService((SendMessageDialog) fragment, Fixture.session);
        };
    }
}
