/*
 * Runs the main screen: a four-tab strip that drives a four-page pager, plus upkeep of the
 * signed-in user's state. onCreate wires the injected services and builds the tabs. It then picks
 * the starting tab from a saved position or a launching push notification, marks the user online
 * and asks the location helper for a fix. Tab selections flow through onTabSelected into showTab,
 * which logs analytics and moves the pager. Location results update the cached session user and
 * are sent to the server through userService. The lifecycle callbacks start, stop and release the
 * location helper, and onDestroy marks the user offline.
 */
package com.solderia.hater.ui.activities;

import android.app.NotificationManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.solderia.hater.R;
import com.solderia.hater.binding.MainActivityBinding;
import com.solderia.hater.models.Location;
import com.solderia.hater.models.PushNotification;
import com.solderia.hater.models.User;
import com.solderia.hater.models.analytics.DaterModeAnalyticsEvents;
import com.solderia.hater.models.analytics.GeneralAnalyticsEvents;
import com.solderia.hater.models.analytics.HaterModeAnalyticsEvents;
import com.solderia.hater.models.analytics.ProfileAnalyticsEvents;
import com.solderia.hater.services.LocationService;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.PermissionService;
import com.solderia.hater.services.auth.UserService;
import com.solderia.hater.services.services.BackgroundRequestService;
import com.solderia.hater.services.services.LogEntriesService;
import com.solderia.hater.ui.adapter.HaterMainPager;
import com.solderia.hater.ui.interfaces.NavigationListener;
import com.solderia.hater.utils.NavigationUtils;
import com.solderia.hater.utils.StartupUtils;

import dagger.android.AndroidInjection;

public class MainActivity extends ConnectivityActivity implements TabLayout.OnTabSelectedListener, NavigationListener {
    static final String TAG = MainActivity.class.getSimpleName();
    static final Logger LOG = new com.solderia.hater.services.Logger(TAG);

    /**
     * These fields are package-private, not private, so MainActivity_MembersInjector in the same
     * package can assign them; they stay null until AndroidInjection.inject runs at the top of
     * onCreate.
     */
    AnalyticsTracker analyticsService;
    MessagingService chatService;
    UserService userService;

    private MainActivityBinding binding;
    /**
     * Declared as PermissionService but built as a LocationService in onCreate; onResume, onPause,
     * onDestroy and the result callbacks all rely on onCreate having set it.
     */
    private PermissionService locationService;
    /**
     * The dot inside the chat tab's custom layout, looked up once in setupTabs and shown or hidden
     * by updateUnread.
     */
    private View unreadIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the services and session manager exist for
        // everything that follows.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // The binding must exist before setupTabs and the pager setup, which both reach their
        // views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setupTabs();

        analyticsService.track(GeneralAnalyticsEvents.newAppOpenEvent());

        locationService = new LocationService(this, null, new ResultCallback<Location>() {
            @Override
            public void onSuccess(Location object) {
                User user = getSessionService().getCurrentUser();
                // With no user, or a fix equal to the stored location, both the local update and
                // the server call are skipped.
                if (user != null && !user.getLocation().equals(object)) {
                    // The cached user is changed and the session refreshed before the server save;
                    // if that save fails, the failure is only logged and the local change is kept.
                    user.setLocation(object);
                    getSessionService().refreshCurrentUser();

                    userService.saveLocation(object, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String object) {
                            LOG.debug("saveMyLocation: " + object);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LOG.logError("saveMyLocation: " + e, e);
                        }
                    });
                } else {
                    LOG.debug("fetchAndSaveUserLocationAsync: no need for an update");
                }
            }

