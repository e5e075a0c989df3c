/*
 * Callback requesting removal of the photo with the given id.
 */
package com.solderia.hater.ui.interfaces;

public interface RemovePhotoClickListener {
    void onRemovePhoto(int photoId);
}
