/*
 * Static factories for hater-mode events; those about a single topic carry its int id under TOPIC,
 * and the rest carry no properties.
 */
package com.solderia.hater.models.analytics;

import com.solderia.hater.models.enums.AnalyticsEventName;
import com.solderia.hater.models.enums.AnalyticsPropertyName;
import com.solderia.hater.models.enums.AnswerValue;

public class HaterModeAnalyticsEvents {

    public static AnalyticsEvent newNoHateTopicsEvent() {
        return new AnalyticsEvent(AnalyticsEventName.HATER_NO_HATE_TOPICS);
    }

    /**
     * A null answer throws when its getAnalyticsFormat is called; the ANSWER property comes before
     * TOPIC.
     */
    public static AnalyticsEvent newHateTopicAnsweredEvent(AnswerValue answer, int topic) {
        return new AnalyticsEvent(AnalyticsEventName.HATER_HATE_TOPIC_ANSWERED,
                new AnalyticsEventProperty<>(AnalyticsPropertyName.ANSWER, answer.getAnalyticsFormat()),
                new AnalyticsEventProperty<>(AnalyticsPropertyName.TOPIC, topic));
    }

    public static AnalyticsEvent newHatermodeVisitedEvent() {
        return new AnalyticsEvent(AnalyticsEventName.HATER_HATERMODE_VISITED);
    }

    public static AnalyticsEvent newCreateTopicEmptystateButtonPressedEvent() {
        return new AnalyticsEvent(AnalyticsEventName.HATER_CREATE_TOPIC_EMPTYSTATE_BUTTON_PRESSED);
    }

    /**
     * Records only the topic id, with no answer, so analytics sees which topic was reverted but
     * not its earlier answer.
     */
    public static AnalyticsEvent newHateTopicRevertedEvent(int topic) {
        return new AnalyticsEvent(AnalyticsEventName.HATER_HATE_TOPIC_REVERTED,
                new AnalyticsEventProperty<>(AnalyticsPropertyName.TOPIC, topic));
    }
}
