/*
 * Holds integer request codes as static constants in a final class, one per activity, permission
 * or result flow, so a code identifies exactly one named flow.
 */
package com.solderia.hater.models.enums;

public final class HaterRequestCode {

    public static final int CAMERA_ACTIVITY_REQUEST_CODE = 1;
    public static final int FACEBOOK_ACTIVITY_REQUEST_CODE = 2;
    public static final int GALLERY_ACTIVITY_REQUEST_CODE = 3;
    public static final int CROP_ACTIVITY_REQUEST_CODE = 4;
    public static final int BIO_ACTIVITY_REQUEST_CODE = 5;
    public static final int ACCOUNT_KIT_ACTIVITY_REQUEST_CODE = 9;
    /**
     * The values are all distinct but not in listed order, since ACCOUNT_KIT is 9 and
     * PUSH_NOTIFICATION is 8; check for clashes before adding a code.
     */
    public static final int PUSH_NOTIFICATION_REQUEST_CODE = 8;


    /**
     * The permission codes sit at 100 and 101, apart from the other codes, which run from 1 to 16.
     */
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 100;
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 101;

    public static final int CREATE_TOPIC_REQUEST_CODE = 10;
    public static final int FILL_BLANK_REQUEST_CODE = 11;
    public static final int CHOOSE_GIF_REQUEST_CODE = 12;
    public static final int REPLACE_TOP_HATE_REQUEST_CODE = 13;
    public static final int SINGLE_HATE_MODE_REQUEST_CODE = 14;
    public static final int USER_MATCH_REQUEST_CODE = 15;
    public static final int SIGN_UP_REQUEST_CODE = 16;
}
