/*
 * Callback that swaps one top hate topic for another.
 */
package com.solderia.hater.ui.interfaces;

import com.solderia.hater.models.HateTopic;

public interface ReplaceTopHatesListener {
    void onReplaceTopHate(HateTopic oldItem, HateTopic newItem);
}
