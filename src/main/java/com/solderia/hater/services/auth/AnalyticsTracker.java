/*
 * Receives analytics events one at a time through track.
 */
package com.solderia.hater.services.auth;

import com.solderia.hater.models.analytics.AnalyticsEvent;

public interface AnalyticsTracker {

    void track(AnalyticsEvent event);

}
