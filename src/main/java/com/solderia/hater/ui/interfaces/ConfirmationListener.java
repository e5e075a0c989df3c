/*
 * Callback fired when a confirmation succeeds, keyed by a ConfirmationType constant.
 */
package com.solderia.hater.ui.interfaces;

public interface ConfirmationListener {
    void onConfirmationSuccess(@ConfirmationType int actionKey);
}
