/*
 * Receiver of adapter change events; both callbacks do nothing unless overridden.
 */
package com.solderia.swipecardview;

public abstract class CardAdapterObserver {

    public void onChanged() {
    }

    public void onItemChanged(int position) {
    }
}
