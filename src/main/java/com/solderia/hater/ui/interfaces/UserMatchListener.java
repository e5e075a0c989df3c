/*
 * Callbacks to open a chat with a matched user or to dismiss that match.
 */
package com.solderia.hater.ui.interfaces;

import com.solderia.hater.models.Match;

public interface UserMatchListener {
    void onMatchUserChat(Match matchUser);
    void onDismissMatchUser(Match matchUser);
}
