/*
 * Callbacks for a fill-in-the-blank step: one when a blank gets a topic, one to create a card.
 */
package com.solderia.hater.ui.interfaces;

import com.solderia.hater.models.HateTopic;
import com.solderia.hater.models.IceBreaker;

public interface BlankFilledListener {
    void onBlankFilled(IceBreaker iceBreaker, HateTopic customHatedFacebookObject);
    void onCreateCard(IceBreaker iceBreaker);
}
