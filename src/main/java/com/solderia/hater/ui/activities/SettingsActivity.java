/*
 * Lets the signed-in user edit their profile settings (gender, interest, age range, location
 * radius and profile photos) and also log out, delete the account, clear caches and open the legal
 * links. Every edit goes into a UserSettingsContract presenter, settingsHandler, which onCreate
 * builds from the saved Bundle or from the current user; updateViewModel copies that state back
 * into the data-bound views. New photos come from the camera, the gallery or the photo picker,
 * pass through the crop screen, and are then scaled, saved, uploaded and added to both the adapter
 * and the presenter, which must stay matched by position. saveProfileAsync runs on every pause,
 * writes the presenter state into the user and queues a background profile update. Location access
 * goes through a LocationService, and this activity forwards its lifecycle, permission and result
 * callbacks to it.
 */
package com.solderia.hater.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.solderia.hater.R;
import com.solderia.hater.binding.SettingsBinding;
import com.solderia.hater.cards.UserSettingsPresenter;
import com.solderia.hater.models.Location;
import com.solderia.hater.models.Picture;
import com.solderia.hater.models.Settings;
import com.solderia.hater.models.User;
import com.solderia.hater.models.analytics.ProfileAnalyticsEvents;
import com.solderia.hater.models.enums.HaterRequestCode;
import com.solderia.hater.models.enums.Source;
import com.solderia.hater.models.enums.UserGenderPreference;
import com.solderia.hater.services.LocationService;
import com.solderia.hater.services.PictureService;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.services.auth.PermissionService;
import com.solderia.hater.services.auth.UserService;
import com.solderia.hater.services.services.BackgroundRequestService;
import com.solderia.hater.services.services.LogEntriesService;
import com.solderia.hater.settings.contracts.UserSettingsContract;
import com.solderia.hater.ui.NavigationCoordinator;
import com.solderia.hater.ui.adapter.ProfileImagesAdapter;
import com.solderia.hater.ui.dialogs.AddPhotoDialog;
import com.solderia.hater.ui.dialogs.LocationDialogRational;
import com.solderia.hater.ui.dialogs.ProgressDialog;
import com.solderia.hater.ui.dialogs.RemovePhotoDialog;
import com.solderia.hater.ui.dialogs.StorageDialogRational;
import com.solderia.hater.ui.interfaces.AddPhotoFromSourceClickListener;
import com.solderia.hater.ui.interfaces.ConfirmationListener;
import com.solderia.hater.ui.interfaces.LocationRationalListener;
import com.solderia.hater.ui.interfaces.LocationServiceListener;
import com.solderia.hater.ui.interfaces.ProfileImageClickListener;
import com.solderia.hater.ui.interfaces.RemovePhotoClickListener;
import com.solderia.hater.ui.interfaces.StorageRationalListener;
import com.solderia.hater.ui.viewmodels.UserSettingsViewModel;
import com.solderia.hater.utils.AppPreferences;
import com.solderia.hater.utils.CacheClearTask;
import com.solderia.hater.utils.DisplayUtils;
import com.solderia.hater.utils.GsonSerializer;
import com.solderia.hater.utils.ImageFiles;
import com.solderia.hater.utils.KeyboardUtils;
import com.solderia.hater.utils.PermissionUtils;
import com.solderia.videoview.VideoCacheManager;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import dagger.Lazy;
import dagger.android.AndroidInjection;

import io.apptik.widget.MultiSlider;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ly.kite.facebookphotopicker.FacebookPhotoPickerActivity;

/**
 * Implements the callback interfaces for choosing a photo source, removing a photo, confirming
 * logout or deletion, and the storage and location permission flows. The activity is also passed
 * to LocationService in onCreate as its listener.
 */
public class SettingsActivity extends SessionActivity implements AddPhotoFromSourceClickListener, ConfirmationListener, LocationRationalListener, LocationServiceListener, RemovePhotoClickListener, StorageRationalListener {

    static final String TAG = SettingsActivity.class.getSimpleName();
    static final Logger LOG = new com.solderia.hater.services.Logger(TAG);

    /**
     * Scale applied to a photo item while it is being dragged; onChildDraw sets it back to 1 when
     * the drag is no longer active.
     */
    private static final float PHOTO_DRAG_SCALE = 1.1F;

    /**
     * Stays null until onCreateView runs, and it never runs if onCreate found no current user.
     * That is why the slider listeners, enableLocationSlider and updateViewModel check it first.
     */
    SettingsBinding binding;

    /**
     * Holds all edited settings and photos and is the source saveProfileAsync turns into Settings.
     * It is null when onCreate returned early, so lifecycle and dialog callbacks guard against
     * that.
     */
    UserSettingsContract settingsHandler;

    /**
     * Lazy, so the PictureService is only obtained on the first get(), in the upload or the
     * photo-picker download.
     */
    @Inject Lazy<PictureService> profilePicturesService;

    @Inject AnalyticsTracker analyticsService;

    @Inject UserService userService;

    ProfileImagesAdapter profileImagesAdapter;

