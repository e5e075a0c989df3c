/*
 * Drives the app under Robolectric from its manifest and launcher intent. It checks that the
 * application's injectors fill every @Inject field of the app's declared components and listed
 * fragments, that a launch with nobody logged in goes on to the login screen, and that a push
 * opened through OneSignal starts the main screen with its parsed notification. The other tests
 * build real screens one after another: each reads the next started intent from a shadow and
 * builds the activity it names, so control passes from the launcher through login to the main or
 * settings screen. Tests that change the static Graph user or the Account Kit number have them put
 * back by restoreStandInAccounts.
 */
package com.solderia.hater;

import static com.solderia.hater.services.Fixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.JobRunner;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.GraphRequest;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.onesignal.OneSignal;
import com.solderia.hater.models.PushNotification;
import com.solderia.hater.models.enums.PushType;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.di2.StandIn;
import com.solderia.hater.ui.activities.LoginActivity;
import com.solderia.hater.ui.activities.MainActivity;
import com.solderia.hater.ui.activities.SettingsActivity;
import com.solderia.hater.ui.adapter.ProfileImagesAdapter;
import com.solderia.hater.ui.dialogs.SendMessageDialog;
import com.solderia.hater.ui.fragments.*;
import com.solderia.hater.utils.AppPreferences;
import com.solderia.swipecardview.SwipeCardView;
import com.solderia.videoview.VideoView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import ly.kite.facebookphotopicker.FacebookPhotoPickerActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The application from the manifest: its component, the logged-out start, a push handed to it, and a user's jobs from
 * the launcher against the stand-ins: logging in and staying logged in, adding photos in Settings, a video card.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Runs after each test so that the chat, local broadcasts and image loads the test started
     * cannot reach a later test's main looper.
     */
    @After
    public void tearDown() throws Exception {
        Fixture.tearDown();
    }

    /**
     * Fragments are not declared in the manifest, so the injection test cannot find them through
     * PackageInfo. An injected fragment that is missing from this list has its fields go
     * unchecked.
     */
    private static final List<Class<? extends Fragment>> INJECTED_FRAGMENTS = Arrays.asList(
            ChatConversationFragment.class, ChatFragment.class, ChooseGifFragment.class, CreateCardFragment.class,
            CreateTopicFragment.class, DaterModeFragment.class, FillBlankFragment.class, HaterModeFragment.class,
            ProfileFragment.class, RateAppFragment.class, SignUpFragment.class, SingleHaterModeFragment.class,
            SendMessageDialog.class);

    @Test
    public void componentInjectsEveryDeclaredTarget() throws Exception {
        GlobalState app = (GlobalState) RuntimeEnvironment.getApplication();
        // The three flags fill info.activities, info.services and info.receivers. Without its
        // flag, the matching array comes back null.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS);
        for (ActivityInfo activity : info.activities) {
            // Only the app's own classes are checked; activities declared by libraries in the
            // merged manifest are skipped.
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
        // Receivers have no package filter, so every receiver in the merged manifest is created
        // through its public no-argument constructor and must be injectable by the application.
        for (ActivityInfo receiver : info.receivers) {
            BroadcastReceiver instance = Class.forName(receiver.name).asSubclass(BroadcastReceiver.class).newInstance();
            app.broadcastReceiverInjector().inject(instance);
            assertInjected(instance);
        }
        for (Class<? extends Fragment> fragment : INJECTED_FRAGMENTS) {
            // Built through the no-argument constructor, so each listed fragment must have a
            // public one.
            Fragment instance = fragment.newInstance();
            app.supportFragmentInjector().inject(instance);
            assertInjected(instance);
        }
    }

    private static void assertInjected(Object target) throws IllegalAccessException {
        for (Class<?> type = target.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class)) {
                    // Needed because injected fields are usually private or package-private.
                    field.setAccessible(true);
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(target));
                }
            }
        }
    }

    /**
     * The launcher intent must name MainActivity. After setup() with nobody logged in, the first
     * activity that MainActivity starts must be LoginActivity.
     */
    @Test
    public void loggedOutStartShowsTheLoginScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // getNextStartedActivity hands back the oldest start not yet consumed, so LoginActivity
        // has to be the first thing the main screen starts.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The payload's recommendations key must become a PushNotification of type RECOMMENDATIONS,
     * carried in extras.push_notification of a MainActivity start.
     */
    @Test
    public void pushHandedToTheApplicationOpensTheMainScreenOnItsTab() throws Exception {
        OneSignal.open(new JSONObject().put("recommendations", "Someone new hates what you hate"));
        // Read from the application's shadow rather than an activity's, because no activity exists
        // in this test and the start comes from the application context.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        PushNotification push = started.getParcelableExtra("extras.push_notification");
        assertEquals(PushType.RECOMMENDATIONS, push.getPushType());
    }

    /**
     * Captured when JUnit creates the instance, before the test body runs. JUnit creates one
     * instance per test, so these fields hold the values each test started with.
     */
    private final String graphId = GraphRequest.me.optString("id");
    private final String phoneNumber = AccountKitActivity.phoneNumber;

    @After
    public void restoreStandInAccounts() throws Exception {
        GraphRequest.me.put("id", graphId);
        AccountKitActivity.phoneNumber = phoneNumber;
    }

    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The login screen, as the launcher activity of a logged-out user opens it. */
    private static LoginActivity loginScreen() throws Exception {
        // Starts the backend once per JVM; later calls return at once.
        StandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        // The login screen is built from the very intent the main screen started, so it receives
        // whatever extras the main screen passed.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Waits until the activity starts one of the given type, passing over what it started before. */
    private static Intent opened(Activity activity, Class<? extends Activity> type) throws Exception {
        // A one-element array lets the lambda hand its result out, since captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll consumes one started intent. Intents of other types are dropped, so
            // earlier starts are gone once a match is found, while later ones stay queued. waitFor
            // idles the main looper between polls and fails after about ten seconds.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && started.getComponent() != null && started.getComponent().getClassName().equals(type.getName()))
                found[0] = started;
            return found[0] != null;
        });
        return found[0];
    }

    /** Logs in with Facebook as the seeded user of that Graph id and opens the main screen it starts. */
    private static MainActivity facebookLogin(String graphId) throws Exception {
        // GraphRequest.me is a shared static JSON object; its id chooses which seeded account the
        // Facebook login returns.
        GraphRequest.me.put("id", graphId);
        LoginActivity login = loginScreen();
        login.findViewById(R.id.facebookLoginButton).performClick();
        // The main screen is built from the intent the login screen started, so it opens just as
        // the login handed it over.
        return Robolectric.buildActivity(MainActivity.class, opened(login, MainActivity.class)).setup().get();
    }

    @Test
    public void aLoggedInUserIsStillLoggedInWhenTheAppIsRelaunched() throws Exception {
        facebookLogin("1001");
        Thread.sleep(2500); // a screen that resumes once the access token has expired sends the user to login
        // A fresh launch of MainActivity, with only what the first login stored on the device
        // carrying over.
        MainActivity relaunched = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        // Lets work the new screen posted during startup run, so any redirect to login is already
        // queued before it is checked.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(relaunched).getNextStartedActivity();
        // Null means the relaunched screen started nothing. Any other start passes as long as it
        // is not the login screen.
        assertTrue(started == null || !started.getComponent().getClassName().equals(LoginActivity.class.getName()));
        // The user saved by the earlier login must still be in preferences, with the first name of
        // the account for Graph id 1001.
        assertEquals("Anna", AppPreferences.getUser(relaunched).getFirstName());
    }

    @Test
    public void theSeededPhoneUsersNumberLogsHimIn() throws Exception {
        // The phone flow reports this number, and it must resolve to the seeded user whose id is
        // 103.
        AccountKitActivity.phoneNumber = "+15550103";
        LoginActivity login = loginScreen();
        login.findViewById(R.id.phoneLoginButton).performClick();
        // Moves the looper clock on one second so that delayed work posted by the click runs
        // before the for-result start is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        IntentForResult phone = shadowOf(login).getNextStartedActivityForResult();
        // Only create() is run; the result code and intent the Account Kit screen holds afterwards
        // are handed back to the login screen as its activity result.
        Activity accountKit = Robolectric.buildActivity(AccountKitActivity.class, phone.intent).create().get();
        shadowOf(login).receiveResult(phone.intent, shadowOf(accountKit).getResultCode(), shadowOf(accountKit).getResultIntent());
        // Login has finished once the login screen starts MainActivity; the stored user must then
        // carry id 103.
        opened(login, MainActivity.class);
        assertEquals(103, AppPreferences.getUser(login).getUserId());
    }

    /** Settings as the profile tab's settings button opens it, with the add-photo dialog's choice made on the first free slot. */
    private static SettingsActivity addPhoto(int choice) throws Exception {
        // Graph id 1002 is also the user folder that cropAndUpload polls for the uploaded file.
        MainActivity main = facebookLogin("1002");
        main.findViewById(R.id.settingsImage).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened(main, SettingsActivity.class)).setup().get();
        RecyclerView list = settings.findViewById(R.id.profileImageList);
        // The adapter's list holds the existing photos, so the holder at position size() is the
        // first slot after them. For example, with two photos the click lands on position 2.
        list.findViewHolderForAdapterPosition(((ProfileImagesAdapter) list.getAdapter()).getList().size()).itemView.performClick();
        // Lets the click's dialog fragment commit, so the lookup by its AddPhotoDialog tag finds
        // it.
        ShadowLooper.idleMainLooper();
        AlertDialog choices = (AlertDialog) ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("AddPhotoDialog")).getDialog();
        // choice is the list position; the tests pass 0 for the Facebook album and 2 for the
        // camera.
        shadowOf(choices.getListView()).performItemClick(choice);
        return settings;
    }

    /** Runs the cropper the screen started on its result, hands its result back and waits for the upload of the added photo. */
    private static void cropAndUpload(SettingsActivity settings) throws Exception {
        ShadowActivity shadow = shadowOf(settings);
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Polls for-result starts and drops any that are not the cropper, until
            // CropImageActivity shows up.
            IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().equals(CropImageActivity.class.getName()))
                started[0] = next.intent;
            return started[0] != null;
        });
        Intent crop = started[0];
        // setup() runs the cropper on the intent the screen gave it, and it must finish with
        // RESULT_OK.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        ProfileImagesAdapter adapter = (ProfileImagesAdapter) ((RecyclerView) settings.findViewById(R.id.profileImageList)).getAdapter();
        int before = adapter.getList().size();
        // Hands the crop result back to the settings screen, which must add exactly one photo, at
        // index before, without waiting for the upload.
        shadow.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertEquals(before + 1, adapter.getList().size());
        // The last path segment of the new photo's URL is the file name that is then polled for
        // under user 102's folder on the CDN.
        String name = Uri.parse(adapter.getList().get(before).getUrl()).getLastPathSegment();
        waitFor(() -> {
            // Any exception, such as the FileNotFoundException that openStream throws on a 404,
            // counts as not uploaded yet. waitFor gives up after about ten seconds.
            try (java.io.InputStream in = new URL("https://cdn.example/102/" + name).openStream()) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void aCameraPhotoIsCroppedAndAddedInSettings() throws Exception {
        // Granted up front so that the camera path does not stop at a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers an activity that resolves ACTION_IMAGE_CAPTURE so the app finds a camera to
        // start; nothing is ever built from these package and class names.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        SettingsActivity settings = addPhoto(2);
        Intent capture = shadowOf(settings).getNextStartedActivityForResult().intent;
        // EXTRA_OUTPUT is the Uri where the app expects the camera to save its picture.
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = settings.getContentResolver().openOutputStream(photo)) {
            // Writes a 120×160 JPEG at quality 90 to that Uri, as a camera app would before
            // returning.
            Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty because the picture is already at the output Uri.
        shadowOf(settings).receiveResult(capture, Activity.RESULT_OK, new Intent());
        cropAndUpload(settings);
    }

    @Test
    public void aFacebookAlbumPhotoIsDownloadedCroppedAndAddedInSettings() throws Exception {
        SettingsActivity settings = addPhoto(0);
        IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(FacebookPhotoPickerActivity.class, pick.intent).create().get();
        // The picker is only created; its result must match a one-element sublist holding the
        // first entry of GraphRequest.profilePictures, compared through
        // FacebookPhotoPickerActivity.a.
        assertEquals(GraphRequest.profilePictures.subList(0, 1), FacebookPhotoPickerActivity.a(shadowOf(picker).getResultIntent()));
        shadowOf(settings).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        cropAndUpload(settings);
    }

    /**
     * With this shadow, scheduled jobs are captured rather than run, and JobRunner.runAll runs
     * them on demand.
     */
    @Test
    @Config(shadows = JobRunner.CapturingJobScheduler.class)
    public void theVideoTopicPlaysWhenItsCardComesOnTop() throws Exception {
        // Drops jobs captured by earlier tests, so runAll only runs this test's jobs.
        JobRunner.clear();
        AppPreferences.markCompleted(RuntimeEnvironment.getApplication(), "HATER_MODE");
        SwipeCardView cards = facebookLogin("1002").findViewById(R.id.swipeView);
        waitFor(() -> {
            try {
                JobRunner.runAll(); // the topics' fetch, as the system's job scheduler runs it
            } catch (Exception e) {
                // Wrapped because a BooleanSupplier cannot throw checked exceptions; any failure
                // of a job fails the test.
                throw new AssertionError(e);
            }
            return cards.getAdapter().getItemCount() > 0;
        });
        VideoView video = null;
        // Up to five cards are moved on until the top one shows a visible VideoView. If none does,
        // video stays null and the URL check below fails the test.
        for (int i = 0; i < 5 && (video = shownVideo(cards.getChildAt(0))) == null; i++) {
            View top = cards.getChildAt(0);
            long t = SystemClock.uptimeMillis();
            // A down and an up at the same instant, one pixel inside the card's right edge and 5
            // px from its top. The loop relies on this bringing the next card on top.
            top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, top.getWidth() - 1, 5, 0));
            top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, top.getWidth() - 1, 5, 0));
            // One second of looper time lets the card change and its animation finish before the
            // new top card is searched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("https://cdn.example/videos/queues.mp4", video.getVideoUrl());
        // An effectively final copy, needed for the method reference.
        VideoView shown = video;
        waitFor(shown::isPlaying);

        // A precache still waiting when caching is turned off keeps the cache it was queued for.
        List<Runnable> precaches = new ArrayList<>();
        // Queued AsyncTasks are collected into the list instead of being run, so the test decides
        // when the precache runs.
        ShadowPausedAsyncTask.overrideExecutor(precaches::add);
        shown.setCacheSize(1000000);
        // Turning the cache on with 1000000 queues a precache; setting 0 before it has run must
        // not drop it or add another.
        shown.setCacheSize(0);
        assertEquals(1, precaches.size());
        // Run on the test thread after caching is off; any exception it throws fails the test.
        precaches.get(0).run();
    }

    /**
     * Depth-first search that returns the first visible VideoView. An invisible VideoView returns
     * null without its children being searched, even if it is a ViewGroup.
     */
    private static VideoView shownVideo(View view) {
        if (view instanceof VideoView) return view.getVisibility() == View.VISIBLE ? (VideoView) view : null;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            VideoView found = shownVideo(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
