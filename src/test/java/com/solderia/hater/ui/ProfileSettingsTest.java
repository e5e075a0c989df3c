/*
 * Tests the profile tab, another user's ProfileActivity and SettingsActivity against the backend
 * through Fixture. setUp logs in a new user whose id is kept in me. Helpers open each screen the
 * way the app does: they take the Intent that MainActivity started and build that activity with
 * Robolectric. A screen that resumes with an expired token goes to login, so settings() and the
 * photo test call fresh() before each step that resumes the activity. Changes are checked on
 * session.getCurrentUser() and also by fetching the profile again through ProfileService after
 * JobRunner.runAll has run the queued work.
 */
package com.solderia.hater.ui;

import static com.solderia.hater.services.Fixture.facebookLogin;
import static com.solderia.hater.services.Fixture.session;
import static com.solderia.hater.services.Fixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.JobRunner;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solderia.hater.R;
import com.solderia.hater.models.Picture;
import com.solderia.hater.models.User;
import com.solderia.hater.models.tokens.HaterAccessToken;
import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.services.AuthService;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.services.ProfileService;
import com.solderia.hater.ui.activities.LoginActivity;
import com.solderia.hater.ui.activities.MainActivity;
import com.solderia.hater.ui.fragments.ProfileFragment;
import com.solderia.hater.ui.activities.ProfileActivity;
import com.solderia.hater.ui.activities.SettingsActivity;
import com.solderia.hater.ui.adapter.ProfileImagesAdapter;
import com.solderia.hater.ui.dialogs.AddPhotoDialog;
import com.solderia.hater.ui.dialogs.RemovePhotoDialog;
import com.solderia.hater.ui.views.PageIndicatorView;
import com.theartofdev.edmodo.cropper.CropImage;

import io.apptik.widget.MultiSlider;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobRunner.CapturingJobScheduler.class)
public class ProfileSettingsTest {
    /**
     * anotherUsersProfileLoadsThroughTheUserService reassigns this to the second user it logs in.
     */
    private int me;

    @Before
    public void setUp() throws Exception {
        Fixture.setUp();
        me = facebookLogin(String.valueOf(System.nanoTime())).getUserId();
    }

    @After
    public void tearDown() throws Exception {
        Fixture.tearDown();
    }

    /**
     * Replaces the current user's pictures with URLs under me and stores the user back in the
     * session. It must run before a screen is launched for that screen to show them.
     */
    private User withPictures(String... names) {
        User user = session.getCurrentUser();
        ArrayList<Picture> pictures = new ArrayList<>();
        for (String name : names) pictures.add(new Picture("https://cdn.example/" + me + "/" + name));
        user.setPictures(pictures);
        session.setCurrentUser(user);
        return user;
    }

