/*
 * Shows one user's profile (name, age, top hate or custom text, optional location and a tappable
 * photo carousel), either for the app user or for someone else. onCreate builds or restores a
 * UserStateHolder and starts loading the user. The user comes from the session when the holder
 * reports a request for the app user, and from UserService otherwise. onCreateView builds the
 * binding and the image request builders. Both paths end in updateViewModel, which does nothing
 * until all its pieces exist, so whichever finishes last fills the screen. In main mode a session
 * change callback pushes fresh user data in.
 */
package com.solderia.hater.ui.fragments;

import android.content.Context;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Priority;
import com.solderia.hater.GlobalState;
import com.solderia.hater.R;
import com.solderia.hater.binding.ProfileFragmentBinding;
import com.solderia.hater.cards.UserStateHolder;
import com.solderia.hater.models.Picture;
import com.solderia.hater.models.User;
import com.solderia.hater.models.analytics.ChatAnalyticsEvents;
import com.solderia.hater.models.analytics.ProfileAnalyticsEvents;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.UserService;
import com.solderia.hater.services.services.LogEntriesService;
import com.solderia.hater.ui.NavigationCoordinator;
import com.solderia.hater.ui.viewmodels.UserViewModel;
import com.solderia.hater.utils.DisplayUtils;
import com.solderia.hater.utils.GsonSerializer;
import com.solderia.hater.utils.HaterRequestBuilder;
import com.solderia.hater.utils.ThumbnailLoader;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class ProfileFragment extends BaseNavigationFragment implements View.OnTouchListener {

    static final String TAG = "ProfileFragment";
    static final Logger LOG = new com.solderia.hater.services.Logger(TAG);

    /**
     * True when the app user id and the requested user id match. It is fixed in onCreate and
     * decides the session callback, the location row and the flag passed to the hate list screen.
     */
    private boolean isMainMode;

    /**
     * Built only in main mode. It forwards session changes to onUserChanged and is added or
     * removed with visibility and on destroy.
     */
    private Observable.OnPropertyChangedCallback userChangedCallback;

    private ProfileFragmentBinding binding;
    private UserViewModel userViewModel;
    /**
     * Screen size in pixels, read in onCreateView; picture preloads use a quarter of each
     * dimension.
     */
    private Point windowSize;

    /**
     * Main photo request at half screen size with immediate priority. fallbackRequest copies its
     * settings for the thumbnail, and preloadRequest warms the other pictures.
     */
    private HaterRequestBuilder<Bitmap> imageRequest;
    private HaterRequestBuilder<Bitmap> fallbackRequest;
    private HaterRequestBuilder<Bitmap> preloadRequest;

    /**
     * Holds the requested user id and the loaded user. It is created or restored in onCreate and
     * written out in onSaveInstanceState.
     */
    UserStateHolder profileHandler;

    @Inject AnalyticsTracker analyticsService;
    @Inject SessionManager sessionService;
    @Inject UserService userService;

    /**
     * Both ids are stored under keys that onCreate reads back; passing the same id twice opens the
     * fragment in main mode.
     */
    public static ProfileFragment newInstance(int appUserId, int requestedUserId) {
        Bundle args = new Bundle();
        args.putInt("extras.app_user_id", appUserId);
        args.putInt("extras.requested_user_id", requestedUserId);

        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If the holder rejects the saved bundle with IllegalArgumentException, a fresh holder and a
     * new fetch replace it, so the fragment never continues without a holder.
     */
    private void restoreDataState(int appUserId, int requestedUserId, Bundle savedState) {
        try {
            profileHandler = new UserStateHolder(GsonSerializer.getInstance(), savedState);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            createDataState(appUserId, requestedUserId);
        }
    }

    private void createDataState(int appUserId, int requestedUserId) {
        profileHandler = new UserStateHolder(appUserId, requestedUserId, GsonSerializer.getInstance());
        fetchUserAsync();
    }

    /**
     * Every event is consumed so the image view keeps receiving the gesture, but only ACTION_UP
     * acts. A tap in the left third steps back and anywhere else steps forward; with a 900 px wide
     * image, x below 300 goes back and x of 300 or more goes forward. The indicator and the view
     * model move together, and the tap event carries 1 for back and 2 for forward.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }

        // The width is divided as an int, so for a 1000 px image the boundary is 333.
        if (event.getX() < binding.imageView.getWidth() / 3) {
            if (userViewModel != null) {
                binding.indicatorView.previous();
                userViewModel.previousPicture();
                analyticsService.track(ChatAnalyticsEvents.newUserPhotoTappedEvent(userViewModel.personId, userViewModel.personPictures.size(), 1));
            }
        } else {
            if (userViewModel != null) {
                binding.indicatorView.next();
                userViewModel.nextPicture();
                analyticsService.track(ChatAnalyticsEvents.newUserPhotoTappedEvent(userViewModel.personId, userViewModel.personPictures.size(), 2));
            }
        }

        // Runs even when no view model exists yet; loadPicture then returns at once.
        loadPicture();

        return true;
    }

    /**
     * For the app user, the session's current user is copied in synchronously, and a null session
     * user leaves the holder empty so updateViewModel stops at its user check. Other users are
     * fetched through UserService, and only a successful reply updates the screen.
     */
    private void fetchUserAsync() {
        if (profileHandler.isRequestingSelf()) {
            LOG.debug("fetchUserAsync: requested User is app user!");

            final User user = sessionService.getCurrentUser();
            if (user != null) {
                profileHandler.setUser(user);
            }

            updateViewModel();
            return;
        }
        userService.fetchUserProfile(profileHandler.getRequestedUserId(), new ResultCallback<User>() {
            @Override
            public void onSuccess(User user) {
                LOG.debug("fetchUserAsync: " + user);
                profileHandler.setUser(user);
                updateViewModel();
            }

            @Override
            public void onError(Throwable e) {
                LOG.logError("fetchUserAsync: " + e.getMessage(), e);
                // The failure may arrive after the fragment detaches; without a context the remote
                // error entry is skipped.
                if (getContext() == null) {
                    return;
                }
                LogEntriesService.enqueueError(getContext(), TAG, "fetchUserAsync: " + e.getMessage());
            }
        });
    }

    /**
     * The analytics event is sent only once the user is loaded, with empty text and zero pictures
     * when those are missing. Navigation always happens, using the requested id and the inverse of
     * main mode.
     */
    public void onShowCharacteristicsClick(final View view) {
        if (profileHandler.getUser() != null) {
            User user = profileHandler.getUser();
            String text = user.getWorst() != null ? user.getWorst().getText() : "";
            int picCount = user.getPictures() != null ? user.getPictures().size() : 0;
            analyticsService.track(ChatAnalyticsEvents.newShowUserHatelistEvent(user.getUserId(), text, picCount));
        }
        NavigationCoordinator.showTopHatesListActivity(getContext(), profileHandler.getRequestedUserId(), !isMainMode);
    }

    public void onShowSettingsClick(final View view) {
        analyticsService.track(ProfileAnalyticsEvents.newEditProfilePressedEvent());
        NavigationCoordinator.showSettingsActivity(getContext());
    }

    /**
     * Ignored outside main mode and when the session has no user. Clearing userViewModel makes
     * updateViewModel build a new one from the fresh user, which repeats the preloads and resets
     * the indicator; otherwise the old data would stay on screen.
     */
    final void onUserChanged(Observable observable, int property) {
        if (!isMainMode) {
            return;
        }
        User freshUser = sessionService.getCurrentUser();
        if (freshUser == null) {
            return;
        }
        profileHandler.setUser(freshUser);
        userViewModel = null;
        updateViewModel();
    }

    /**
     * The fetch can finish before the view exists or after the fragment is gone, and onCreateView
     * also calls this early. Each guard covers one of those timings, so the method simply returns
     * until the fragment is added and context, binding, holder and user are all present.
     */
    public void updateViewModel() {
        if (!isAdded()) {
            LOG.debug("updateViewModel: fragment is not visible or not added"); return;
        }
        if (getContext() == null) {
            LOG.debug("updateViewModel: context null"); return;
        }
        if (binding == null) {
            LOG.debug("updateViewModel: binding null"); return;
        }
        if (profileHandler == null) {
            LOG.debug("updateViewModel: handler null"); return;
        }
        if (profileHandler.getUser() == null) {
            LOG.debug("updateViewModel: user null"); return;
        }

        // Built once per user and reused afterwards; onUserChanged clears it to force a rebuild.
        if (userViewModel == null) {
            userViewModel = new UserViewModel(profileHandler.getUser());

            // preload other user pictures
            for (Picture picture : userViewModel.personPictures) {
                // Preloads each picture at a quarter of the screen, for example 270 by 480 on a
                // 1080 by 1920 screen.
                preloadRequest.loadPath(picture.getUrl())
                        .override(windowSize.x / 4, windowSize.y / 4);
            }
        }

        binding.nameTextView.setText(getString(R.string.profile_name, userViewModel.personName));

        String infoText = "";

        // A top hate goes through the info_top_hate format string and a custom text is shown as
        // is; with neither, the row is hidden.
        if (userViewModel.hasPersonTopHate) {
            infoText = getContext().getString(R.string.info_top_hate, userViewModel.personTextToDisplay);
        } else if (userViewModel.hasPersonCustomText) {
            infoText = userViewModel.personTextToDisplay;
        }

        binding.hateTopicTextView.setText(infoText);
        binding.hateTopicTextView.setVisibility(userViewModel.hasPersonTopHate || userViewModel.hasPersonCustomText ? View.VISIBLE : View.GONE);
        binding.ageTextView.setText(getString(R.string.profile_age, userViewModel.personAge));

        // Location never shows on the app user's own profile, and for others only when it is set.
        if (isMainMode) {
            binding.locationTextView.setVisibility(View.GONE);
        } else {
            if (userViewModel.personLocation != null) {
                binding.locationTextView.setText(userViewModel.personLocation);
                binding.locationTextView.setVisibility(View.VISIBLE);
            } else {
                binding.locationTextView.setVisibility(View.GONE);
            }
        }

        // The settings entry appears only when the holder reports the app user's own profile.
        binding.settingsImageView.setVisibility(profileHandler.isRequestingSelf() ? View.VISIBLE : View.GONE);

        // The indicator is resized to the picture count and reset before the current picture
        // loads.
        binding.indicatorView.setSize(userViewModel.personPictures.size());
        binding.indicatorView.resetCurrent();

        loadPicture();

        LOG.debug("updateViewModel: " + userViewModel);
    }

    /**
     * Loads the current picture into the image view, with a request on the picture's fallback URL
     * as its thumbnail. Nothing happens without a view model or a current picture.
     */
    private void loadPicture() {
        if (userViewModel == null) {
            return;
        }
        if (userViewModel.personPicture.get() != null) {
            imageRequest.loadPath(userViewModel.personPicture.get().getUrl())
                    .thumbnail(fallbackRequest.loadPath(userViewModel.personPicture.get().getFallbackUrl(binding.imageView.getContext())))
                    .into(binding.imageView);
        }
    }

    /**
     * The navigation bar is shown whenever the page becomes visible. In main mode the session
     * callback is added on show and removed on hide. Before onCreate, isMainMode is false and the
     * callback is null, so early calls only touch the navigation bar.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            setNavigationBarVisibility(View.VISIBLE);
        }
        if (!isMainMode || userChangedCallback == null) {
            return;
        }
        if (isVisibleToUser) {
            sessionService.addChangeCallback(userChangedCallback);
        } else {
            sessionService.removeChangeCallback(userChangedCallback);
        }
    }

    /**
     * Injection runs before super.onAttach so sessionService is set before onCreate uses it.
     */
    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        final int appUserId = args.getInt("extras.app_user_id");
        final int requestedUserId = args.getInt("extras.requested_user_id");
        // Missing arguments read as 0, so two absent ids also count as main mode.
        isMainMode = appUserId == requestedUserId;

        if (isMainMode) {
            this.userChangedCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int property) {
                    onUserChanged(sender, property);
                }
            };
            // Registered at creation regardless of visibility, so main mode receives session
            // changes from the start.
            sessionService.addChangeCallback(this.userChangedCallback);
        }

        // A saved bundle restores the holder without a new fetch unless restore fails; otherwise a
        // new holder is made and the user is fetched.
        if (savedInstanceState != null) {
            restoreDataState(appUserId, requestedUserId, savedInstanceState);
        } else {
            createDataState(appUserId, requestedUserId);
        }
    }

    /**
     * The image request builders need the screen size, so they come after it. updateViewModel runs
     * last so that a user who is already loaded fills the view at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = ProfileFragmentBinding.inflate(inflater, container, false);
        binding.setFragment(this);

        setNavigationBarVisibility(View.VISIBLE);
        binding.imageView.setOnTouchListener(this);

        // setup page indicator
        binding.indicatorView.setFillWidth(true);
        binding.indicatorView.setIndicators(R.layout.indicator_line_active, R.layout.indicator_line_inactive);

        windowSize = DisplayUtils.getScreenSize(getContext());

        imageRequest = ThumbnailLoader.loadHalfSizeDefault(getContext(), windowSize)
                .priority(Priority.IMMEDIATE);
        // The fallback request starts from the same half-size, immediate-priority settings as the
        // main request.
        fallbackRequest = imageRequest.copy();
        preloadRequest = ThumbnailLoader.loadBitmap(getContext());

        updateViewModel();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skips saving when no holder exists yet.
        if (profileHandler != null) {
            profileHandler.saveState(outState);
        }
    }

    /**
     * Cancels user service work and unregisters from the bus. In main mode it also detaches the
     * session callback so the session stops calling into this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        userService.cancel();
        GlobalState.getBus(getActivity()).unregister(this);

        if (isMainMode && userChangedCallback != null) {
            sessionService.removeChangeCallback(userChangedCallback);
        }
    }

}