            @Override
            public void onError(Throwable e) {
                LOG.logError("fetchAndSaveUserLocationAsync: " + e, e);
                LogEntriesService.enqueueError(MainActivity.this, TAG, "fetchAndSaveUserLocationAsync: " + e.getMessage());

                User user = getSessionService().getCurrentUser();
                // Returns early when there is no user or the stored location is already invalid,
                // so repeated failures do not re-send the same invalid location.
                if (user == null || !user.getLocation().isValid()) {
                    return;
                }

                // The location could not be determined, so the stored one is invalidated and synced
                user.invalidateLocation();
                getSessionService().refreshCurrentUser();

                userService.saveLocation(user.getLocation(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String object) {
                        LOG.debug("saveMyLocation: " + object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.logError("saveMyLocation: " + e, e);
                        LogEntriesService.enqueueError(MainActivity.this, TAG, "saveMyLocation: " + e.getMessage());
                    }
                });
            }
        });

        chatService.connect();

        PushNotification pushNotification = null;
        // A notification that launched the activity is removed from the Intent after reading, so
        // later reads of this Intent no longer see it.
        if (getIntent().hasExtra("extras.push_notification")) {
            pushNotification = getIntent().getParcelableExtra("extras.push_notification");
            getIntent().removeExtra("extras.push_notification");
        }

        // The pager needs its adapter before any tab is selected, because the selection reaches
        // showTab, which calls setCurrentItem.
        HaterMainPager pagerAdapter = new HaterMainPager(getSupportFragmentManager(), getSessionService().getCurrentUserId(),
                pushNotification);
        binding.viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every other page loaded from any position; for
        // example, from page 0, pages 1, 2 and 3 stay alive.
        binding.viewPager.setOffscreenPageLimit(3);

        // Startup work and the notification's tab choice apply only on a fresh start; after
        // recreation the saved tab position is used instead.
        if (savedInstanceState == null) {
            StartupUtils.onFreshStart(this);

            if (pushNotification != null) {
                // TOPICS and any unlisted type go to tab 1, RECOMMENDATIONS to tab 2 and CHAT to
                // tab 3.
                switch (pushNotification.getPushType()) {
                    case TOPICS:
                        selectTab(1);
                        break;

                    case RECOMMENDATIONS:
                        selectTab(2);
                        break;

                    case CHAT:
                        selectTab(3);
                        break;

                    default:
                        selectTab(1);
                }
            } else {
                selectTab(1);
            }
        } else {
            // Reads the position written by onSaveInstanceState, defaulting to 1. Positions equal
            // tab tags because setupTabs adds the tabs in tag order 0 to 3.
            selectTab(savedInstanceState.getInt("extras.tab_position", 1));
        }

        saveUserOnlineStatusAsync(true);
        fetchAndSaveUserLocationAsync();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume cancels this app's notifications, restarts location updates and refreshes
        // the chat dot, since the unread count may have changed while paused.
        clearNotifications();
        locationService.onStart();
        updateUnread();
    }

    @Override
    protected void onPause() {
        locationService.onStop();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        locationService.onDestroy();

        super.onDestroy();

        // Marking the user offline runs after super.onDestroy; it changes only the session and
        // enqueues a background request.
        saveUserOnlineStatusAsync(false);

        analyticsService.track(GeneralAnalyticsEvents.newAppCloseEvent());
        userService.cancel();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the selected position for onCreate. If no tab is selected the value is -1, and
        // selectTab ignores it because getTabAt returns null for it.
        outState.putInt("extras.tab_position", binding.tabLayout.getSelectedTabPosition());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        locationService.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        locationService.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        NavigationUtils.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab's Integer tag from setupTabs is its page id.
        showTab((Integer) tab.getTag());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onNavigationBarVisibilityChanged(int visibility) {
        // The value is a View visibility constant such as View.GONE; only the tab strip changes,
        // and the pager is left as it is.
        binding.tabLayout.setVisibility(visibility);
    }

    @Override
    public void onNavigationTabSelected(int tabId) {
        // Selecting the tab, instead of calling showTab, keeps the strip and the pager in step
        // through onTabSelected. A tab that is already selected fires onTabReselected instead,
        // which does nothing.
        selectTab(tabId);
    }

    /**
     * Skips when there is no user or the cached flag already matches; for example, a call with
     * true while the user is already online enqueues nothing. Otherwise the cached user is updated
     * first and the server write is left to BackgroundRequestService.
     */
    private void saveUserOnlineStatusAsync(final boolean isOnline) {
        final User user = getSessionService().getCurrentUser();
        if (user == null || user.isOnline() == isOnline) {
            LOG.debug("saveUserOnlineStatusAsync: no need for an update");
            return;
        }

        user.setIsOnline(isOnline);
        getSessionService().refreshCurrentUser();

        BackgroundRequestService.enqueueOnlineStatus(this, isOnline);
    }

    private void fetchAndSaveUserLocationAsync() {
        locationService.handleLocationRequest(this);
    }

    /**
     * Profile (0) and chat (3) need a user; without one the method returns with no event and no
     * page change. Every id other than 0, 2 and 3, including 1, lands on page 1 with the
     * hater-mode event. Passing false to setCurrentItem switches pages without the scroll
     * animation.
     */
    private void showTab(int tabId) {
        User user = getSessionService().getCurrentUser();

        switch (tabId) {
            case 0:
                if (user == null) {
                    return;
                }

                analyticsService.track(ProfileAnalyticsEvents.newProfileVisitedEvent());
                binding.viewPager.setCurrentItem(0, false);
                break;

            case 2:
                analyticsService.track(DaterModeAnalyticsEvents.newDatermodeVisitedEvent());
                binding.viewPager.setCurrentItem(2, false);
                break;

            case 3:
                if (user == null) {
                    return;
                }

                binding.viewPager.setCurrentItem(3, false);
                break;

            default:
                analyticsService.track(HaterModeAnalyticsEvents.newHatermodeVisitedEvent());
                binding.viewPager.setCurrentItem(1, false);
        }
    }

    private void clearNotifications() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // getSystemService may return null, in which case there is nothing to cancel.
        if (manager == null) {
            return;
        }

        try {
            manager.cancelAll();
        } catch (SecurityException e) {
            LOG.logError("clearNotifications: " + e.getMessage(), e);
            LogEntriesService.enqueueError(this, TAG, "clearNotifications: " + e.getMessage());
        }
    }

    /**
     * Tags 0 to 3 match the pager's page indices and, because the tabs are added in that order,
     * the tab positions too; showTab and selectTab both depend on this.
     */
    private void setupTabs() {
        binding.tabLayout.addTab(binding.tabLayout.newTab()
                .setTag(Integer.valueOf(0))
                .setCustomView(R.layout.tab)
                .setIcon(R.drawable.tab_profile));

        binding.tabLayout.addTab(binding.tabLayout.newTab()
                .setTag(Integer.valueOf(1))
                .setCustomView(R.layout.tab)
                .setIcon(R.drawable.tab_hater_mode));

        binding.tabLayout.addTab(binding.tabLayout.newTab()
                .setTag(Integer.valueOf(2))
                .setCustomView(R.layout.tab)
                .setIcon(R.drawable.tab_dater_mode));

        TabLayout.Tab chatTab = binding.tabLayout.newTab()
                .setTag(Integer.valueOf(3))
                .setCustomView(R.layout.tab)
                .setIcon(R.drawable.tab_chat);
        // The custom view exists once setCustomView has run, so the indicator can be found before
        // the tab is added.
        unreadIndicator = chatTab.getCustomView().findViewById(R.id.unread_indicator);
        binding.tabLayout.addTab(chatTab);

        // The listener is registered after all tabs are added, so adding them fires no
        // onTabSelected here.
        binding.tabLayout.addOnTabSelectedListener(this);
    }

    private void selectTab(int tabId) {
        // An out-of-range id gives a null tab and is ignored.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(tabId);
        if (tab != null) {
            tab.select();
        }
    }

    private void updateUnread() {
        // The dot is visible for any count above zero and GONE (taking no space) at zero; it needs
        // setupTabs to have run first.
        unreadIndicator.setVisibility(chatService.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
