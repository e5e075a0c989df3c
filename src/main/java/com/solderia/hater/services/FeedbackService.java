/*
 * Sends user feedback as one asynchronous call whose result reaches the caller's ResultCallback
 * through ResponseCallbackAdapter. cancel() cancels every call still attached to the shared
 * CompositeCall.
 */
package com.solderia.hater.services;

import com.solderia.hater.models.Feedback;
import com.solderia.hater.network.interfaces.IHaterAPI;
import com.solderia.hater.network.utils.CompositeCall;
import com.solderia.hater.network.utils.RetryingCall;
import com.solderia.hater.services.auth.ResultCallback;

public class FeedbackService implements com.solderia.hater.services.auth.FeedbackService {

    private final IHaterAPI api;
    private final CompositeCall calls;

    public FeedbackService(IHaterAPI api) {
        this.api = api;
        calls = new CompositeCall();
    }

    @Override
    public void sendFeedback(Feedback feedback, ResultCallback<String> callback) {
        // Posts to a fixed absolute webhook URL, not to a path built from the arguments.
        RetryingCall<String> sendFeedback = api.sendFeedback("https://hooks.slack.com/services/YOUR_WEBHOOK_PATH",
                feedback);
        // The call is tagged with its own request URL before it is attached to calls.
        sendFeedback.setRequestTag(sendFeedback.request().url().toString());
        sendFeedback.attachTo(calls);
        sendFeedback.enqueue(new ResponseCallbackAdapter<>(callback));
    }

    @Override
    public void cancel() {
        calls.cancelAll();
    }

}
