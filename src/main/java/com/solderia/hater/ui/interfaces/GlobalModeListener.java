/*
 * Callback reporting whether global mode is now on or off.
 */
package com.solderia.hater.ui.interfaces;

public interface GlobalModeListener {
    void onGlobalModeChanged(boolean isGlobalMode);

}
