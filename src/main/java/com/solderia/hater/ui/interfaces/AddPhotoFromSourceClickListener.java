/*
 * Callback reporting which of three photo sources the user picked.
 */
package com.solderia.hater.ui.interfaces;

public interface AddPhotoFromSourceClickListener {
    void onFacebookPhoto();
    void onGalleryPhoto();
    void onTakePhoto();
}
