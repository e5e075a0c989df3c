/*
 * Callbacks to remove or add a profile image, identified by photo id.
 */
package com.solderia.hater.ui.interfaces;

public interface ProfileImageClickListener {
    void onRemoveClick(int photoId);

    void onAddClick(int photoId);
}
