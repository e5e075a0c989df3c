/*
 * Click callbacks for a dater-mode card: send a message, open details, or report the user.
 */
package com.solderia.hater.ui.interfaces;

public interface DaterModeCardListener {
    void onSendMessageClick();
    void onDetailsClicked();
    void onReportUserClicked();
}
