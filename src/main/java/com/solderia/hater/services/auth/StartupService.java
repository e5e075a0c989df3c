/*
 * Runs one-time setup with a Context through init.
 */
package com.solderia.hater.services.auth;

import android.content.Context;

public interface StartupService {

    void init(Context context);

}
