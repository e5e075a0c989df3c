/*
 * Collects a new user's first name, birthday, gender, interest and profile pictures in a
 * SignUpViewModel, which survives recreation through the saved-instance bundle. onCreate builds
 * the model from saved state, from a Facebook profile passed in the arguments, or empty.
 * onCreateView copies the model into the bound views, and the click handlers write changes back
 * into it. Picked gallery images are scaled, saved to a file and uploaded before they join the
 * picture list. Done validates the model, builds a User with age-based preference bounds and hands
 * it to the host activity, which onAttach requires to be a SignUpListener.
 */
package com.solderia.hater.ui.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import com.solderia.hater.R;
import com.solderia.hater.binding.SignUpFragmentBinding;
import com.solderia.hater.models.FacebookUser;
import com.solderia.hater.models.Picture;
import com.solderia.hater.models.User;
import com.solderia.hater.models.analytics.SignUpAnalyticsEvents;
import com.solderia.hater.models.enums.HaterRequestCode;
import com.solderia.hater.models.enums.UserAgePreference;
import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.models.enums.UserLocationRangePreference;
import com.solderia.hater.services.PictureService;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.ui.adapter.ProfileImagesAdapter;
import com.solderia.hater.ui.dialogs.HaterDatePickerDialog;
import com.solderia.hater.ui.interfaces.ProfileImageClickListener;
import com.solderia.hater.ui.interfaces.SignUpListener;
import com.solderia.hater.ui.viewmodels.SignUpViewModel;
import com.solderia.hater.utils.DateUtils;
import com.solderia.hater.utils.ImageFiles;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;

/**
 * Sign-up form: first name, birthday (through HaterDatePickerDialog), gender, interest and profile
 * photos. Done hands the new user to the host's SignUpListener.
 */
