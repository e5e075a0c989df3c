/*
 * Callbacks for an app-rating prompt: rate, decline, or postpone.
 */
package com.solderia.hater.ui.interfaces;

public interface RateAppListener {
    void onRate();
    void onNegative();
    void onNotNow();
}
