/*
 * Stacks SwipeableCard children in a FrameLayout, one per adapter item, though up to two may stay
 * hidden when items run out; viewHolders stays index-aligned with the children and position 0 is
 * the top card. Adapter notifications reach it through SwipeCardObserver and run refreshCard,
 * which fixes the card's type, rebinds it and requests layout. Each SwipeableCard reports gestures
 * back through the SwipeCardListener methods, which pass them on to the optional event listener
 * and the top holder. Visibility calls only ever mark the top card as visible.
 */
package com.solderia.swipecardview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class SwipeCardView extends FrameLayout implements SwipeCardListener {

    private CardAdapter adapter;
    private SwipeEventListener eventListener;

    /**
     * One instance for the view's lifetime, so setAdapter can unregister exactly what it
     * registered.
     */
    private final SwipeCardObserver adapterObserver = new SwipeCardObserver(this);
    /**
     * Entry i is the holder for child view i; addCardView and removeCard change both together.
     */
    private final List<CardViewHolder> viewHolders = new ArrayList<>(2);
    private final SwipeOptions swipeOptions = new SwipeOptions();

    public SwipeCardView(Context context) {
        this(context, null);
    }

    public SwipeCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, SwipeCardAttrs.SwipeCardView, defStyle, 0);
        try {
            swipeOptions.setRotationAngle(a.getInteger(SwipeCardAttrs.SwipeCardView_swipeRotationAngle, 6));
            swipeOptions.setAnimDuration(a.getInteger(SwipeCardAttrs.SwipeCardView_swipeAnimDuration, 200));
            // Used only when the attribute is absent, already converted to pixels.
            int defaultOffset = context.getResources().getDimensionPixelSize(SwipeCardDimens.default_message_offset);
            swipeOptions.setMessageOffset(a.getDimensionPixelSize(SwipeCardAttrs.SwipeCardView_swipeMessageOffset, defaultOffset));
            swipeOptions.setCardGravity(a.getInteger(SwipeCardAttrs.SwipeCardView_cardGravity, Gravity.TOP));
        } finally {
            a.recycle();
        }

        // Children are drawn in reverse so the first card ends up on top
        setChildrenDrawingOrderEnabled(true);
    }

    public void setEventListener(SwipeEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Swapping adapters builds no cards; they appear once the new adapter notifies a change.
     */
    public void setAdapter(CardAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerAdapterDataObserver(adapterObserver);
        }
    }

    public void setUserVisibleHint(boolean isVisible) {
        updateVisibility(isVisible);
    }

    public CardAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCardDragged(int orientation, float scale) {
        if (eventListener != null) {
            eventListener.onSwiping(orientation, scale);
        }

        // Only the top card, index 0, hears drag progress.
        CardViewHolder holder = getCardHolder(0);
        if (holder != null) {
            holder.onSwiping(orientation, scale);
        }
    }

    @Override
    public void onCardSwiped(int orientation) {
        if (eventListener != null)
            eventListener.onSwipe(orientation);
    }

    @Override
    public void onCardReleased() {
        if (eventListener != null)
            eventListener.onSwipeStarted();
    }

    @Override
    public boolean canRewind() {
        boolean rewind = eventListener != null && eventListener.isPreviousEnabled();

        CardViewHolder holder = getCardHolder(0);
        // Answering yes also tells the top card it is no longer visible, so this query has a side
        // effect.
        if (holder != null && rewind)
            holder.onVisibilityChanged(false);

        return rewind;
    }

    @Override
    public boolean canSwipeRight() {
        boolean skip = eventListener != null && eventListener.isSkipEnabled();

        CardViewHolder holder = getCardHolder(0);
        // Same side effect as canRewind when skipping is allowed.
        if (holder != null && skip)
            holder.onVisibilityChanged(false);

        return skip;
    }


    @Override
    public void onCardDismissed() {
        if (eventListener != null)
            eventListener.onSkip();
    }

    @Override
    public void rewind() {
        if (eventListener != null)
            eventListener.onPrevious();

        CardViewHolder holder = getCardHolder(0);
        // Holders built by addCardView always have a swipe view, so this call has one to animate.
        if (holder != null)
            holder.getSwipeView().animateIn(holder.getSwipeView());
    }

    @Override
    public void onSideTapped(int direction) {
        CardViewHolder holder = getCardHolder(0);

        if (holder != null) {
            // 1 calls onTapLeft, 2 calls onTapRight; any other value is ignored.
            switch (direction) {
                case 1:
                    holder.onTapLeft();
                    break;
                case 2:
                    holder.onTapRight();
                    break;
            }
        }
    }

    @Override
    public void onCardReset() {
        if (eventListener != null) {
            eventListener.onReset();
        }
    }


    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        // With 3 children, drawing slot 0 gets child 2 and slot 2 gets child 0, so child 0 is
        // drawn last.
        return super.getChildDrawingOrder(childCount, childCount - 1 - index);
    }

    /**
     * Manages views
     */
    final void refreshAllCards() {
        if (adapter == null) {
            return;
        }
        // Going upward from 0 means each missing holder is inserted at an index equal to the
        // list's current size.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            refreshCard(i);
        }
        // Walks down from the last holder past the item count. Example: 4 holders and 1 item
        // removes indexes 3 and 2 and hides index 1, so two card views remain.
        for (int i = viewHolders.size() - 1; i >= adapter.getItemCount(); i--) {
            trimCard(i);
        }
    }

    final void refreshCard(int position) {
        // The type check runs first so rebinding hits the holder that now sits at this position.
        refreshCardType(position);
        rebindCard(position);
        requestLayout();
    }

    private void refreshCardType(int position) {
        if (adapter == null) {
            return;
        }
        // A missing holder is created and a type mismatch replaces it; position must not exceed
        // the holder count, or the insert fails.
        int type = adapter.getItemViewType(position);
        CardViewHolder viewHolder = getCardHolder(position);
        if (viewHolder == null) {
            addCardView(type, position);
        } else if (viewHolder.getItemViewType() != type) {
            removeCard(position);
            addCardView(type, position);
        }
    }

    private void addCardView(int type, int position) {
        if (adapter == null) {
            return;
        }
        SwipeableCard swipeCardView = new SwipeableCard(getContext(), swipeOptions, this);
        swipeCardView.setLayoutParams(getLayoutParamsWithSwipeOptions());
        // The new card is given to the adapter as the parent for the holder's view.
        CardViewHolder holder = adapter.onCreateViewHolder(swipeCardView, type);
        holder.setSwipeView(swipeCardView);

        addView(swipeCardView, position);
        viewHolders.add(position, holder);
    }

    private void removeCard(int position) {
        removeViewAt(position);
        viewHolders.remove(position);
    }

    private void rebindCard(int position) {
        // Positions at or past the item count are skipped, leaving trimmed or hidden cards alone.
        if (adapter == null || adapter.getItemCount() <= position) {
            return;
        }
        CardViewHolder holder = getCardHolder(position);
        if (holder != null) {
            // Steps run in order: mark hidden, reset direction flags, undo any earlier hiding by
            // trimCard, bind, then mark visible only for the top card.
            holder.onVisibilityChanged(false);
            holder.onRecycle();
            holder.getSwipeView().setVisibility(VISIBLE);
            adapter.bindViewHolder(holder, position);
            if (position == 0) {
                holder.onVisibilityChanged(true);
            }
        }
    }

    private CardViewHolder getCardHolder(int position) {
        // Out-of-range positions yield null instead of throwing; negative ones are not checked.
        if (position >= viewHolders.size()) {
            return null;
        }
        return viewHolders.get(position);
    }

    private void trimCard(int position) {
        if (adapter == null)
            return;
        // Above two holders the extra card is removed; with two or fewer it is only made
        // invisible, keeping the views for later rebinding.
        if (adapter.getItemCount() < viewHolders.size() && viewHolders.size() > 2) {
            removeCard(position);
        } else if (adapter.getItemCount() < viewHolders.size() && viewHolders.size() <= 2) {
            hideCard(position);
        }
    }

    private void hideCard(int position) {
        CardViewHolder viewHolder = getCardHolder(position);
        if (viewHolder != null) {
            viewHolder.getSwipeView().setVisibility(INVISIBLE);
        }
    }

    private LayoutParams getLayoutParamsWithSwipeOptions() {
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        params.gravity = swipeOptions.getCardGravity();
        return params;
    }

    private void updateVisibility(boolean isVisible) {

        if (adapter == null) {
            return;
        }

        // Holders past the item count get no visibility call.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            updateVisibility(isVisible, i);
        }
    }

    private void updateVisibility(boolean isVisible, int position) {
        CardViewHolder holder = getCardHolder(position);
        if (holder != null) {
            if (isVisible && position == 0)
                holder.onVisibilityChanged(true);
            else
                holder.onVisibilityChanged(false);
        }
    }
}