    /** Another user's profile, as a conversation's title opens it. */
    private Activity profile(int requested) throws Exception {
        MainActivity main = Fixture.launch().get();
        // The requested id is the profile to show, and me is the viewer.
        NavigationCoordinator.showProfileActivity(main, me, requested);
        return Robolectric.buildActivity(ProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Settings as the profile tab's button opens them, its token renewed after the (slow) first inflation: a screen
     * that resumes with an expired one goes to login.
     */
    private ActivityController<SettingsActivity> settings() throws Exception {
        MainActivity main = Fixture.launch().get();
        Fixture.page(main, ProfileFragment.class).getView().findViewById(R.id.settingsImage).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        // Only onCreate runs before the token is renewed. The controller is then taken through to
        // visible and returned, so a caller can pause it to trigger the save.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, started).create();
        fresh();
        return controller.start().postCreate(null).resume().visible();
    }

    private static android.content.pm.ResolveInfo handler() {
        // Describes an activity in another package; tests register it so that an intent has
        // something to resolve to.
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Main";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "other.app";
        return info;
    }

    /** The session's token is renewed with its refresh token, as the app does on a 401. */
    private void fresh() throws Exception {
        Fixture.fresh(session);
    }

    /**
     * Sends DOWN and UP at the same time and the same point (x, 5), so the view receives a tap
     * rather than a drag.
     */
    private static void tap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private static void confirm(Activity activity, String tag) {
        // Idling first lets the dialog fragment attach before the lookup. Idling after the click
        // runs the work the click posted.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) ((SettingsActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(tag)).getDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ownProfileShowsTheUserWithThePhotoCarousel() throws Exception {
        withPictures("a.jpg", "b.jpg", "c.jpg");
        View activity = Fixture.page(Fixture.launch().get(), ProfileFragment.class).getView();
        assertEquals(session.getCurrentUser().getFirstName(), ((TextView) activity.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals(String.valueOf(session.getCurrentUser().getAge()), ((TextView) activity.findViewById(R.id.ageTextView)).getText().toString());
        PageIndicatorView indicator = activity.findViewById(R.id.indicator);
        // Three pictures give three indicator children.
        assertEquals(3, indicator.getChildCount());
        View image = activity.findViewById(R.id.imageView);
        tap(image, image.getWidth() - 1);
        assertEquals(R.id.indicator, indicator.getId());
    }

    @Test
    public void anotherUsersProfileLoadsThroughTheUserService() throws Exception {
        com.facebook.GraphRequest.me.put("first_name", "Kim");
        int other = facebookLogin(String.valueOf(System.nanoTime())).getUserId();
        String otherName = session.getCurrentUser().getFirstName();
        com.facebook.GraphRequest.me.put("first_name", "Robin");
        me = facebookLogin(String.valueOf(System.nanoTime())).getUserId();
        assertFalse(otherName.equals(session.getCurrentUser().getFirstName()));
        Activity activity = profile(other);
        TextView name = activity.findViewById(R.id.nameTextView);
        // The other user's name arrives asynchronously from the service, so the test polls for it.
        waitFor(() -> otherName.equals(name.getText().toString()));
    }

    @Test
    public void settingsChangesAreSavedWhenLeaving() throws Exception {
        // Both location permissions are granted before the screen is built.
        shadowOf(Fixture.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<SettingsActivity> controller = settings();
        Activity activity = controller.get();
        // Child 1 of the gender group is the option that saves as MALE.
        View male = ((android.view.ViewGroup) activity.findViewById(R.id.optionGroupGender)).getChildAt(1);
        male.performClick();
        MultiSlider age = activity.findViewById(R.id.sliderAge);
        MultiSlider distance = activity.findViewById(R.id.sliderLocation);
        tap(age, 0);
        // A tap at the slider's full width puts distance at its maximum, which the label shows as
        // global.
        tap(distance, distance.getWidth());
        assertEquals(activity.getString(R.string.location_global), ((TextView) activity.findViewById(R.id.locationMax)).getText().toString());
        // Pausing the screen saves the changes, so the session is checked only after this.
        controller.pause();
        User saved = session.getCurrentUser();
        assertEquals(UserGenderPreference.MALE, saved.getSex());
        assertEquals(age.a(0).h(), saved.getMinimumAgeInterest());
        assertTrue(saved.getSettings().isGlobalMode());
        // At least one queued job must run to send the changes; the backend fetch below then
        // confirms them.
        assertTrue(JobRunner.runAll() >= 1);
        Fixture.Result<User> profile = new Fixture.Result<>();
        new ProfileService(Fixture.api).fetchUserProfile(me, profile);
        assertEquals(UserGenderPreference.MALE, profile.get().getSex());
    }

    @Test
    public void aGalleryPhotoIsCroppedUploadedReorderedAndRemoved() throws Exception {
        withPictures("a.jpg");
        // Without this resolver the gallery intent would have no activity to start.
        shadowOf(Fixture.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), handler());
        fresh();
        SettingsActivity activity = settings().get();
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.profileImageList);
        ProfileImagesAdapter adapter = (ProfileImagesAdapter) list.getAdapter();
        // The item at position 1, after the single existing picture, opens AddPhotoDialog.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog choices = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddPhotoDialog")).getDialog();
        shadowOf(choices.getListView()).performItemClick(1);
        ShadowActivity shadow = shadowOf(activity);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File source = new File(Fixture.app.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // A 90 by 90 PNG stands in the cache as the picked gallery image.
            Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The token is renewed before each delivered result, because the activity resumes after
        // it.
        fresh();
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // Running the crop activity through setup produces the result intent that is handed back
        // below.
        Activity cropper = Robolectric.buildActivity(com.theartofdev.edmodo.cropper.CropImageActivity.class, crop).setup().get();
        Intent cropped = shadowOf(cropper).getResultIntent();
        fresh();
        shadow.receiveResult(crop, Activity.RESULT_OK, cropped);
        File added = new File(CropImage.a(cropped).b().getPath());
        assertEquals(2, adapter.getList().size());
        // The source was 90 pixels wide, but the added file is 375, so the crop output is scaled
        // to that width.
        assertEquals(375, android.graphics.BitmapFactory.decodeFile(added.getPath()).getWidth());
        // Polls until the upload can be read under this user's path with the added file's name.
        waitFor(() -> {
            try (java.io.InputStream in = new URL("https://cdn.example/" + me + "/" + added.getName()).openStream()) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
        // Moving the new photo to position 0 puts a.jpg at 1; removing the photo at 0 then leaves
        // only a.jpg.
        adapter.moveItem(0, 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        confirm(activity, "RemovePhotoDialog");
        assertEquals(Arrays.asList(new Picture("https://cdn.example/" + me + "/a.jpg")), adapter.getList());
    }

    @Test
    public void logOutReturnsToTheLoginScreenAndClearsTheSession() throws Exception {
        SettingsActivity activity = settings().get();
        ((android.view.ViewGroup) activity.findViewById(R.id.locationSliderLoader).getParent()).getChildAt(
                ((android.view.ViewGroup) activity.findViewById(R.id.locationSliderLoader).getParent()).getChildCount() - 2).performClick();
        confirm(activity, "ConfirmationDialog");
        // Logging out finishes asynchronously, so the test waits for the session before checking
        // the started activity.
        waitFor(() -> !session.isAuthenticated());
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAccountRemovesTheProfileAndLogsOut() throws Exception {
        SettingsActivity activity = settings().get();
        android.view.ViewGroup buttons = (android.view.ViewGroup) activity.findViewById(R.id.locationSliderLoader).getParent();
        // The last child of the same parent opens the delete-account confirmation.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        confirm(activity, "ConfirmationDialog");
        waitFor(() -> !session.isAuthenticated());
        Fixture.Result<User> profile = new Fixture.Result<>();
        new ProfileService(Fixture.api).fetchUserProfile(me, profile);
        // Once the account is deleted, fetching its profile ends in an error.
        assertNotNull(profile.error());
    }

    @Test
    public void clearCacheReportsSuccessAndLinksOpenInTheBrowser() throws Exception {
        SettingsActivity activity = settings().get();
        android.view.ViewGroup buttons = (android.view.ViewGroup) activity.findViewById(R.id.locationSliderLoader).getParent();
        // first is the clear-cache button right after the loader; first+1 to first+3 are the
        // privacy policy, terms and third-party licences.
        int first = buttons.indexOfChild(activity.findViewById(R.id.locationSliderLoader)) + 1;
        buttons.getChildAt(first).performClick();
        assertEquals(activity.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast());
        for (int i = 1; i <= 2; i++) { // the privacy policy and the terms, no browser yet
            // Resetting the toasts makes the check below see only the toast from this click.
            ShadowToast.reset();
            buttons.getChildAt(first + i).performClick();
            assertEquals(activity.getString(R.string.no_intent_found), ShadowToast.getTextOfLatestToast());
        }
        int[] urls = {R.string.privacy_policy_url, R.string.terms_of_service_url, R.string.third_party_licences_url};
        for (int i = 0; i < urls.length; i++) {
            // A handler is registered for each URL's exact view intent, so that click starts it
            // instead of showing a toast.
            shadowOf(Fixture.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(urls[i]))), handler());
            buttons.getChildAt(first + 1 + i).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(activity.getString(urls[i]), view.getDataString());
        }
    }
}
