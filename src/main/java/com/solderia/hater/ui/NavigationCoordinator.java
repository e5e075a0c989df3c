/*
 * Static entry points that open the app's activities and dialogs. Activity methods build an
 * intent, usually through the target's createIntent, and start it. Most dialog methods look up a
 * dialog by its simple class name, and show a new one only when none is attached and the fragment
 * manager has not saved its state. The matching dismiss methods use the same tag to find what the
 * show methods attached.
 */
package com.solderia.hater.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.User;
import com.solderia.hater.ui.activities.ChatConversationActivity;
import com.solderia.hater.ui.activities.ProfileActivity;
import com.solderia.hater.ui.activities.SettingsActivity;
import com.solderia.hater.ui.activities.TopHatesListActivity;
import com.solderia.hater.ui.dialogs.ConfirmationDialog;
import com.solderia.hater.ui.dialogs.DaterModeSuggestionDialog;
import com.solderia.hater.ui.dialogs.HaterFeelDialog;
import com.solderia.hater.ui.dialogs.HaterListOptionsDialog;
import com.solderia.hater.ui.dialogs.NoConnectionDialog;
import com.solderia.hater.ui.dialogs.ProgressDialog;
import com.solderia.hater.ui.dialogs.RateAppDialog;
import com.solderia.hater.ui.dialogs.ReportDialog;
import com.solderia.hater.ui.dialogs.ReportReasonDialog;
import com.solderia.hater.ui.dialogs.SendFeedbackDialog;
import com.solderia.hater.ui.dialogs.SendMessageDialog;

public class NavigationCoordinator {

    /**
     * Only static members are used, so no instance is ever created.
     */
    private NavigationCoordinator() {
    }

