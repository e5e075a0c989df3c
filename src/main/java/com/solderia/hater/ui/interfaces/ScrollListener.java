/*
 * Callback fired when scrolling reaches the bottom of a list.
 */
package com.solderia.hater.ui.interfaces;

public interface ScrollListener {
    void onBottomReached();
}