    //region Location service
    private PermissionService locationService;
    //endregion

    // region Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the @Inject fields are set before the base class
        // and any restored fragments use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        User user = getSessionService().getCurrentUser();
        // With no user, no location service, presenter or binding is created; onResume, onPause
        // and onDestroy null-check these fields for exactly this case.
        if (user == null) {
            return;
        }

        // fetchLocationAsync hides the slider before requesting a location, so both callbacks
        // below show it again. On success the location goes into the presenter. On error the user
        // sees a toast, the error is logged remotely, and the location is reset and redrawn.
        locationService = new LocationService(this, this, new ResultCallback<Location>() {
            @Override public void onSuccess(Location location) {
                LOG.debug("fetchLocationAsync: " + location);
                enableLocationSlider(true);
                if (settingsHandler != null) {
                    settingsHandler.setLocation(location);
                }
            }

            @Override public void onError(Throwable error) {
                LOG.logError("fetchLocationAsync: " + error, error);

                enableLocationSlider(true);
                // show user that something went wrong
                Toast.makeText(SettingsActivity.this, getString(R.string.location_error),
                        Toast.LENGTH_SHORT).show();
                LogEntriesService.enqueueError(SettingsActivity.this, TAG, "fetchLocationAsync: " + error.getMessage());
                if (settingsHandler == null) return;
                settingsHandler.resetLocation();
                updateViewModel();
            }
        });

        // On recreation the presenter is rebuilt from the Bundle written in onSaveInstanceState;
        // restoreDataState falls back to the user if that fails.
        if (savedInstanceState != null) {
            restoreDataState(user, savedInstanceState);
        } else {
            createDataState(user);
        }

        // Must come after the presenter exists, because view setup reads its first name and
        // picture list.
        onCreateView(user);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the presenter state in the same Bundle that restoreDataState reads back when the
        // activity is recreated.
        super.onSaveInstanceState(outState);

