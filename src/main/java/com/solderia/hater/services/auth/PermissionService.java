package com.solderia.hater.services.auth;

import android.content.Context;
import android.content.Intent;

/**
 * The service sees lifecycle and result events only when the host forwards onResume, onDestroy and
 * both result methods.
 */
public interface PermissionService  {

    /*
     * Initialize with context
     */
    void init(Context context);

    /*
     * Check if permissions are granted
     */
    boolean hasPermissions(Context context);

    /*
     * Ask for permissions
     */
    void requestPermissions();

    /*
     * Open permission settings
     */
    void openSettings();

    /*
     * Service lifecycle - on resume
     */
    void onResume();

    /*
     * Service lifecycle - on onDestroy
     */
    void onDestroy();

    /*
     * Route the result of activity navigated to
     */
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    /*
     * Return result of permission request
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}
