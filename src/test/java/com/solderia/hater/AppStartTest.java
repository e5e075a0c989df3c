package com.solderia.hater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.support.v4.app.Fragment;

import com.onesignal.OneSignal;
import com.solderia.hater.models.PushNotification;
import com.solderia.hater.models.enums.PushType;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.ui.activities.LoginActivity;
import com.solderia.hater.ui.activities.MainActivity;
import com.solderia.hater.ui.dialogs.SendMessageDialog;
import com.solderia.hater.ui.fragments.*;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/** The application from the manifest: its component, the logged-out start and a push handed to it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() throws Exception {
        Fixture.tearDown();
    }

    private static final List<Class<? extends Fragment>> INJECTED_FRAGMENTS = Arrays.asList(
            ChatConversationFragment.class, ChatFragment.class, ChooseGifFragment.class, CreateCardFragment.class,
            CreateTopicFragment.class, DaterModeFragment.class, FillBlankFragment.class, HaterModeFragment.class,
            ProfileFragment.class, RateAppFragment.class, SignUpFragment.class, SingleHaterModeFragment.class,
            SendMessageDialog.class);

    @Test
    public void componentInjectsEveryDeclaredTarget() throws Exception {
        GlobalState app = (GlobalState) RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS);
        for (ActivityInfo activity : info.activities) {
            if (!activity.name.startsWith("com.solderia.hater.")) continue;
            Activity instance = Robolectric.buildActivity(Class.forName(activity.name).asSubclass(Activity.class)).get();
            app.activityInjector().inject(instance);
            assertInjected(instance);
        }
        for (ServiceInfo service : info.services) {
            if (!service.name.startsWith("com.solderia.hater.")) continue;
            Service instance = Robolectric.buildService(Class.forName(service.name).asSubclass(Service.class)).get();
            app.serviceInjector().inject(instance);
            assertInjected(instance);
        }
        for (ActivityInfo receiver : info.receivers) {
            BroadcastReceiver instance = Class.forName(receiver.name).asSubclass(BroadcastReceiver.class).newInstance();
            app.broadcastReceiverInjector().inject(instance);
            assertInjected(instance);
        }
        for (Class<? extends Fragment> fragment : INJECTED_FRAGMENTS) {
            Fragment instance = fragment.newInstance();
            app.supportFragmentInjector().inject(instance);
            assertInjected(instance);
        }
    }

    private static void assertInjected(Object target) throws IllegalAccessException {
        for (Class<?> type = target.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class)) {
                    field.setAccessible(true);
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(target));
                }
            }
        }
    }

    @Test
    public void loggedOutStartShowsTheLoginScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushHandedToTheApplicationOpensTheMainScreenOnItsTab() throws Exception {
        OneSignal.open(new JSONObject().put("recommendations", "Someone new hates what you hate"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        PushNotification push = started.getParcelableExtra("extras.push_notification");
        assertEquals(PushType.RECOMMENDATIONS, push.getPushType());
    }
}