    public static void showSettingsActivity(Context ctx) {

        Intent intent = new Intent(ctx, SettingsActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * The argument order must match ChatConversationActivity.createIntent, which stores each value
     * under its own extra key.
     */
    public static void showChatConversationActivity(
            Context context, int appUserId, String appUserFirstName, int partnerUserId) {

        Intent intent = ChatConversationActivity
                .createIntent(context, appUserId, appUserFirstName, partnerUserId);
        context.startActivity(intent);
    }

    public static void showTopHatesListActivity(Context context, int haterId, boolean definedDirectly) {
        context.startActivity(TopHatesListActivity.createIntent(context, haterId, definedDirectly));
    }

    public static void showProfileActivity(Context context, int userId, int otherUserId) {
        context.startActivity(ProfileActivity.createIntent(context, userId, otherUserId));
    }

    /**
     * Returns silently once the fragment manager has saved its state, because showing a
     * DialogFragment then commits a transaction that Android rejects with an
     * IllegalStateException. The caller's request is simply dropped.
     */
    public static void showHaterListOptionsDialog(
            FragmentManager fragmentManager, HateTopic topic, boolean reportShown, boolean blockShown) {
        if (fragmentManager.isStateSaved())
            return;

        // This dialog has no lookup by tag, so each call made while state is not saved shows
        // another instance.
        HaterListOptionsDialog dialog = HaterListOptionsDialog.newInstance(topic, reportShown, blockShown);
        dialog.show(fragmentManager, HaterListOptionsDialog.class.getSimpleName());
    }

    public static void showConfirmationDialog(
            FragmentManager fragmentManager,
            int titleStringId,
            String message) {
        // Passes a null title string, so the dialog receives only the resource id.
        showConfirmationDialog(fragmentManager, titleStringId, null, message);
    }

    /**
     * Like the options dialog, this overload has no lookup by tag, so repeated calls stack
     * confirmation dialogs.
     */
    public static void showConfirmationDialog(
            FragmentManager fragmentManager,
            int titleStringId,
            String titleString,
            String message) {
        if (fragmentManager.isStateSaved())
            return;

        ConfirmationDialog dialog = ConfirmationDialog.newInstance(titleStringId, titleString, message);
        dialog.show(fragmentManager, ConfirmationDialog.class.getSimpleName());
    }

    /**
     * The lookup by tag makes the call idempotent: connectivity callbacks can report a lost
     * connection many times, but at most one dialog is attached.
     */
    public static void showNoConnectionDialog(FragmentManager fragmentManager) {
        NoConnectionDialog existingNoConnectionDialog = (NoConnectionDialog)
                fragmentManager.findFragmentByTag(
                        NoConnectionDialog.class.getSimpleName());
        if (existingNoConnectionDialog == null && !fragmentManager.isStateSaved()) {
            NoConnectionDialog noConnectionDialog = new NoConnectionDialog();
            noConnectionDialog.show(fragmentManager, NoConnectionDialog.class.getSimpleName());
        }
    }

    /**
     * Used when the connection returns. If state is already saved the dialog is left in place,
     * because dismissing it would also commit a transaction.
     */
    public static void dismissNoConnectionDialog(FragmentManager fragmentManager) {
        NoConnectionDialog noConnectionDialog = (NoConnectionDialog)
                fragmentManager.findFragmentByTag(
                        NoConnectionDialog.class.getSimpleName());
        if (noConnectionDialog != null && !fragmentManager.isStateSaved()) {
            noConnectionDialog.dismiss();
        }
    }

    /**
     * When a progress dialog is already attached, the new message is ignored and the existing
     * dialog keeps its text.
     */
    public static void showProgressDialog(FragmentManager fragmentManager, String message) {
        ProgressDialog existingDialog = (ProgressDialog)
                fragmentManager.findFragmentByTag(
                        ProgressDialog.class.getSimpleName());
        if (existingDialog == null && !fragmentManager.isStateSaved()) {
            ProgressDialog connectionDialog = ProgressDialog.newInstance(message);
            connectionDialog.show(fragmentManager, ProgressDialog.class.getSimpleName());
        }
    }

    /**
     * Does nothing if no progress dialog is attached, so calling it twice, or without a prior
     * show, is harmless.
     */
    public static void dismissProgressDialog(FragmentManager fragmentManager) {
        ProgressDialog progressDialog = (ProgressDialog)
                fragmentManager.findFragmentByTag(
                        ProgressDialog.class.getSimpleName());
        if (progressDialog != null && !fragmentManager.isStateSaved()) {
            progressDialog.dismiss();
        }
    }

    /**
     * If the dialog is already up, the passed user is ignored and the current dialog keeps the
     * user it was opened with.
     */
    public static void showSendMessageDialog(FragmentManager fragmentManager, User user) {
        SendMessageDialog existingDialog = (SendMessageDialog)
                fragmentManager.findFragmentByTag(
                        SendMessageDialog.class.getSimpleName());
        if (existingDialog == null && !fragmentManager.isStateSaved()) {
            SendMessageDialog sendMessageDialog = SendMessageDialog.newInstance(user);
            sendMessageDialog.show(fragmentManager, SendMessageDialog.class.getSimpleName());
        }
    }

    /**
     * This and the methods below all follow one pattern: find an existing instance by simple class
     * name, and create and show a new one only if none exists and state is not saved.
     */
    public static void showHaterFeelDialog(FragmentManager fragmentManager) {
        HaterFeelDialog haterFeelDialog = (HaterFeelDialog)
                fragmentManager.findFragmentByTag(
                        HaterFeelDialog.class.getSimpleName());
        if (haterFeelDialog == null && !fragmentManager.isStateSaved()) {
            HaterFeelDialog newDialog = HaterFeelDialog.newInstance();
            newDialog.show(fragmentManager, HaterFeelDialog.class.getSimpleName());
        }
    }

    public static void showRateAppDialog(FragmentManager fragmentManager) {
        RateAppDialog rateAppDialog = (RateAppDialog)
                fragmentManager.findFragmentByTag(
                        RateAppDialog.class.getSimpleName());
        if (rateAppDialog == null && !fragmentManager.isStateSaved()) {
            RateAppDialog newDialog = RateAppDialog.newInstance();
            newDialog.show(fragmentManager, RateAppDialog.class.getSimpleName());
        }
    }

    public static void showSendFeedbackDialog(FragmentManager fragmentManager) {
        SendFeedbackDialog sendFeedbackDialog = (SendFeedbackDialog)
                fragmentManager.findFragmentByTag(
                        SendFeedbackDialog.class.getSimpleName());
        if (sendFeedbackDialog == null && !fragmentManager.isStateSaved()) {
            SendFeedbackDialog newDialog = SendFeedbackDialog.newInstance();
            newDialog.show(fragmentManager, SendFeedbackDialog.class.getSimpleName());
        }
    }

    public static void showDaterModeSuggestionDialog(FragmentManager fragmentManager) {
        DaterModeSuggestionDialog daterModeSuggestionDialog = (DaterModeSuggestionDialog)
                fragmentManager.findFragmentByTag(
                        DaterModeSuggestionDialog.class.getSimpleName());
        if (daterModeSuggestionDialog == null && !fragmentManager.isStateSaved()) {
            DaterModeSuggestionDialog newDialog = DaterModeSuggestionDialog.newInstance();
            newDialog.show(fragmentManager, DaterModeSuggestionDialog.class.getSimpleName());
        }
    }

    public static void showReportDialog(FragmentManager fragmentManager) {
        ReportDialog reportDialog = (ReportDialog)
                fragmentManager.findFragmentByTag(
                        ReportDialog.class.getSimpleName());
        if (reportDialog == null && !fragmentManager.isStateSaved()) {
            ReportDialog newDialog = ReportDialog.newInstance();
            newDialog.show(fragmentManager, ReportDialog.class.getSimpleName());
        }
    }

    public static void showReportReasonDialog(FragmentManager fragmentManager) {
        ReportReasonDialog reportReasonDialog = (ReportReasonDialog)
                fragmentManager.findFragmentByTag(
                        ReportReasonDialog.class.getSimpleName());
        if (reportReasonDialog == null && !fragmentManager.isStateSaved()) {
            ReportReasonDialog newDialog = ReportReasonDialog.newInstance();
            newDialog.show(fragmentManager, ReportReasonDialog.class.getSimpleName());
        }
    }
}
