package com.solderia.swipecardview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Built only from code; there is no inflation constructor taking an AttributeSet.
 */
@SuppressLint("ViewConstructor")
class SwipeableCard extends FrameLayout {

    /* A card can be swiped in those directions. (But can be configured to swipe some someway else
    depending on the situation.) */
    int swipeDirections;
    /**
     * Bit 1 enables the tap on the left third of the card, bit 2 the tap on the rest.
     */
    int tapDirections;
    final SwipeOptions cardOptions;
    final SwipeCardListener cardListener;
    // The starting X and Y values can be reactivated when a card is animated back to it's origins.
    // For example, because it hasn't made far enough.
    private float startX;
    private float startY;
    private final int touchSlop;
    private boolean isDragging = false;
    /**
     * True from the first touch event of a gesture until the animation that gesture starts has
     * ended. While it is true, onTouch skips its per-gesture setup.
     */
    boolean isAnimating = false;
    private int downY;
    private int downX;

    /**
     * setupTouch records the current translation as the home position, so the card must be at rest
     * when this runs.
     */
    public SwipeableCard(Context context, SwipeOptions cardOptions, SwipeCardListener cardListener) {
        super(context);
        this.cardOptions = cardOptions;
        this.cardListener = cardListener;
        // Movement in pixels, on either axis, before a touch counts as a drag that this card takes
        // from its children.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setupTouch(this);
    }

