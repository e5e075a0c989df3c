/*
 * Base class for the data source of a SwipeCardView: subclasses create and bind card view holders
 * and report the item count, and change notifications go through an observable to the registered
 * observer.
 */
package com.solderia.swipecardview;

import android.view.ViewGroup;

@SuppressWarnings({"unchecked", "unused"})
public abstract class CardAdapter<VH extends CardViewHolder> {

    private final AdapterObservable mObservable = new AdapterObservable();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public int getItemViewType(int position) {
        // Matches CardViewHolder's default, so when neither is overridden a card is never rebuilt
        // for a type change.
        return -1;
    }

    public final void bindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position);
    }

    public final void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public final void notifyItemChanged(int position) {
        mObservable.notifyItemChanged(position);
    }

    public abstract int getItemCount();

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    void registerAdapterDataObserver(CardAdapterObserver adapterObserver) {
        mObservable.registerObserver(adapterObserver);
    }

    void unregisterAdapterDataObserver(CardAdapterObserver adapterObserver) {
        mObservable.unregisterObserver(adapterObserver);
    }
}
