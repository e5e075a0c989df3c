/*
 * Feeds the swipe card view with hate-topic cards from an in-memory list of view models.
 * getItemViewType picks hater or tutorial from each model's class. onCreateViewHolder inflates the
 * matching binding and wraps it in a card holder of the shared item size. onBindViewHolder casts
 * the model back to its concrete type to bind it. Cards are only appended one at a time or all
 * cleared at once.
 */
package com.solderia.hater.ui.adapter;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solderia.hater.binding.HaterModeCardBinding;
import com.solderia.hater.binding.TutorialHaterModeCardBinding;
import com.solderia.hater.ui.cards.HateTopicSwipeCard;
import com.solderia.hater.ui.cards.TutorialHateTopicSwipeCard;
import com.solderia.hater.ui.viewmodels.HateTopicDetailViewModel;
import com.solderia.hater.ui.viewmodels.HateTopicViewModel;
import com.solderia.hater.ui.viewmodels.TutorialHateTopicViewModel;
import com.solderia.swipecardview.CardAdapter;
import com.solderia.swipecardview.CardViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to render swipe cards
 */
public class HaterModeCardAdapter extends CardAdapter<CardViewHolder> {

    /**
     * Values returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_HATER = 0;
    public static final int TYPE_TUTORIAL = 1;

    private List<HateTopicViewModel> data;
    private final Point itemSize;

    public HaterModeCardAdapter(Point itemSize) {
        this.data = new ArrayList<>();
        this.itemSize = itemSize;
    }

    public void addCard(HateTopicViewModel model) {
        data.add(model);
        // Signals only the new last index, for example index 0 after the first card is added.
        notifyItemChanged(data.size() - 1);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HATER:
                // Inflated with attachToParent true, so the card view is added to parent during
                // this call.
                HaterModeCardBinding haterModeCardBinding = HaterModeCardBinding.inflate(inflater, parent, true);
                return new HateTopicSwipeCard(haterModeCardBinding, itemSize);
            case TYPE_TUTORIAL:
                TutorialHaterModeCardBinding tutorialHaterModeCardBinding = TutorialHaterModeCardBinding.inflate(inflater, parent, true);
                return new TutorialHateTopicSwipeCard(tutorialHaterModeCardBinding, itemSize);
            default:
                throw new IllegalArgumentException("Unsupported viewType:" + viewType);
        }
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // Uses the same class test as getItemViewType, so each holder gets the model type it was
        // created for.
        switch (getItemViewType(position)) {
            case TYPE_HATER:
                ((HateTopicSwipeCard) holder).onBind((HateTopicDetailViewModel) getItemForPosition(position), position);
                break;
            case TYPE_TUTORIAL:
                ((TutorialHateTopicSwipeCard) holder).onBind((TutorialHateTopicViewModel) getItemForPosition(position), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any model that is not a HateTopicDetailViewModel counts as a tutorial card and must be a
        // TutorialHateTopicViewModel, or the cast in onBindViewHolder throws ClassCastException.
        return getItemForPosition(position) instanceof HateTopicDetailViewModel ? TYPE_HATER : TYPE_TUTORIAL;
    }

    public HateTopicViewModel getItemForPosition(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
        return data.get(position);
    }

}
