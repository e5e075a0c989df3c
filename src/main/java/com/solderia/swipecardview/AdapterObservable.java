/*
 * Relays adapter changes to every registered CardAdapterObserver, walking the observer list from
 * last to first.
 */
package com.solderia.swipecardview;

import android.database.Observable;

/**
 * The observers that a CardAdapter notifies of its changes.
 */
class AdapterObservable extends Observable<CardAdapterObserver> {

    void notifyChanged() {
        // Iterating backwards lets an observer unregister itself during its callback without
        // skipping the others.
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onChanged();
        }
    }

    void notifyItemChanged(int position) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemChanged(position);
        }
    }
}
