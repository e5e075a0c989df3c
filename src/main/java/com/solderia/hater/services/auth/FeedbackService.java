/*
 * Sends one Feedback and reports a String result; pending requests are cancelable.
 */
package com.solderia.hater.services.auth;

import com.solderia.hater.models.Feedback;

public interface FeedbackService extends Cancelable {

    /*
     * Send out: Feedback
     */
    void sendFeedback(Feedback feedback, ResultCallback<String> callback);

}
