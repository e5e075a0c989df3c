/*
 * Callback fired when the user allows storage access after an explanation.
 */
package com.solderia.hater.ui.interfaces;

public interface StorageRationalListener {
    void onStorageAllowed();
}
