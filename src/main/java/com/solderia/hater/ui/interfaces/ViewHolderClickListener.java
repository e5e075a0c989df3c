/*
 * Callback reporting a clicked view and the item id it belongs to.
 */
package com.solderia.hater.ui.interfaces;

import android.view.View;

public interface ViewHolderClickListener {
    void onClicked(View view, int itemId);
}
