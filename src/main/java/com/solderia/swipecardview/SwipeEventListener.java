package com.solderia.swipecardview;

/**
 * Invoked events in a SwipeCardView
 */
public interface SwipeEventListener {

    /**
     * Invoked when a swipe starts
     */
    void onSwipeStarted();

    /**
     * Invoked when a swipe ends
     */
    void onSwipe(int orientation);

    /**
     * Invoked while a swipe is happening
     */
    void onSwiping(int orientation, float scale);

    /**
     * Determines whether a previous swipe is possible
     */
    boolean isPreviousEnabled();

    /**
     * Invoked when the card is reset
     */
    void onReset();

    /**
     * Invoked when a card is skipped
     */
    void onSkip();

    /**
     * Determines whether a card can be skipped
     */
    boolean isSkipEnabled();

    /**
     * Invoked when going back to the previous card
     */
    void onPrevious();
}
