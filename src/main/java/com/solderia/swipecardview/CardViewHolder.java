/*
 * Pairs an item's view with the SwipeableCard hosting it and records which swipe and tap
 * directions that card allows. Flag setters store the value and push it to the card once one is
 * attached.
 */
package com.solderia.swipecardview;

import android.view.View;

/**
 * Holds the views of a single card.
 */
@SuppressWarnings("WeakerAccess")
public abstract class CardViewHolder {

    /**
     * Set by SwipeCardView right after creation; until then flag changes are only stored.
     */
    private SwipeableCard swipeView;
    private int swipeDirectionFlags, tapDirectionFlags;

    private final View itemView;

    public CardViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /**
     * Resets swipe and tap directions to both sides (left | right).
     */
    public void onRecycle() {
        // Runs before each bind in SwipeCardView, so flags set during binding override this reset.
        this.swipeDirectionFlags = 3;
        this.tapDirectionFlags = 3;
        if (swipeView != null) {
            swipeView.setSwipeDirections(swipeDirectionFlags);
            swipeView.setTapDirections(tapDirectionFlags);
        }
    }

    public View getItemView() {
        return itemView;
    }

    public void setSwipeDirectionFlags(int flags) {
        this.swipeDirectionFlags = flags;
        if (swipeView != null)
            swipeView.setSwipeDirections(swipeDirectionFlags);
    }

    public void setTapDirectionFlags(int flags) {
        this.tapDirectionFlags = flags;
        if (swipeView != null)
            swipeView.setTapDirections(tapDirectionFlags);
    }


    void setSwipeView(SwipeableCard swipeView) {
        // Attaching does not push previously stored flags to the card.
        this.swipeView = swipeView;
    }

    SwipeableCard getSwipeView() {
        return this.swipeView;
    }

    int getSwipeDirectionFlags() {
        return this.swipeDirectionFlags;
    }

    int getTapDirectionFlags() {
        return this.tapDirectionFlags;
    }

    public void onVisibilityChanged(boolean isVisible) {}

    public void onSwiping(int orientation, float scale) {}

    public void onTapRight() {}

    public void onTapLeft() {}

    /**
     * Compared with the adapter's type for the same position; a mismatch makes SwipeCardView
     * replace this card on every refresh.
     */
    public int getItemViewType() {
        return -1;
    }
}
