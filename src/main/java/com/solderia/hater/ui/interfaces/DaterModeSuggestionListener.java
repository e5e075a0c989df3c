/*
 * Callback asking the host to launch dater mode.
 */
package com.solderia.hater.ui.interfaces;

public interface DaterModeSuggestionListener {
    void onLaunchDaterMode();
}