        // persist handler state
        if (settingsHandler != null) {
            settingsHandler.saveState(outState);
        }
    }

    /**
     * The location service is started here and stopped in onPause, so it only runs while the
     * screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (locationService != null) {
            locationService.onStart();
        }
    }

    /**
     * Saving on every pause means edits are persisted whenever the screen leaves the foreground,
     * not only when it is closed; it runs before the location service stops and before
     * super.onPause.
     */
    @Override
    protected void onPause() {
        saveProfileAsync();

        if (locationService != null) {
            locationService.onStop();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (locationService != null) {
            locationService.onDestroy();
        }

        super.onDestroy();

        userService.cancel();
    }
    //endregion

    //region private helper
    private void restoreDataState(User user, final Bundle savedInstanceState) {
        // If the presenter rejects the Bundle with IllegalArgumentException, fresh state is built
        // from the current user instead, so settingsHandler is set on both paths.
        try {
            settingsHandler = new UserSettingsPresenter(GsonSerializer.getInstance(), savedInstanceState);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // just create new state
            createDataState(user);
        }
    }

    /**
     * Seeds the presenter from the user's stored profile, used on first launch and as the restore
     * fallback.
     */
    private void createDataState(User user) {
        settingsHandler = new UserSettingsPresenter(user, GsonSerializer.getInstance());
    }

    /**
     * Builds the whole screen from the presenter: toolbar, draggable photo list, sliders for adult
     * users, then one updateViewModel to fill every value.
     */
    private void onCreateView(final User user) {
        // setActivity hands this activity to the layout binding; the public handlers taking a
        // View, such as onGenderClick, have no caller in this class.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        binding.setActivity(this);

        setSupportActionBar(binding.toolbar);
        // enable back navigation in action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // Title text is formatted with the first name held by the presenter, not the user
            // object.
            binding.toolbarTitle.setText(getString(R.string.action_bar_title_settings, settingsHandler.getFirstName()));
        }

        // handle profile images
        binding.profileImageList.setHasFixedSize(true);
        // Photos scroll horizontally, which matches the START and END drag directions allowed
        // below.
        binding.profileImageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        profileImagesAdapter = new ProfileImagesAdapter(this, DisplayUtils.getScreenSize(getWindowManager()));
        // The adapter starts from the presenter's pictures. From here on, each add, remove and
        // move is applied to both separately, so their positions must stay matched.
        profileImagesAdapter.updateList(settingsHandler.getPictures());
        binding.profileImageList.setAdapter(profileImagesAdapter);

        // Adds drag-to-reorder to the photo list; swiping is not enabled.
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // the add item (view type 2) cannot be dragged
                if (viewHolder.getItemViewType() == 2) return 0;
                // Only horizontal drag flags are returned, and only for ACTION_STATE_DRAG, so
                // swipe gestures never start.
                final int dragFlags = ItemTouchHelper.START | ItemTouchHelper.END;
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
            }

            @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // A drop onto a different view type, such as the add item, is refused, which keeps
                // the add item out of the pictures' order.
                if (viewHolder.getItemViewType() != target.getItemViewType()) return false;
                // only picture items (view type 1) can be moved
                if (viewHolder.getItemViewType() != 1) return false;

                if (profileImagesAdapter != null && settingsHandler != null) {
                    // The adapter moves the item while the presenter swaps the two positions. For
                    // neighbouring positions, such as 2 and 3, a move and a swap give the same
                    // order, which keeps the two lists matched.
                    profileImagesAdapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                    profileImagesAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                    settingsHandler.swapPictures(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                    return true;
                } else {
                    return false;
                }
            }

            @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // no op
            }

            @Override public void onChildDraw(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY,
                                              final int actionState, final boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                // Enlarges the held item to PHOTO_DRAG_SCALE only while the drag is active, and
                // restores scale 1 once it is released.
                viewHolder.itemView.setScaleX(isCurrentlyActive ? PHOTO_DRAG_SCALE : 1);
                viewHolder.itemView.setScaleY(isCurrentlyActive ? PHOTO_DRAG_SCALE : 1);
            }
        }).attachToRecyclerView(binding.profileImageList);

        // The add dialog gets no position because new photos are always appended in
        // handleCropActivityResult. The remove dialog carries the tapped position back to
        // onRemovePhoto.
        profileImagesAdapter.setOnItemClickListener(new ProfileImageClickListener() {
            @Override public void onAddClick(final int position) {
                AddPhotoDialog.newInstance().show(getSupportFragmentManager(),
                        AddPhotoDialog.class.getSimpleName());
            }

            @Override public void onRemoveClick(final int position) {
                RemovePhotoDialog.newInstance(position).show(getSupportFragmentManager(),
                        RemovePhotoDialog.class.getSimpleName());
            }
        });

        // Age and location sliders are only set up for users who are not underage; the else branch
        // disables and hides them.
        if (!user.isUnderage()) {
            // set limits for bounds
            binding.ageSlider.setMin(UserSettingsViewModel.MIN_AGE_BOUND);
            binding.ageSlider.setMax(UserSettingsViewModel.MAX_AGE_BOUND);

            // Only the labels change while a thumb moves; the presenter is updated once, when
            // tracking stops.
            binding.ageSlider.setOnThumbValueChangeListener((multiSlider, thumb, thumbIndex, value) -> {
                if (binding == null) {
                    LOG.debug("OnThumbValueChange: binding null");
                    return;
                }

                // Thumb index 0 is the lower bound and index 1 the upper bound.
                switch (thumbIndex) {
                    case 0: // min thumb moving
                        binding.ageMinTextView.setText(getString(R.string.age_min, value));
                        break;
                    case 1: // max thumb moving
                        binding.ageMaxTextView.setText(getString(R.string.age_max, value));
                        break;
                }
            });

            binding.ageSlider.setOnTrackingChangeListener(new MultiSlider.OnTrackingChangeListener() {
                @Override public void onStartTrackingTouch(final MultiSlider multiSlider, final MultiSlider.Thumb thumb, final int i) {
                    // do nothing on start
                }

                @Override public void onStopTrackingTouch(final MultiSlider multiSlider, final MultiSlider.Thumb thumb, final int i) {
                    if (settingsHandler == null) return;
                    // On release both the min and the max interest are written, whichever thumb
                    // moved, and updateViewModel then redraws the views from the presenter.
                    settingsHandler.setMinAgeInterest(binding.ageSlider.a(0).h());
                    settingsHandler.setMaxAgeInterest(binding.ageSlider.a(1).h());
                    updateViewModel();
                }
            });

            binding.locationSlider.setMin(UserSettingsViewModel.MIN_LOCATION_RANGE_BOUND);
            binding.locationSlider.setMax(UserSettingsViewModel.MAX_LOCATION_RANGE_BOUND);

            // Runs before the slider reacts to the touch; when it returns true the touch is
            // consumed, so the slider can't move without a usable location.
            binding.locationSlider.setOnTouchListener((v, event) -> onLocationRangeSliderStart(event));

            binding.locationSlider.setOnThumbValueChangeListener((multiSlider, thumb, thumbIndex, value) -> {
                if (binding == null) {
                    LOG.debug("OnThumbValueChange: binding null");
                    return;
                }

                // handle global mode
                final boolean isGlobalMode = value == UserSettingsViewModel.MAX_LOCATION_RANGE_BOUND;
                // The top bound means global mode. For example, at MAX_LOCATION_RANGE_BOUND the
                // label shows the global text, while any lower value is shown as a distance.
                binding.locationMaxTextView.setText(isGlobalMode ? getString(R.string.location_global) : getString(R.string.location_max, value));
            });

            binding.locationSlider.setOnTrackingChangeListener(new MultiSlider.OnTrackingChangeListener() {
                @Override public void onStartTrackingTouch(final MultiSlider multiSlider, final MultiSlider.Thumb thumb, final int i) {
                    // do nothing on start
                }

                @Override public void onStopTrackingTouch(final MultiSlider multiSlider, final MultiSlider.Thumb thumb, final int i) {
                    if (settingsHandler == null) return;

                    // The event is tracked before setLocationRange, so it gets the old range from
                    // the presenter and the new value passed to onStopTrackingTouch.
                    analyticsService.track(ProfileAnalyticsEvents.newChangeRadiusEvent(settingsHandler.getLocationRange(), i));
                    settingsHandler.setLocationRange(i);
                    updateViewModel();
                }
            });
        } else {
            // disable age and location sliders for underage users
            binding.ageSlider.setEnabled(false);
            // The underage path hides the sliders and labels; updateViewModel also skips slider
            // values for these users.
            binding.ageSlider.setVisibility(View.INVISIBLE);
            binding.ageMaxTextView.setVisibility(View.INVISIBLE);
            binding.locationSlider.setEnabled(false);
            binding.locationLabel.setVisibility(View.GONE);
            binding.locationSliderHolder.setVisibility(View.GONE);
        }

        // First fill of all views from the presenter state.
        updateViewModel();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home finishes the screen; the result of super is still returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                // back navigation
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the slider and shows the loader until a LocationService callback calls
     * enableLocationSlider(true) again.
     */
    private void fetchLocationAsync() {
        if (locationService != null) {
            enableLocationSlider(false);
            locationService.handleLocationRequest(this);
        }
    }

    /**
     * Shows either the slider holder or its loader, never both; it does nothing before the binding
     * exists.
     */
    final void enableLocationSlider(final boolean enable) {
        if (binding != null) {
            binding.locationSliderHolder.setVisibility(enable ? View.VISIBLE : View.GONE);
            binding.locationSliderLoader.setVisibility(!enable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Copies the presenter state into the current user, refreshes the session copy and queues a
     * background profile update. It returns early without a user or presenter.
     */
    private void saveProfileAsync() {
        // get user
        final User appUser = getSessionService().getCurrentUser();
        if (appUser == null) {
            LOG.warning("saveProfileAsync: appUser null!");
            return;
        }

        if (settingsHandler == null) {
            LOG.warning("saveProfileAsync: settingsHandler null!");
            return;
        }

        // reset location when the location permission is missing
        if (locationService != null && !locationService.hasLocationPermission(this)) {
            // Without location permission the stored location is cleared first, so the location
            // written to the user below comes from the reset state.
            settingsHandler.resetLocation();
        }

        // build settings from the handler state
        final Settings userSettings = settingsHandler.toSettings(appUser);
        // persist to preferences
        if (userSettings.isGlobalMode()) {
            // Read before setSettings below, so the distance comes from the user object as it was
            // before this save.
            AppPreferences.setLastLocalDistance(this, appUser.getDistance());
        }

        // Settings, location and pictures are all written into the user before refreshCurrentUser
        // and the background update.
        appUser.setSettings(userSettings);
        appUser.setLocation(settingsHandler.getLocation());
        appUser.setPictures(settingsHandler.getPictures());

        // persist user updates
        getSessionService().refreshCurrentUser();

        // Only a real change resets the direct message limit, records the update time and tracks
        // an event. The event is picked from the current mode, enter global or leave global, even
        // if another setting changed.
        if (userSettings.isSettingsChanged()) {
            AppPreferences.resetDirectMessageLimit(this, appUser.getSex());
            AppPreferences.setUserSettingsUpdated(this, new Date());
            analyticsService.track(
                    userSettings.isGlobalMode() ? ProfileAnalyticsEvents.newEnterGlobalModeEvent(Source.SETTINGS)
                            : ProfileAnalyticsEvents.newLeaveGlobalModeEvent(Source.SETTINGS));
        }

        // sync profile via background service
        BackgroundRequestService.enqueueProfileUpdate(this, appUser);
    }

    private void uploadProfilePicturesToAWSAsync(final List<File> files) {
        // Uploads the files under the current user's id; callers pass a single cropped photo.
        profilePicturesService.get().uploadFiles(getSessionService().getCurrentUserId(), files);
    }

    private void deleteProfileAsync() {
        // Showing a dialog fragment after state has been saved would throw, so the request is
        // dropped.
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }

        NavigationCoordinator.showProgressDialog(getSupportFragmentManager(), getString(R.string.delete_account_progress));

        analyticsService.track(ProfileAnalyticsEvents.newDeleteAccountEvent());
        // Both outcomes dismiss the progress dialog; only success logs out, and the error toast is
        // skipped while finishing.
        userService.deleteProfile(new ResultCallback<String>() {
            @Override public void onSuccess(String s) {
                LOG.debug("deleteProfileAsync: " + s);
                NavigationCoordinator.dismissProgressDialog(getSupportFragmentManager());
                getSessionService().logout();
            }

            @Override public void onError(Throwable throwable) {
                LOG.logError("deleteProfileAsync: " + throwable.getMessage(), throwable);
                LogEntriesService.enqueueError(SettingsActivity.this, TAG, "deleteProfileAsync: " + throwable.getMessage());
                NavigationCoordinator.dismissProgressDialog(getSupportFragmentManager());

                if (!isFinishing())
                    Toast.makeText(SettingsActivity.this, getString(R.string.delete_account_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The online status is saved as false first, and the session is logged out whether that call
     * succeeds or fails.
     */
    private void logout() {
        // we need to make sure that activity is current and not
        // in background
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }

        ProgressDialog.newInstance(getString(R.string.logout_progress)).show(getSupportFragmentManager(),
                ProgressDialog.class.getSimpleName());

        analyticsService.track(ProfileAnalyticsEvents.newLogoutEvent());
        userService.saveOnlineStatus(false, new ResultCallback<String>() {
            @Override public void onSuccess(String success) {
                getSessionService().logout();
            }

            @Override public void onError(Throwable throwable) {
                LogEntriesService.enqueueError(SettingsActivity.this, TAG, "logout: " + throwable.getMessage());
                getSessionService().logout();
            }
        });
    }
    //endregion

    //region button handling
    public void onGenderClick(final View view) {
        // Radio two maps to MALE and radio one to FEMALE; with neither checked the presenter keeps
        // its value.
        if (binding.genderRadioTwo.isChecked())
            settingsHandler.setGender(UserGenderPreference.MALE);
        else if (binding.genderRadioOne.isChecked())
            settingsHandler.setGender(UserGenderPreference.FEMALE);
    }

    /**
     * Box one means men and box two women; one box alone or both map to MALE, FEMALE or BOTH.
     * Unchecking the last box is undone from the presenter's current interest. For example, with
     * FEMALE stored, clearing box two leaves none checked, so box two is checked again and at
     * least one always stays selected.
     */
    public void onInterestInClick(final View view) {
        if (binding.interestCheckBoxOne.isChecked()) {
            if (binding.interestCheckBoxTwo.isChecked()) // both checked
                settingsHandler.setInterest(UserGenderPreference.BOTH);
            else // one checked only
                settingsHandler.setInterest(UserGenderPreference.MALE);
        } else {
            // first one is not checked
            if (binding.interestCheckBoxTwo.isChecked()) // second checked only
                settingsHandler.setInterest(UserGenderPreference.FEMALE);
            else {
                // both are unchecked (not allowed), so override with current setting
                switch (settingsHandler.getInterest()) {
                    case MALE:binding.interestCheckBoxOne.setChecked(true);break;
                    case FEMALE:binding.interestCheckBoxTwo.setChecked(true);break;
                    case BOTH:binding.interestCheckBoxOne.setChecked(true);binding.interestCheckBoxTwo.setChecked(true);break;
                }
            }
        }
    }

    /**
     * Only ACTION_DOWN is checked. A missing permission or an invalid stored location starts the
     * fetch and consumes the touch; otherwise false lets the slider handle it.
     */
    public boolean onLocationRangeSliderStart(MotionEvent event) {
        // handle user input
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!locationService.hasLocationPermission(this) || !settingsHandler.getLocation().isValid()) {
                // fetch current user location (handle permission flow also)
                fetchLocationAsync();
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the video cache, starts CacheClearTask and shows the success toast right after
     * starting it.
     */
    public void onClearCacheClick(final View view) {
        VideoCacheManager.getInstance(this).clearCache(this);
        new CacheClearTask(this).execute();
        Toast.makeText(SettingsActivity.this, getString(R.string.clear_cache_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the URL only if some app can handle ACTION_VIEW for it; otherwise a toast is shown.
     * The next two handlers follow the same pattern.
     */
    public void onPrivacyPolicyClick(final View view) {
        String url = getString(R.string.privacy_policy_url);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        } else
            Toast.makeText(this, getString(R.string.no_intent_found), Toast.LENGTH_SHORT).show();
    }

    /**
     * Same pattern as the privacy policy link, with the terms of service URL.
     */
    public void onTermsOfServiceClick(final View view) {
        String url = getString(R.string.terms_of_service_url);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        } else
            Toast.makeText(this, getString(R.string.no_intent_found), Toast.LENGTH_SHORT).show();
    }

    /**
     * Same pattern again, with the third-party licences URL.
     */
    public void onThirdPartyLicencesClick(final View view) {
        String url = getString(R.string.third_party_licences_url);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        } else
            Toast.makeText(this, getString(R.string.no_intent_found), Toast.LENGTH_SHORT).show();
    }

    /**
     * Type 0 reaches onConfirmationSuccess as logout; logout and delete share the same message.
     */
    public void onLogoutClick(final View view) {
        // confirmation type 0: logout
        NavigationCoordinator.showConfirmationDialog(getSupportFragmentManager(), 0, getString(R.string.dialog_confirmation_logout_delete_account_message));
    }

    /**
     * Type 1 reaches onConfirmationSuccess as account deletion.
     */
    public void onDeleteAccountClick(final View view) {
        // confirmation type 1: delete account
        NavigationCoordinator.showConfirmationDialog(getSupportFragmentManager(), 1, getString(R.string.dialog_confirmation_logout_delete_account_message));
    }
    //endregion


    //region start activities


    private void startCameraActivity() {
        // Without storage permission the request is made and this method returns; a grant in
        // onRequestPermissionsResult calls it again.
        if (PermissionUtils.lacksStoragePermission(this)) {
            PermissionUtils.requestStoragePermission(this, HaterRequestCode.STORAGE_PERMISSION_REQUEST_CODE);
            return;
        }

        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                // The FileProvider URI is kept in the presenter because the camera writes to it
                // and handleCameraActivityResult reads it back. The authority string must match
                // the FileProvider declared in the manifest.
                File photoFile = ImageFiles.createJpegTempFile(this);
                if (photoFile != null)
                {
                    Uri photoUri = FileProvider.getUriForFile(this, "com.solderia.hater.fileprovider", photoFile);
                    settingsHandler.setImageUri(photoUri);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // Grants read access on the content URI to the camera app that handles the
                    // intent.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(intent, HaterRequestCode.CAMERA_ACTIVITY_REQUEST_CODE);
                }
            } catch (IllegalArgumentException | IOException ex) {
                // Error occurred while creating the File
                settingsHandler.setImageUri((Uri) null);
                // A failed file creation clears the stored URI so a later result doesn't point at
                // a file that was never made.
                Toast.makeText(this, getString(R.string.no_file_created), Toast.LENGTH_SHORT).show();
            }
        } else
            Toast.makeText(this, getString(R.string.no_intent_found), Toast.LENGTH_SHORT).show();
    }


    private void startGalleryActivity() {
        // Accepts any image type; the result's data URI goes to handleGalleryActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, HaterRequestCode.GALLERY_ACTIVITY_REQUEST_CODE);
        } else
            Toast.makeText(this, getString(R.string.no_intent_found), Toast.LENGTH_SHORT).show();
    }

    private void startFacebookActivity() {
        Intent intent = new Intent(this, FacebookPhotoPickerActivity.class);
        // Limits the picker to one image; the download callback only crops the first file anyway.
        intent.putExtra("maxImageCount", 1);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, HaterRequestCode.FACEBOOK_ACTIVITY_REQUEST_CODE);
        } else
            Toast.makeText(this, getString(R.string.no_intent_found), Toast.LENGTH_SHORT).show();
    }

    final void startCropActivity(final Uri inUri, final Uri outUri) {
        // Guards against a missing source or target, and against starting a new screen while
        // finishing.
        if (inUri == null || outUri == null || isFinishing()) {
            return;
        }

        // Builds the crop screen's Intent, which is started only if it resolves, with
        // CROP_ACTIVITY_REQUEST_CODE.
        Intent intent = CropImage.a(inUri)
            .a(CropImageView.Guidelines.ON)
            .a(CropImageView.CropShape.RECTANGLE)
            .a(0f)
            .a(9, 16)
            .a(true)
            .a(outUri)
            .a(SettingsActivity.this);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, HaterRequestCode.CROP_ACTIVITY_REQUEST_CODE);
        } else
            Toast.makeText(this, getString(R.string.no_intent_found), Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the keyboard before the default back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        // hide keyboard in case it's still displayed
        KeyboardUtils.hideKeyboard(this);
        super.onBackPressed();
    }
    //endregion

    //region activity result handling
    private void startSettingActivity(int requestCode) {
        // Opens this app's system details screen; its result returns to onActivityResult under the
        // given request code.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    /**
     * Every result is forwarded to the location service first. This covers
     * LOCATION_PERMISSION_REQUEST_CODE from onLocationAllowed, which the switch below does not
     * handle.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (locationService != null) {
            locationService.onActivityResult(requestCode, resultCode, data);
        }

        // Photo results go on only with RESULT_OK; a cancelled camera, gallery, picker or crop is
        // dropped.
        switch (requestCode) {
            case HaterRequestCode.CAMERA_ACTIVITY_REQUEST_CODE: // take photo
                if (resultCode == RESULT_OK) {
                    handleCameraActivityResult(data);
                }
                break;
            case HaterRequestCode.FACEBOOK_ACTIVITY_REQUEST_CODE: // facebook image
                if (resultCode == RESULT_OK) {
                    handleFacebookActivityResult(data);
                }
                break;
            case HaterRequestCode.GALLERY_ACTIVITY_REQUEST_CODE: // gallery image
                if (resultCode == RESULT_OK) {
                    handleGalleryActivityResult(data);
                }
                break;
            case HaterRequestCode.CROP_ACTIVITY_REQUEST_CODE: // cropped image
                if (resultCode == RESULT_OK) {
                    handleCropActivityResult(data);
                }
                break;
            case HaterRequestCode.BIO_ACTIVITY_REQUEST_CODE:
                // not handled
                break;
            default:
                // Returning from the app settings screen opened by onStorageAllowed; the result
                // code is ignored because startCameraActivity checks the permission again.
                switch (requestCode) {
                    case HaterRequestCode.STORAGE_PERMISSION_REQUEST_CODE: // returned from app settings
                        handleSettingsActivityResult(requestCode, data);
                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // An empty result array means the request was cancelled and is handled like a denial,
            // with the rationale dialog and a toast.
            case HaterRequestCode.STORAGE_PERMISSION_REQUEST_CODE: // storage permission
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    startCameraActivity();
                } else {
                    StorageDialogRational.newInstance().show(getSupportFragmentManager(),
                        StorageDialogRational.class.getSimpleName());
                    Toast.makeText(this, "File System access needed to store image taken by camera!",
                            Toast.LENGTH_LONG).show();
                }
                break;
            // Location permission results are handled entirely by the location service.
            case HaterRequestCode.LOCATION_PERMISSION_REQUEST_CODE: // location permission
                if (locationService != null) {
                    locationService.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
        }
    }

    /**
     * The camera wrote to the URI stored before launch, so the intent data is not used; a new
     * image file receives the crop output.
     */
    private void handleCameraActivityResult(final Intent data) {
        Uri imageUri = settingsHandler.getImageUri();
        Uri outUri = Uri.fromFile(ImageFiles.createImageFile(this));
        addPhotoToGallery(imageUri);
        startCropActivity(imageUri, outUri);
    }

    /**
     * The picked image's URI comes from the intent data, and a new file is created as the crop
     * target.
     */
    private void handleGalleryActivityResult(final Intent data) {
        Uri imageUri = data.getData();
        Uri outUri = Uri.fromFile(ImageFiles.createImageFile(this));
        startCropActivity(imageUri, outUri);
    }

    /**
     * Shows a progress dialog and downloads the selected image. The first downloaded file is then
     * cropped in place, with the same URI as input and output.
     */
    private void handleFacebookActivityResult(final Intent data) {

        if (isFinishing())
            return;
        NavigationCoordinator.showProgressDialog(getSupportFragmentManager(), null);
        List<String> selectedImages = FacebookPhotoPickerActivity.a(data);
        // download the selected pictures
        profilePicturesService.get().downloadFiles(this, selectedImages, new ResultCallback<List<File>>() {
            @Override public void onSuccess(final List<File> files) {
                NavigationCoordinator.dismissProgressDialog(getSupportFragmentManager());
                // An empty or null download ends here with no crop, after the dialog is dismissed.
                if (files == null || files.size() <= 0) {
                    return;
                }

                Uri uri = Uri.fromFile(files.get(0));
                startCropActivity(uri, uri);
            }

            @Override public void onError(final Throwable throwable) {
                if (isFinishing())
                    return;
                LOG.debug("handleFacebookActivityResult: " + throwable.getMessage());
                LogEntriesService.enqueueError(SettingsActivity.this, TAG, "handleFacebookActivityResult: " + throwable.getMessage());
                NavigationCoordinator.dismissProgressDialog(getSupportFragmentManager());
                Toast.makeText(SettingsActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void handleCropActivityResult(final Intent data) {
        // The crop result's URI is turned into a File through getPath, so it must be a file-path
        // URI like the targets made in the handlers above.
        final Uri resultUri = CropImage.a(data).b();
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            bitmap = ImageFiles.scaleBitmap(bitmap, 375, 667); // downscale to 375x667 (9:16)
            // The scaled bitmap is saved over the cropped file, so the upload and the Picture
            // below use the scaled image.
            File outUriFile = new File(resultUri.getPath());
            ImageFiles.saveBitmap(bitmap, outUriFile);
            uploadProfilePicturesToAWSAsync(Collections.singletonList(outUriFile));

            // The picture is added to the adapter and the presenter, appended in both so positions
            // stay matched, and the event records the new count, or 0 without a list.
            Picture picture = new Picture(outUriFile);
            profileImagesAdapter.addItem(picture);
            settingsHandler.addPicture(picture);
            analyticsService.track(ProfileAnalyticsEvents.newAddPhotoEvent(settingsHandler.getPictures() != null ? settingsHandler.getPictures().size(): 0));
            addPhotoToGallery(resultUri);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stored camera URI is cleared after every crop result, whether it succeeds or
            // throws IOException.
            settingsHandler.setImageUri((Uri) null);
        }
    }

    /**
     * Asks the media scanner to add the image to the gallery.
     */
    private void addPhotoToGallery(Uri imageUri) {
        // The URI can be null, for example when the camera file could not be created and
        // setImageUri(null) was stored.
        if (imageUri == null) {
            LOG.debug("addPhotoToGallery: cannot add photo because imageUri is null");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    /**
     * Only the storage request code leads back into the camera flow, which checks the permission
     * again.
     */
    private void handleSettingsActivityResult(int requestCode, Intent data) {
        // redo permission process
        if (requestCode == HaterRequestCode.STORAGE_PERMISSION_REQUEST_CODE) {
            startCameraActivity();
        }
    }

    /**
     * Builds a fresh view model from the presenter on every call and pushes it into the views. It
     * returns early without a binding, presenter or user.
     */
    public void updateViewModel() {
        if (binding == null) {
            LOG.debug("updateViewModel: binding null");
            return;
        }

        if (settingsHandler == null) {
            LOG.debug("updateViewModel: handler null");
            return;
        }

        User user = getSessionService().getCurrentUser();
        if (user == null) // already logged out?
            return;

        // The view model turns the presenter values into the flags and numbers the widgets need,
        // such as the global mode flag.
        UserSettingsViewModel viewModel = new UserSettingsViewModel(settingsHandler.getGender(), settingsHandler.getInterest(),
            settingsHandler.getMinAgeInterest(), settingsHandler.getMaxAgeInterest(),
            settingsHandler.getLocationRange());

        // update gender values
        binding.genderRadioTwo.setChecked(viewModel.isGenderMale);
        binding.genderRadioOne.setChecked(viewModel.isGenderFemale);

        // update interests
        binding.interestCheckBoxOne.setChecked(viewModel.isGenderInterestInMen);
        binding.interestCheckBoxTwo.setChecked(viewModel.isGenderInterestInWomen);

        // if user is underage, not active for any settings
        if (!user.isUnderage()) {
            // Slider positions and their labels are only set for users who are not underage; the
            // minimum label always shows the fixed lower bound.
            binding.ageSlider.a(0).c(viewModel.minAgeInterest);
            binding.ageSlider.a(1).c(viewModel.maxAgeInterest);
            binding.ageMinTextView.setText(getString(R.string.age_min, viewModel.minAgeInterest));
            binding.ageMaxTextView.setText(getString(R.string.age_max, viewModel.maxAgeInterest));

            binding.locationSlider.a(0).c(viewModel.locationRangeInterest);
            binding.locationMinTextView.setText(getString(R.string.location_min, UserSettingsViewModel.MIN_LOCATION_RANGE_BOUND));
            binding.locationMaxTextView.setText(viewModel.isLocationRangeInterestGlobal ? getString(R.string.location_global) : getString(R.string.location_max, viewModel.locationRangeInterest));
        } else {
            // Underage users get an explanatory text in the age label instead of the slider
            // values.
            binding.ageMinTextView.setText(getString(R.string.age_underage));
        }

        LOG.debug("updateViewModel: " + viewModel);
    }
    //endregion

    //region dialog results
    @Override
    public void onConfirmationSuccess(int confirmationType) {
        // Maps the type numbers used by onLogoutClick and onDeleteAccountClick; any other value
        // throws IllegalArgumentException.
        switch (confirmationType) {
            case 0: // logout
                logout();
                break;
            case 1: // delete account
                deleteProfileAsync();
                break;
            default:
                throw new IllegalArgumentException("Unsupported ConfirmationType: " + confirmationType);
        }
    }

    /**
     * Each photo source choice starts its own flow, and all three end in the crop screen.
     */
    @Override
    public void onFacebookPhoto() {
        startFacebookActivity();
    }

    @Override public void onGalleryPhoto() {
        startGalleryActivity();
    }

    @Override
    public void onTakePhoto() {
        startCameraActivity();
    }

    /**
     * Removes the picture at the dialog's position from the adapter and presenter, then deletes
     * its local file by name. The remove event is tracked with the remaining count even when no
     * picture was found at that position.
     */
    @Override
    public void onRemovePhoto(final int position) {
        if (profileImagesAdapter == null || settingsHandler == null) {
            return;
        }
        Picture picture = settingsHandler.getPicture(position);
        if (picture != null) {
            profileImagesAdapter.removeItem(position);
            settingsHandler.removePicture(position);
            boolean fileDeleted = ImageFiles.deleteImage(this, picture.getFileName());
            LOG.debug("profile image deleted: " + fileDeleted);
        }
        analyticsService.track(ProfileAnalyticsEvents.newRemovePhotoEvent(settingsHandler.getPictures() != null ? settingsHandler.getPictures().size(): 0));
    }

    /**
     * Opens app settings with the storage request code; on return, onActivityResult's default
     * branch retries startCameraActivity.
     */
    @Override
    public void onStorageAllowed() {
        // go to setting to control it
        startSettingActivity(HaterRequestCode.STORAGE_PERMISSION_REQUEST_CODE);
    }

    /**
     * Requests the permission unless finishing; the answer comes back through
     * onRequestPermissionsResult to the location service.
     */
    @Override
    public void onRequestLocationPermission() {
        // we can try, to get permission
        // listen at onRequestPermissionsResult
        if (isFinishing()) {
            return;
        }
        PermissionUtils.requestLocationPermission(this, HaterRequestCode.LOCATION_PERMISSION_REQUEST_CODE);
    }

    /**
     * The rationale dialog is only shown while fragment state is not yet saved, since showing it
     * afterwards would throw.
     */
    @Override
    public void onLocationPermissionDenied() {
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        LocationDialogRational.newInstance().show(getSupportFragmentManager(),
            LocationDialogRational.class.getSimpleName());
    }

    /**
     * Opens the app settings screen with the location request code, whose result onActivityResult
     * forwards to the location service.
     */
    @Override
    public void onLocationAllowed() {
        // go to setting to control it
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, HaterRequestCode.LOCATION_PERMISSION_REQUEST_CODE);
    }

    /**
     * Passes the refusal on to the location service, if one was created.
     */
    @Override
    public void onLocationDenied() {
        if (locationService != null) {
            locationService.notifyPermissionDenied();
        }
    }
    //endregion
}
