/*
 * Sends app analytics events to the Amplitude client and keeps the client's user id in step with
 * the session. The constructor hands the application context, the key from string resources and
 * the current user id string to the shared Amplitude instance. It then registers itself as a
 * change callback on the session's current user, so each later change calls setUserId with the new
 * id. track sends either a bare event name or the name with a JSON object built from the event's
 * properties.
 */
package com.solderia.hater.services;

import android.app.Application;
import android.databinding.Observable;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.solderia.hater.R;
import com.solderia.hater.models.analytics.AnalyticsEvent;
import com.solderia.hater.models.analytics.AnalyticsEventProperty;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.Logger;
import com.solderia.hater.services.auth.SessionManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsService extends Observable.OnPropertyChangedCallback implements AnalyticsTracker {

    private static final Logger logger = new com.solderia.hater.services.Logger(AnalyticsService.class.getSimpleName());

    private final AmplitudeClient amplitude;
    private final SessionManager session;

    public AnalyticsService(Application application, SessionManager session) {
        Amplitude.a().a(
            application.getApplicationContext(),
            application.getApplicationContext().getString(R.string.amplitude_api_key),
            session.getCurrentUserIdString()
        ).a(application).b(true).a(false);

        this.amplitude = Amplitude.a();

        this.session = session;
        // Registering here means a logout, which stores a null user, passes null to setUserId,
        // because getCurrentUserIdString returns null when there is no user.
        session.addChangeCallback(this);
    }

    public void setUserId(String currentUserId) {
        amplitude.d(currentUserId);
    }

    @Override
    public void track(AnalyticsEvent event) {
        // Events without properties go out by name alone, with no JSON object attached.
        if (event.hasEventProperties()) {
            logEventWithProperties(
                event.getEventName().getAnalyticsFormat(),
                event.getEventProperties());
        } else {
            logSimpleEvent(event.getEventName().getAnalyticsFormat());
        }
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        setUserId(session.getCurrentUserIdString());
    }

    private void logEventWithProperties(final String eventType,
                                         final List<AnalyticsEventProperty> eventProperties) {
        try {

            JSONObject currEventPropNmActObj = new JSONObject();

            // Property names map to values in one JSONObject; a repeated name overwrites the
            // earlier value, so the last one wins.
            for (AnalyticsEventProperty property : eventProperties) {
                currEventPropNmActObj.put(
                    property.getName().getAnalyticsFormat(),
                    property.getValue()
                );
            }

            amplitude.a(eventType, currEventPropNmActObj);
        } catch (JSONException ex) {
            // The event is dropped rather than sent without properties; only the error is logged.
            logger.logError("logEvent: " + ex.getMessage(), ex);
        }
    }

    private void logSimpleEvent(final String eventType) {
        amplitude.a(eventType);
    }
}
