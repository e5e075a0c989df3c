/*
 * Click callbacks for the send and GIF buttons of a card-creation screen.
 */
package com.solderia.hater.ui.interfaces;

public interface CreateCardHandler {
    void onSendClick();
    void onGifClick();
}
