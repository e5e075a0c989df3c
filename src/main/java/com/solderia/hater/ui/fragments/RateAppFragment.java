/*
 * Drives the rate-the-app flow from a swipe counter kept in AppPreferences. incrementSwipeCount
 * opens a feel dialog on the child fragment manager once the preferences allow it. A positive
 * answer leads to the rate dialog and a negative one to the feedback dialog. The listener methods
 * record the outcome: rating, declining, sending or cancelling feedback mark the prompt as shown,
 * while not now resets the rate state. Feedback goes through FeedbackService, which is cancelled
 * with the view.
 */
package com.solderia.hater.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.solderia.hater.R;
import com.solderia.hater.models.Feedback;
import com.solderia.hater.services.auth.ResultCallback;
import com.solderia.hater.services.auth.FeedbackService;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.services.services.LogEntriesService;
import com.solderia.hater.ui.NavigationCoordinator;
import com.solderia.hater.ui.interfaces.HaterFeelListener;
import com.solderia.hater.ui.interfaces.RateAppListener;
import com.solderia.hater.ui.interfaces.SendFeedbackListener;
import com.solderia.hater.utils.AppPreferences;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class RateAppFragment extends BaseNavigationFragment
        implements HaterFeelListener, RateAppListener, SendFeedbackListener {

    static final String TAG = "RateAppFragment";
    static final Logger LOG = new com.solderia.hater.services.Logger(TAG);

    @Inject FeedbackService feedbackService;

    /**
     * Injection precedes super.onAttach so feedbackService is set before any callback uses it.
     */
    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    /**
     * FeedbackService is cancelled when the view is torn down, not when the fragment is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        feedbackService.cancel();
    }

    /**
     * Counts one swipe, then asks the preferences whether the rate prompt is due; without a
     * context nothing is counted.
     */
    protected void incrementSwipeCount() {
        if (getContext() == null) {
            LOG.debug("incrementSwipeCount: context is null");
            return;
        }

        AppPreferences.incrementSwipeCount(getContext());

        if (AppPreferences.shouldShowRateDialog(getContext())) {
            NavigationCoordinator.showHaterFeelDialog(getChildFragmentManager());
        }
    }

    @Override
    public void onFeelPositive() {
        NavigationCoordinator.showRateAppDialog(getChildFragmentManager());
    }

    @Override
    public void onFeelNegative() {
        NavigationCoordinator.showSendFeedbackDialog(getChildFragmentManager());
    }

    /**
     * Marks the prompt as shown before opening the store page for this app's package name. If no
     * installed app can handle that intent, a toast is shown instead.
     */
    @Override
    public void onRate() {
        if (getContext() == null) {
            LOG.debug("onRate: context is null");
            return;
        }
        AppPreferences.setRateDialogShown(getContext(), true);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "http://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(intent);
        } else
            Toast.makeText(getContext(), getString(R.string.no_intent_found), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNegative() {
        if (getContext() == null) {
            LOG.debug("onNegative: context is null");
            return;
        }
        AppPreferences.setRateDialogShown(getContext(), true);
    }

    /**
     * Resets the rate state instead of marking the prompt as shown.
     */
    @Override
    public void onNotNow() {
        if (getContext() == null) {
            LOG.debug("onNotNow: context is null");
            return;
        }
        AppPreferences.resetRateState(getContext());
    }

    /**
     * The prompt is marked as shown before the send starts, whatever its outcome. Failures are
     * logged and queued as remote error entries when a context still exists.
     */
    @Override
    public void onFeedbackMessageComposed(String message) {
        if (getContext() == null) {
            LOG.debug("onFeedbackMessageComposed: context is null");
            return;
        }
        AppPreferences.setRateDialogShown(getContext(), true);

        Feedback feedback = new Feedback(message);
        feedbackService.sendFeedback(feedback, new ResultCallback<String>() {
            @Override
            public void onSuccess(String message) {
                LOG.debug("onFeedbackMessageComposed: " + message);
            }

            @Override
            public void onError(Throwable e) {
                LOG.logError("onFeedbackMessageComposed: " + e.getMessage(), e);
                if (getContext() == null) {
                    return;
                }
                LogEntriesService.enqueueError(getContext(), TAG, "onFeedbackMessageComposed: " + e.getMessage());
            }
        });
    }

    @Override
    public void onFeedbackCanceled() {
        if (getContext() == null) {
            LOG.debug("onFeedbackCanceled: context is null");
            return;
        }
        AppPreferences.setRateDialogShown(getContext(), true);
    }
}
