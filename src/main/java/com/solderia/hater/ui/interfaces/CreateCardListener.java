/*
 * Callback delivering a created card's ice breaker together with its custom topic.
 */
package com.solderia.hater.ui.interfaces;

import com.solderia.hater.models.CustomTopic;
import com.solderia.hater.models.IceBreaker;

public interface CreateCardListener {
    void onCardCreated(IceBreaker iceBreaker, CustomTopic customTopic);
}
