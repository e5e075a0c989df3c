/*
 * Holds one analytics event: a fixed event name plus an ordered list of named properties, set once
 * in a constructor and read-only afterwards through the getters.
 */
package com.solderia.hater.models.analytics;

import com.solderia.hater.models.enums.AnalyticsEventName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AnalyticsEvent {
    private final AnalyticsEventName eventName;
    private final List<AnalyticsEventProperty> eventProperties;

    /**
     * Used for events with no properties, so hasEventProperties returns false.
     */
    public AnalyticsEvent(AnalyticsEventName e) {
        eventName = e;
        eventProperties = new ArrayList<>(0); // Empty List.
    }

    /**
     * Java picks this overload over the varargs one when exactly one property is passed, giving an
     * immutable one-element list.
     */
    public AnalyticsEvent(AnalyticsEventName e,
                          AnalyticsEventProperty p) {
        eventName = e;
        eventProperties = Collections.singletonList(p);
    }

    public AnalyticsEvent(AnalyticsEventName e,
                          List<AnalyticsEventProperty> p) {
        eventName = e;
        // Copying keeps later changes to the caller's list out of this event.
        eventProperties = new ArrayList<>(p);
    }

    public AnalyticsEvent(AnalyticsEventName e,
                          AnalyticsEventProperty... p) {
        eventName = e;
        eventProperties = Arrays.asList(p);
    }

    public AnalyticsEventName getEventName() {
        return eventName;
    }

    public boolean hasEventProperties() {
        return eventProperties != null && !eventProperties.isEmpty();
    }

    public List<AnalyticsEventProperty> getEventProperties() {
        return Collections.unmodifiableList(eventProperties);
    }
}
