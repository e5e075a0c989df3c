/*
 * Tests the intro pager, Facebook and phone login, and sign-up, starting from the screen the
 * launcher intent opens. Every test begins from the LoginActivity that MainActivity starts for a
 * logged-out user. Started activities are captured through Robolectric's shadows, built from their
 * intents, and their results delivered with receiveResult. Tests change the shared
 * GraphRequest.me, GraphRequest.profilePictures and AccountKitActivity.phoneNumber. Where a test
 * removes or clears one of these, it restores it in a finally block.
 */
package com.solderia.hater.ui.activities;

import static com.solderia.hater.services.Fixture.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.JobRunner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.GraphRequest;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.solderia.hater.R;
import com.solderia.hater.models.FacebookUser;
import com.solderia.hater.models.Picture;
import com.solderia.hater.models.User;
import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.services.Fixture;
import com.solderia.hater.ui.adapter.ProfileImagesAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Intro, log in with Facebook and phone, and sign up, as the app opens them from its launcher, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobRunner.CapturingJobScheduler.class)
public class LoginSignUpTest {
    /**
     * The login screen under test. It is built in setUp and rebuilt by a test that logs out.
     */
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        Fixture.setUp();
        login = loginScreen();
    }

    @After
    public void tearDown() throws Exception {
        Fixture.tearDown();
    }

    /** The launcher's screen sends a logged-out user to the login screen. */
    private static LoginActivity loginScreen() {
        // The launch intent from the package manager is the one the launcher would send, so
        // MainActivity runs its start-up path and redirects a logged-out user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        Fixture.forgetStarted(main);
        return Robolectric.buildActivity(LoginActivity.class, started).setup().get();
    }

    /**
     * nanoTime strings differ between calls, so each id gives a user the backend has not seen
     * before.
     */
    private static String newId() {
        return String.valueOf(System.nanoTime());
    }

    private Intent nextStarted(Activity activity) throws Exception {
        // Login work finishes asynchronously. peek leaves the intent in place and only signals
        // that one exists, then get consumes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the activity opens the main screen, passing over what it started before. */
    private static void assertOpensMain(Activity activity) throws Exception {
        // Each poll consumes the next started intent. Intents for other screens, or ones without a
        // component, are dropped until MainActivity's appears.
        waitFor(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(MainActivity.class.getName());
        });
    }

    private static void idle() {
        // Runs every task already queued on the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void introShowsFourPagesAndSwipingChangesPageAndBackground() {
        // The intro has four pages and one indicator child per page.
        assertEquals(4, login.binding.viewPager.getAdapter().getCount());
        assertEquals(4, login.binding.indicator.getChildCount());
        // Jumping to the last page without smooth scrolling still needs an idle before the page
        // fragment is attached.
        login.binding.viewPager.setCurrentItem(3, false);
        idle();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
        // position 3 finds the fourth page.
        Fragment page = login.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":3");
        assertEquals(login.getString(R.string.intro_title_4), ((TextView) page.getView().findViewById(R.id.title)).getText().toString());
        // Layer 1 of the TransitionDrawable is the background being moved to, here the fourth
        // intro background.
        TransitionDrawable background = (TransitionDrawable) login.binding.background.getDrawable();
        assertEquals(R.drawable.intro_4_background, shadowOf(background.getDrawable(1)).getCreatedFromResId());
    }

    @Test
    public void facebookLoginOfAReturningUserOpensTheMainScreen() throws Exception {
        // A user is created and logged out first. The login screen is then rebuilt, so the
        // button's login has to resolve to that same returning user.
        int userId = facebookLogin(newId()).getUserId();
        session.logout();
        login = loginScreen();
        login.binding.facebookLoginButton.performClick();
        assertOpensMain(login);
        assertEquals(userId, session.getCurrentUser().getUserId());
    }

    @Test
    public void failedFacebookLoginShowsTheErrorAndResetsTheButton() throws Exception {
        // Removing "id" from the graph user makes the Facebook login fail. The finally block puts
        // it back so later tests get a complete user.
        Object id = GraphRequest.me.remove("id");
        try {
            login.binding.facebookLoginButton.performClick();
            idle();
        } finally {
            GraphRequest.me.put("id", id);
        }
        assertEquals(login.getString(R.string.facebook_auth_error), ShadowToast.getTextOfLatestToast());
        assertTrue(login.binding.facebookLoginButton.isEnabled());
    }

    @Test
    public void firstFacebookLoginUploadsTheProfilePicturesAndOpensSignUp() throws Exception {
        // A fresh id is unknown to the backend, so this login has to lead to sign-up rather than
        // the main screen.
        GraphRequest.me.put("id", newId());
        login.binding.facebookLoginButton.performClick();
        Intent signUp = nextStarted(login);
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        FacebookUser user = signUp.getParcelableExtra("extras.facebook_user");
        assertEquals(GraphRequest.me.getString("first_name"), user.getFirstName());
        // The first profile picture's URL is a local file path. Its name, together with the new
        // user id, locates the uploaded copy, and the bytes read back must equal the file's.
        File uploaded = new File(user.getProfilePictures().get(0).getUrl());
        String url = "https://cdn.example/" + signUp.getIntExtra("extras.user_id", -1) + "/" + uploaded.getName();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(uploaded.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void firstFacebookLoginWithoutAlbumPhotosOpensSignUp() throws Exception {
        GraphRequest.me.put("id", newId());
        // A copy of the album pictures is kept so the list can be emptied for this test and
        // refilled afterwards.
        java.util.List<String> pictures = new java.util.ArrayList<>(GraphRequest.profilePictures);
        GraphRequest.profilePictures.clear();
        try {
            login.binding.facebookLoginButton.performClick();
            Intent signUp = nextStarted(login);
            assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
            assertTrue(((FacebookUser) signUp.getParcelableExtra("extras.facebook_user")).getProfilePictures().isEmpty());
        } finally {
            GraphRequest.profilePictures.addAll(pictures);
        }
    }

    /** Leaving the phone number's screen without a number gives the login buttons back. */
    @Test
    public void cancelledPhoneLoginResetsTheButtons() {
        login.binding.phoneLoginButton.performClick();
        // The phone login's start runs after a delay, so the clock is advanced one second before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        IntentForResult phone = shadowOf(login).getNextStartedActivityForResult();
        // A cancelled result with no data stands for leaving the phone screen. Both login buttons
        // must be enabled again afterwards.
        shadowOf(login).receiveResult(phone.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(login.binding.phoneLoginButton.isEnabled() && login.binding.facebookLoginButton.isEnabled());
    }

    @Test
    public void phoneLoginOfANewUserSignsUpAndOpensTheMainScreen() throws Exception {
        // A unique number makes the phone login belong to a new user.
        AccountKitActivity.phoneNumber = "+49" + newId();
        login.binding.phoneLoginButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        IntentForResult phone = shadowOf(login).getNextStartedActivityForResult();
        // AccountKitActivity is only created, and its result code and intent are passed straight
        // to the login screen.
        Activity accountKit = Robolectric.buildActivity(AccountKitActivity.class, phone.intent).create().get();
        shadowOf(login).receiveResult(phone.intent, shadowOf(accountKit).getResultCode(), shadowOf(accountKit).getResultIntent());

        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        IntentForResult signUpRequest = shadowOf(login).getNextStartedActivityForResult();
        // Sign-up is started for a result with request code 16. The user name taken from the phone
        // login starts with "ak:".
        assertEquals(16, signUpRequest.requestCode);
        assertTrue(signUpRequest.intent.getStringExtra("extras.user_name").startsWith("ak:"));
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, signUpRequest.intent).setup().get();

        ((EditText) signUp.findViewById(R.id.firstNameEditText)).setText("Kim");
        signUp.findViewById(R.id.signUpMale).performClick();
        signUp.findViewById(R.id.signUpInterestWomen).performClick();
        signUp.findViewById(R.id.birthdayEditText).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker ends at the minimum age (13) years back; a younger birthday is refused at done.
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.YEAR, -13);
        // The picker's maximum date and the limit are computed at slightly different moments, so
        // they are compared within 60,000 ms.
        assertTrue(Math.abs(limit.getTimeInMillis() - picker.getDatePicker().getMaxDate()) < 60_000);
        // If the limit falls in year Y, January 1 of Y + 1 always lies after it, so this birthday
        // is below the minimum age.
        picker.updateDate(limit.get(Calendar.YEAR) + 1, 0, 1);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        signUp.findViewById(R.id.signUpDone).performClick();
        // A refused birthday leaves the result code at RESULT_CANCELED, because done does not
        // finish with a result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signUp).getResultCode());
        // Month index 4 is the fifth month, since Calendar and DatePicker count months from 0,
        // giving an adult birthday.
        picker.updateDate(1990, 4, 17);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);

        RecyclerView images = signUp.findViewById(R.id.signUpProfileImageList);
        // Idling lets the image list bind its holders. The first slot then opens the gallery with
        // ACTION_GET_CONTENT.
        idle();
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        IntentForResult gallery = shadowOf(signUp).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        Uri photo = Uri.parse("content://gallery/" + newId());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 60×100 PNG is registered under a unique content URI, so the app can read the picked
        // photo through its content resolver.
        Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(signUp.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(signUp).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ProfileImagesAdapter adapter = (ProfileImagesAdapter) images.getAdapter();
        // The photo is added to the adapter asynchronously, so the test waits for the single
        // entry.
        waitFor(() -> adapter.getList().size() == 1);

        signUp.findViewById(R.id.signUpDone).performClick();
        // The male and women-interest choices appear in the created user as sex MALE and interest
        // FEMALE.
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        Intent result = shadowOf(signUp).getResultIntent();
        User created = result.getParcelableExtra("extras.user");
        assertEquals(UserGenderPreference.MALE, created.getSex());
        assertEquals(UserGenderPreference.FEMALE, created.getInterest());

        // Passing the sign-up result to the login screen completes registration. Afterwards the
        // session's user carries the entered name.
        shadowOf(login).receiveResult(signUpRequest.intent, Activity.RESULT_OK, result);
        assertOpensMain(login);
        assertEquals("Kim", session.getCurrentUser().getFirstName());
        Picture picture = session.getCurrentUser().getPictures().get(0);
        // The stored picture URL ends with the file name of the image the adapter held, which ties
        // it to the uploaded photo.
        assertTrue(picture.getUrl().endsWith(new File(adapter.getList().get(0).getUrl()).getName()));
    }
}