public class SignUpFragment extends Fragment
        implements DatePickerDialog.OnDateSetListener, ProfileImageClickListener {

    /**
     * Bundle keys: the view-model key is used only for saved state, and the others for the
     * arguments set by the factory methods.
     */
    private static final String EXTRA_USER_ID = "extras.user_id";
    private static final String EXTRA_USER_NAME = "extras.user_name";
    private static final String EXTRA_FACEBOOK_USER = "extras.facebook_user";
    private static final String EXTRA_VIEW_MODEL = "extras.view_model";

    /**
     * Both services are filled by the injection in onAttach, so they exist before onCreate tracks
     * its first event.
     */
    AnalyticsTracker analyticsService;

    PictureService profilePicturesService;

    /**
     * Null between onDestroyView and the next onCreateView; onSaveInstanceState and the upload
     * callback check it before touching views.
     */
    private SignUpFragmentBinding binding;
    private SignUpViewModel viewModel;
    private ProfileImagesAdapter imagesAdapter;
    private SignUpListener listener;
    private int userId;
    private String userName;
    private FacebookUser facebookUser;

    /**
     * Username sign-up: no Facebook user is stored, so createUser leaves the last name null and
     * onAccountCreated receives false.
     */
    public static SignUpFragment newInstance(int userId, String userName) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_USER_ID, userId);
        args.putString(EXTRA_USER_NAME, userName);
        SignUpFragment fragment = new SignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Facebook sign-up: onCreate takes the username from this user instead of from an argument.
     */
    public static SignUpFragment newInstance(int userId, FacebookUser facebookUser) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_USER_ID, userId);
        args.putParcelable(EXTRA_FACEBOOK_USER, facebookUser);
        SignUpFragment fragment = new SignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so that analyticsService and profilePicturesService
        // are set before any later lifecycle call uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // A host activity that does not implement SignUpListener makes this cast throw a
        // ClassCastException.
        listener = (SignUpListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to -1 when no id argument was given.
        userId = getArguments().getInt(EXTRA_USER_ID, -1);
        facebookUser = getArguments().getParcelable(EXTRA_FACEBOOK_USER);
        userName = facebookUser != null ? facebookUser.getUserName() : getArguments().getString(EXTRA_USER_NAME);

        // Saved state wins over the Facebook data, so edits made before a rotation are not
        // overwritten by the profile values.
        if (savedInstanceState != null) {
            viewModel = savedInstanceState.getParcelable(EXTRA_VIEW_MODEL);
        } else if (facebookUser != null) {
            viewModel = fromFacebook(facebookUser);
        } else {
            viewModel = new SignUpViewModel();
        }
        // Tracked on every onCreate, including recreation after a configuration change.
        analyticsService.track(SignUpAnalyticsEvents.newLastSignUpStepShownEvent());
    }

    /** The Facebook profile's name, birthday, gender, interest and uploaded pictures. */
    private static SignUpViewModel fromFacebook(FacebookUser user) {
        // The birthday stays null when the profile has no birth date.
        GregorianCalendar birthday = null;
        if (user.getBirthDate() != null) {
            birthday = new GregorianCalendar();
            birthday.setTime(user.getBirthDate());
        }
        // A FEMALE interest clears the first interest flag and a MALE interest clears the second;
        // any other value, including null, sets both.
        UserGenderPreference interest = user.getInterest();
        // A sex that is neither MALE nor FEMALE leaves both gender flags false.
        return new SignUpViewModel(user.getFirstName(), birthday,
                user.getSex() == UserGenderPreference.MALE, user.getSex() == UserGenderPreference.FEMALE,
                interest != UserGenderPreference.FEMALE, interest != UserGenderPreference.MALE,
                user.getProfilePictures());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignUpFragmentBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.toolbarTitle.setText(R.string.sign_up_title);

        binding.firstNameEditText.setText(viewModel.getPersonFirstName());
        binding.birthdayEditText.setText(viewModel.getPersonBirthdayFormatted());
        binding.birthdayEditText.setOnClickListener(v -> onBirthdayClick());
        // Views are filled from the model, so a recreated screen shows the earlier choices; an
        // interest of BOTH checks both boxes.
        binding.maleRadioButton.setChecked(viewModel.getPersonGender() == UserGenderPreference.MALE);
        binding.femaleRadioButton.setChecked(viewModel.getPersonGender() == UserGenderPreference.FEMALE);
        UserGenderPreference interest = viewModel.getPersonInterestIn();
        binding.interestCheckBox.setChecked(interest == UserGenderPreference.MALE || interest == UserGenderPreference.BOTH);
        binding.otherInterestCheckBox.setChecked(interest == UserGenderPreference.FEMALE || interest == UserGenderPreference.BOTH);

        // Screen size in pixels, passed to the adapter.
        Point size = new Point(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        imagesAdapter = new ProfileImagesAdapter(getContext(), size);
        imagesAdapter.setOnItemClickListener(this);
        // From here on the adapter's list is the reference: onRemoveClick and a successful upload
        // copy it back into the model.
        imagesAdapter.updateList(viewModel.getPersonProfilePictures());
        binding.profileImageList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.profileImageList.setAdapter(imagesAdapter);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The name is read from the field only while the view exists; otherwise the model keeps
        // the name it last received.
        if (binding != null) {
            viewModel.setPersonFirstName(binding.firstNameEditText.getText().toString());
        }
        outState.putParcelable(EXTRA_VIEW_MODEL, viewModel);
    }

    private void onBirthdayClick() {
        // Opens the picker at the current birthday, shown in the child fragment manager.
        HaterDatePickerDialog.newInstance(viewModel.getPersonBirthdayDate())
                .show(getChildFragmentManager(), HaterDatePickerDialog.class.getSimpleName());
    }

    /** The picker's max date keeps the birthday at or above the minimum age. */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker and GregorianCalendar both use zero-based months, so the month passes through
        // unchanged.
        viewModel.setPersonBirthdayDate(new GregorianCalendar(year, month, dayOfMonth));
        binding.birthdayEditText.setText(viewModel.getPersonBirthdayFormatted());
        analyticsService.track(SignUpAnalyticsEvents.newBirthdayAddedEvent());
    }

    /**
     * Only the model and analytics are updated; the radio buttons already show the choice.
     */
    public void onGenderClick(UserGenderPreference gender) {
        viewModel.setPersonGender(gender);
        analyticsService.track(SignUpAnalyticsEvents.newGenderAddedEvent());
    }

    public void onInterestInClick(View view) {
        // Both boxes are read together, so the model gets the combined interest rather than just
        // the box that was toggled.
        viewModel.setPersonInterestIn(binding.interestCheckBox.isChecked(), binding.otherInterestCheckBox.isChecked());
        analyticsService.track(SignUpAnalyticsEvents.newInterstedInChangedEvent());
    }

    public void onDoneClick(View view) {
        // The text field is not tracked per keystroke, so the name is copied in first and the
        // validity check includes it.
        viewModel.setPersonFirstName(binding.firstNameEditText.getText().toString());
        if (!viewModel.isPersonDataValid()) {
            Toast.makeText(getContext(), R.string.sign_up_incomplete, Toast.LENGTH_SHORT).show();
            return;
        }
        // The first-name event is tracked only when Done succeeds.
        analyticsService.track(SignUpAnalyticsEvents.newFirstNameAddedEvent());
        // The second argument tells the listener whether the account came from Facebook.
        listener.onAccountCreated(createUser(), facebookUser != null);
    }

    private User createUser() {
        int age = DateUtils.yearsSince(viewModel.getPersonBirthdayDate());
        // When the age in whole years falls below the MIN preference value, the underage minimum
        // and maximum bounds are used instead of MIN and MAX.
        boolean underage = age < UserAgePreference.MIN.getRawValue();
        // The picture list is copied into a new ArrayList, so later adapter edits do not change
        // the User.
        return new User(userId, userName, viewModel.getPersonFirstName(),
                facebookUser != null ? facebookUser.getLastName() : null,
                new ArrayList<>(viewModel.getPersonProfilePictures()), viewModel.getPersonBirthdayDate().getTime(), null, age,
                (underage ? UserAgePreference.MIN_UNDERAGE : UserAgePreference.MIN).getRawValue(),
                (underage ? UserAgePreference.MAX_UNDERAGE : UserAgePreference.MAX).getRawValue(),
                viewModel.getPersonGender().getRawValue(), viewModel.getPersonInterestIn().getRawValue(),
                0, 0, 0, true, UserLocationRangePreference.DEFAULT.getRawValue());
    }

    @Override
    public void onAddClick(int position) {
        // Any app that offers images can answer this request, and the result arrives in
        // onActivityResult; the position is not used, because the new picture is appended once its
        // upload succeeds.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, HaterRequestCode.GALLERY_ACTIVITY_REQUEST_CODE);
    }

    @Override
    public void onRemoveClick(int position) {
        // The adapter changes first, and then the model receives a copy of its list, which keeps
        // the two in step.
        imagesAdapter.removeItem(position);
        viewModel.setPersonProfilePictures(new ArrayList<>(imagesAdapter.getList()));
    }

    /** A picked image is fitted into 375x667, saved and uploaded as the user's picture. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results without a content URI.
        if (requestCode != HaterRequestCode.GALLERY_ACTIVITY_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // If opening, decoding or saving throws, a toast is shown and nothing is uploaded.
        File file = ImageFiles.createImageFile(getContext());
        try (InputStream in = getContext().getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            ImageFiles.saveBitmap(ImageFiles.scaleBitmap(bitmap, 375, 667), file);
        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.sign_up_photo_error, Toast.LENGTH_SHORT).show();
            return;
        }
        List<File> files = Collections.singletonList(file);
        // The upload completes asynchronously, so its callbacks can arrive after the view has been
        // destroyed.
        profilePicturesService.uploadFilesWithCallback(userId, files, new ResultCallback<File>() {
            @Override
            public void onSuccess(File uploaded) {
                // Once the view is gone the uploaded picture is dropped, and the model's list is
                // not changed either.
                if (binding == null) return;
                imagesAdapter.addItem(new Picture(uploaded));
                viewModel.setPersonProfilePictures(new ArrayList<>(imagesAdapter.getList()));
            }

            @Override
            public void onError(Throwable throwable) {
                // getContext returns null after the fragment is detached, so no toast is shown
                // then.
                if (getContext() != null) {
                    Toast.makeText(getContext(), R.string.sign_up_photo_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that later callbacks and onSaveInstanceState can tell the view no longer
        // exists.
        binding = null;
    }
}