    /**
     * Once a move passes touchSlop, the rest of the gesture goes to this card's own touch listener
     * instead of its children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Already dragging, so keep taking moves without checking the distance again.
        if (action == MotionEvent.ACTION_MOVE && isDragging) {
            return true;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                downY = (int) ev.getRawY();
                downX = (int) ev.getRawX();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                final int inY = (int) ev.getRawY();
                final int inX = (int) ev.getRawX();
                final int yDiff = Math.abs(inY - downY);
                final int xDiff = Math.abs(inX - downX);
                if (yDiff > touchSlop || xDiff > touchSlop) {
                    isDragging = true;
                    // The reference point moves to where the drag was detected.
                    downY = inY;
                    downX = inX;
                }
                break;
            }
        }

        return isDragging;
    }

    void setSwipeDirections(int swipeDirections) {
        this.swipeDirections = swipeDirections;
    }

    void setTapDirections(int tapDirections) {
        this.tapDirections = tapDirections;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouch(final View view) {
        // The starting X and Y values can be reactivated when a card is animated back to it's origins.
        // For example, because it hasn't made far enough.
        startX = view.getTranslationX();
        startY = view.getTranslationY();

        view.setOnTouchListener(new View.OnTouchListener() {
            private final PointF currentPos = new PointF();
            private final PointF startPos = new PointF();
            // -1 means no pointer is tracked yet.
            private int activePointerId = -1;
            // Used to decide whether a touch event is a tap or a drag event.
            private long touchStartTime;
            private float touchStartX;
            private float touchStartY;
            private boolean tapCandidate;
            // If a card has been flicked to another position it isn't automatically returned
            // to its starting position. Imagine two card stacked up, just a sliver/bit of the
            // second displayed behind the card in front (the top card, the first card). When swiping
            // the top card to the left or right we dont want to return it to its
            // starting position when dropping it.
            private boolean gestureDone = false;
            // Offset of a pressed card to its center.
            private float dragOffsetX;
            private float dragOffsetY;
            // In view-local pixels from getX and getY, not scaled by density.
            private final float tapSlop = 5;

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Runs on the first event of a gesture, whatever its type, and again only after
                // isAnimating is cleared at the end of an animation.
                if (!isAnimating) {
                    startPos.set(event.getRawX(), event.getRawY());
                    currentPos.set(event.getRawX(), event.getRawY());
                    activePointerId = event.getPointerId(0);
                    gestureDone = false;
                    // With this offset, translation = raw position - offset, so the grabbed point
                    // stays under the finger. Example: raw x 540 at translation 0 gives offset
                    // 540, and the finger at 640 gives translation 100.
                    dragOffsetX = currentPos.x - view.getTranslationX();
                    dragOffsetY = currentPos.y - view.getTranslationY();
                    // It is important that isAnimating is set to true before a dragging action can start.
                    // isAnimating stops dragging, moving and animating views.
                    isAnimating = true;
                }

                int action = event.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartX = event.getX();
                        touchStartY = event.getY();
                        touchStartTime = System.currentTimeMillis();
                        tapCandidate = true;
                        // Fired on every ACTION_DOWN, before any movement is known.
                        cardListener.onCardReleased();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx;
                        float dy;
                        // Positive dx means the finger is left of where it went down; onCardMove
                        // relies on this sign.
                        dx = touchStartX - event.getX();
                        dy = touchStartY - event.getY();
                        // Moves are ignored once the original pointer has left the event.
                        boolean hasPointer = event.findPointerIndex(activePointerId) != -1;
                        if (gestureDone || !hasPointer) {
                            break;
                        }
                        if (tapCandidate && (Math.abs(dx) > tapSlop || Math.abs(dy) > tapSlop)) {
                            // Movement exceeds the tapSlop, this is a drag event. No tap.
                            tapCandidate = false;
                        }
                        currentPos.set(event.getRawX(), event.getRawY());
                        onCardMove(view, currentPos, dx, dy, dragOffsetX, dragOffsetY);
                        break;
                    default:
                        break;
                }

                // The second switch sees the same event after the first has updated currentPos.
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_POINTER_UP:
                        // Only the pointer that started the gesture may end it.
                        if (event.getPointerId(event.getActionIndex()) != activePointerId) {
                            break;
                        }
                        // NO BREAK
                    case MotionEvent.ACTION_UP:
                        if (gestureDone) {
                            break;
                        }

                        // A tap needs movement within tapSlop and under 500 ms since ACTION_DOWN.
                        if (tapCandidate && System.currentTimeMillis() - touchStartTime < 500) {
                            // this could be a tap! the movement is beneath a threshold and also
                            // short enough in time to be a tap!
                            currentPos.set(event.getRawX(), event.getRawY());

                            // This controls when a tap is registered
                            if ((event.getX() <= view.getWidth() * 0.33333334F)
                                    && hasFlag(tapDirections, 1)) {
                                if (cardListener.canRewind()) {
                                    cardListener.rewind();
                                } else {
                                    cardListener.onSideTapped(1);
                                }
                            }
                            // This controls when a tap is registered
                            else if ((event.getX() > view.getWidth() * 0.33333334F)
                                    && hasFlag(tapDirections, 2)) {
                                if (cardListener.canSwipeRight()) {
                                    animateDismiss(view);
                                    gestureDone = true;
                                    break;
                                } else {
                                    cardListener.onSideTapped(2);
                                }
                            }
                        }

                        // the card has been dropped, this makes it return to its
                        // set starting x and y or to the right or left. It can also
                        // swiped away.
                        float x = currentPos.x - dragOffsetX;
                        float y = currentPos.y - dragOffsetY;
                        // Only distance counts here. The card snaps back while it is within width
                        // / swipeThreshold horizontally and height / tapThreshold vertically.
                        // Example: width 1000 with threshold 4 gives 250 px.
                        if (y < 0) y = -y;
                        if (x < 0) x = -x;
                        // the calculation if a card has dropped or shouldnt. After this
                        // calculation direct action can follow: The view is dismissed or
                        // animated back.
                        if (x < view.getWidth() / cardOptions.getSwipeThreshold()
                                && y < view.getHeight() / cardOptions.getTapThreshold()) {
                            animateBack(view);
                        } else {
                            // View is far enough away from its origins!
                            double angle = Math.atan2((double) startPos.y - currentPos.y,
                                    (double) currentPos.x - startPos.x);
                            // atan2 gives -180..180 degrees, and this maps it to 0..360. Example:
                            // 100 px right and 10 px down gives about -5.7, which becomes 354.3
                            // and counts as right.
                            angle = ((angle + Math.PI) * 180 / Math.PI + 180) % 360;
                            // The sectors are half-open. Drops at up or down angles, or toward a
                            // disabled side, snap back.
                            boolean hasRight = (isAngleInRange(angle, 0, 45) || isAngleInRange(angle, 315, 360))
                                    && hasFlag(swipeDirections, 2);
                            if (hasRight)
                                animateOff(view, 2);
                            else if (isAngleInRange(angle, 135, 225) && hasFlag(swipeDirections, 1))
                                animateOff(view, 1);
                            else
                                animateBack(view);
                        }
                        // Later up or move events of this gesture are ignored until the next
                        // setup.
                        gestureDone = true;
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Returns the card to the recorded home translation with no rotation. When it ends, it reports
     * a zero drag and resets the card.
     */
    final void animateBack(final View view) {

        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, View.ROTATION, 0);
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(view,
                View.TRANSLATION_X, startX);
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(view,
                View.TRANSLATION_Y, startY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(cardOptions.getAnimDuration());
        animatorSet.playTogether(rotate, xAnim, yAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator anim) {
                super.onAnimationEnd(anim);
                // Stops this listener from firing again if the set is reused.
                anim.removeAllListeners();
                cardListener.onCardDragged(0, 0);
                onTouchEnd();
                // Cleared last, so a new gesture can only start after the reset.
                isAnimating = false;
            }
        });

        animatorSet.start();
    }

    /**
     * Flies the card off and reports the direction when done. 2 goes right by 1.5 widths with
     * negative rotation, 1 goes left by one width. Any other value moves down 1.5 heights while x
     * still goes to 1.5 widths.
     */
    final void animateOff(final View view, final int direction) {

        float leftRight = view.getWidth() * 1.5f;
        float height = view.getHeight() * 1.5f;
        float rotation = cardOptions.getRotationAngle();
        float upDown = 0;

        if (direction == 2) {
            //Right
            rotation = -cardOptions.getRotationAngle();
        } else if (direction == 1) {
            //Left
            leftRight = -view.getWidth();
        } else {
            upDown = height;
        }

        long duration = computeDuration(view, direction, leftRight, upDown);
        // The tag carries the direction to the end listener, which reads it from this card, not
        // from the view argument.
        view.setTag(direction);

        ObjectAnimator rotAnimator = ObjectAnimator.ofFloat(view, View.ROTATION, rotation);
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, leftRight);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, upDown);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator anim) {
                super.onAnimationEnd(anim);
                anim.removeAllListeners();
                // No callback fires unless the tag is set.
                if(getTag() != null){
                    int direction = (int) getTag();
                    cardListener.onCardSwiped(direction);
                }

                // set default position again!
                resetCard();

                isAnimating = false;
            }
        });

        animatorSet.playTogether(rotAnimator, xAnimator, yAnimator);
        animatorSet.start();
    }

    /**
     * Grows the card from invisible and zero scale. isAnimating blocks gesture setup until the
     * animation has finished.
     */
    public void animateIn(View view) {
        isAnimating = true;
        view.setAlpha(0f);
        view.setScaleX(0f);
        view.setScaleY(0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(cardOptions.getAnimDuration());
        animatorSet.playTogether(alpha, scaleX, scaleY);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animation.removeAllListeners();
                resetCard();
                isAnimating = false;
            }
        });
        animatorSet.start();
    }

    /**
     * Shrinks the card to nothing while moving it home. It reports the dismissal first, then
     * resetCard restores scale 1.
     */
    final void animateDismiss(final View view) {

        // ----------------- DISMISS: -------------
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, View.ROTATION, 0);
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(view,
                View.TRANSLATION_X, startX);
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(view,
                View.TRANSLATION_Y, startY);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(cardOptions.getAnimDuration());
        animatorSet.playTogether(rotate, xAnim, yAnim, scaleX, scaleY);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator anim) {
                super.onAnimationEnd(anim);
                anim.removeAllListeners();

                cardListener.onCardDismissed();
                resetCard();
                isAnimating = false;
            }
        });
        animatorSet.start();
    }

    /**
     * Moves the card with the finger. Dragging toward a side disabled in swipeDirections pins the
     * card at translation 0,0 with no rotation.
     */
    final void onCardMove(View view, PointF currentPos, float dx, float dy, float dragOffsetX, float dragOffsetY) {

        float translationX = currentPos.x - dragOffsetX;
        float translationY = currentPos.y - dragOffsetY;

        if (!hasFlag(swipeDirections, 1) && translationX <= 0 && dx > 0
                || !hasFlag(swipeDirections, 2) && translationX > 0 && dx < 0) {
            // Moving to the left of the screen, to the opposite of the direction we need.
            view.setRotation(0);
            translationX = 0;
            translationY = 0;
        } else if (hasFlag(swipeDirections, 1) && dx > 0
                || hasFlag(swipeDirections, 2) && dx < 0) {
            // Moving into the opposite frame. Ratate, but dont move into the
            // opposite direction.
            rotateCard(view, currentPos, dragOffsetX, dragOffsetY);
        }

        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
    }

    private void rotateCard(View view, PointF currentPos, float dragOffsetX, float dragOffsetY) {

        // Compute rotation
        float xLength = this.startX - (currentPos.x - dragOffsetX);
        float yLength = this.startY - (currentPos.y - dragOffsetY);

        // After the sign flip, xLength is the card's offset from home. Positive means right or
        // down.
        xLength *= -1;
        yLength *= -1;

        float absXLength = Math.abs(xLength);
        float absYLength = Math.abs(yLength);

        // Maximum length as percentage of the width and height of the
        // parent view before the card starts rotating.
        float maximumRotationXDistance = view.getWidth() / this.cardOptions.getSwipeThreshold();
        float maximumRotationYDistance = view.getHeight() / this.cardOptions.getTapThreshold();
        // The larger axis decides which maximum scales the rotation.
        float maximumRotationDistance = maximumRotationYDistance;

        // The card is only rotated while it is within the maximum distances.
        if (absXLength <= maximumRotationXDistance
                && absYLength <= maximumRotationYDistance) {

            // The biggest value is the biggest part of the triangle.
            // The maximum value can be between 0 and the greatest possible maximum!
            if (absXLength > absYLength) {
                maximumRotationDistance = maximumRotationXDistance;
            }

            // Make sure the angle is directed the right way.
            float rotation = 0;
            // A zero offset on either axis leaves the rotation at 0.
            if (xLength > 0 && yLength > 0)
                rotation = this.cardOptions.getRotationAngle();
            else if (xLength > 0 && yLength < 0)
                // this is correct
                rotation = this.cardOptions.getRotationAngle();
            else if (xLength < 0 && yLength > 0)
                // this is correct
                rotation = -this.cardOptions.getRotationAngle();
            else if (xLength < 0 && yLength < 0)
                rotation = -this.cardOptions.getRotationAngle();

            // Example: angle 20, width 1000, swipeThreshold 4 gives a maximum of 250, and x offset
            // 125 gives 20 / 250 * 125 = 10 degrees. Past either maximum the last rotation is
            // kept.
            rotation = (rotation / maximumRotationDistance)

                    // abs ensures the highest value stays
                    * (absXLength > absYLength ? absXLength : absYLength);

            view.setRotation(rotation);
        }

        // Called even when the rotation was not updated.
        notifySwipeDirection(xLength, yLength, absXLength, absYLength);
    }

    /**
     * Reports only after either offset passes messageOffset. Right and left report 2 and 1; every
     * other angle reports 3 with the vertical ratio.
     */
    private void notifySwipeDirection(float xChange, float yChange, float absXChange, float absYChange) {

        // Get an angle
		/* 0 deg to 360 deg
		0 - 45 RIGHT
		45 - 135 UP
		135 - 225 LEFT
		225 - 315 DOWN
		315 - 360 RIGHT
		*/

        // Let the listener know in which direction the card is dragged.
        if (absXChange > cardOptions.getMessageOffset()
                || absYChange > cardOptions.getMessageOffset()) {
            // y is negated because screen y grows downward.
            double angle = Math.atan2(-yChange, xChange);
            angle = ((angle + Math.PI) * 180 / Math.PI + 180) % 360;

            boolean right = isAngleInRange(angle, 0, 45) || isAngleInRange(angle, 315, 360);
            boolean left = isAngleInRange(angle, 135, 225);
            boolean up = isAngleInRange(angle, 45, 135);
            boolean down = isAngleInRange(angle, 225, 315);

            // Offset relative to half the card size, not clamped. Example: 250 px on a 1000 px
            // card gives 0.5, and it passes 1 beyond half the width.
            float swideImprovement = (absXChange / (getWidth() / 2f));
            float tapImprovement = (absYChange / (getHeight() / 2f));

            if (right)
                cardListener.onCardDragged(2, swideImprovement);
            else if (left)
                cardListener.onCardDragged(1, swideImprovement);
            else
                cardListener.onCardDragged(3, tapImprovement);
        }
    }

    /**
     * Scales the duration by the distance still left. Example: target 1500, getX 300, animDuration
     * 400 gives 1200 * 400 / 1500 = 320 ms.
     */
    private long computeDuration(View view, int direction, float leftRight, float upDown) {
        long duration;
        if (direction == 1 || direction == 2) {
            duration = Math.abs((long) ((leftRight - view.getX())
                    * cardOptions.getAnimDuration() / leftRight));
        } else {
            duration = Math.abs((long) ((upDown - view.getY())
                    * cardOptions.getAnimDuration() / upDown));
        }
        return duration;
    }

    /**
     * This method is executed when a card has been animated back to its starting position.
     */
    final void onTouchEnd() {
        // Clears the intercept state that ACTION_UP would clear, in case that event went
        // elsewhere.
        isDragging = false;
        resetCard();
    }

    /**
     * Reset properties of this view to be ready for later (prevents
     * glitches when dragged to edges or tapped...)
     */
    final void resetCard() {

        // Restores the home translation recorded in setupTouch, not zero.
        setAlpha(1);
        setRotation(0);
        setTranslationX(startX);
        setTranslationY(startY);
        setScaleX(1);
        setScaleY(1);

        // Must be called at last!
        cardListener.onCardReset();
    }

    /**
     * Floor is inclusive and ceiling exclusive, so 45 counts as up, 135 as left, 225 as down and
     * 315 as right.
     */
    static boolean isAngleInRange(double angle, float floor, float ceiling) {
        return angle >= floor && angle < ceiling;
    }

    /**
     * Every bit of flag must be set in directions.
     */
    static boolean hasFlag(int directions, int flag) {
        return (directions & flag) == flag;
    }

}
