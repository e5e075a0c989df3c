/*
 * Callbacks for a three-way prompt: positive, negative, or not now.
 */
package com.solderia.hater.ui.interfaces;

public interface HaterFeelListener {
    void onFeelPositive();
    void onFeelNegative();
    void onNotNow();
}
