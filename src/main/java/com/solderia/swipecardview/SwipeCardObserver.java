/*
 * Forwards adapter notifications to one SwipeCardView: an item change refreshes that position, a
 * full change refreshes every card.
 */
package com.solderia.swipecardview;

class SwipeCardObserver extends CardAdapterObserver {
    
    final SwipeCardView cardView;

    SwipeCardObserver(SwipeCardView view) {
        this.cardView = view;
    }

    @Override
    public void onItemChanged(int position) {
        cardView.refreshCard(position);
    }

    @Override
    public void onChanged() {
        cardView.refreshAllCards();
    }
    
    
}
