package com.solderia.swipecardview;

/**
 * Direction codes follow the card: 1 is left, 2 is right, and 3 is a vertical drag.
 * onCardDragged(0, 0) means the card went back home.
 */
interface SwipeCardListener {

    /* The card has been swiped in a direction. */
    void onCardSwiped(int direction);
    /* The card is being dragged in a direction. */
    void onCardDragged(int direction, float improvement);
    /* The card has been dismissed. */
    void onCardDismissed();
    /* Is it allowed to swipe on the card maybe to its right side? */
    boolean canSwipeRight();
    /* Is it allowed to rewind? */
    boolean canRewind();
    /* Rewind to the previous card. */
    void rewind();
    /* A side of the card has been tapped. */
    void onSideTapped(int direction);
    /* A touch on the card has started. */
    void onCardReleased();
    /* Once the card has been returned to its default position,
    * it can be reset, to be ready for new interactions. */
    void onCardReset();

}
