/*
 * Callbacks for sign-up completion, with a new-account flag, or for cancellation.
 */
package com.solderia.hater.ui.interfaces;

import com.solderia.hater.models.User;

public interface SignUpListener {
    void onAccountCreated(User createdUser, boolean isNewAccount);

    void onAccountCreateCanceled();
}
