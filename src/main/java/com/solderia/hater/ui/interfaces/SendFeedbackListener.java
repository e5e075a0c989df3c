/*
 * Callbacks for a feedback prompt: a composed message, not now, or cancel.
 */
package com.solderia.hater.ui.interfaces;

public interface SendFeedbackListener {
    void onFeedbackMessageComposed(String message);
    void onNotNow();

    void onFeedbackCanceled();
}
