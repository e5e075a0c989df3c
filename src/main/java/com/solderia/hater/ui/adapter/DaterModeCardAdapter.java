/*
 * Feeds the swipe card view with user cards from an in-memory list of view models. getItemViewType
 * picks a card kind from each model's class. onCreateViewHolder inflates the matching binding and
 * wraps it in a card holder. onBindViewHolder casts the same model back to its concrete type to
 * bind it. Cards are only appended one at a time or all cleared at once. Dater cards get the
 * analytics tracker, card size and listener passed to the constructor; tutorial cards get only the
 * size and listener.
 */
package com.solderia.hater.ui.adapter;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solderia.hater.binding.DaterModeCardBinding;
import com.solderia.hater.binding.TutorialDaterModeCardBinding;
import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.ui.cards.TutorialUserDetailSwipeCard;
import com.solderia.hater.ui.cards.UserDetailSwipeCard;
import com.solderia.hater.ui.interfaces.DaterModeCardListener;
import com.solderia.hater.ui.viewmodels.TutorialUserDetailViewModel;
import com.solderia.hater.ui.viewmodels.UserDetailViewModel;
import com.solderia.hater.ui.viewmodels.UserViewModel;
import com.solderia.swipecardview.CardAdapter;
import com.solderia.swipecardview.CardViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to render swipe cards
 */
public class DaterModeCardAdapter extends CardAdapter<CardViewHolder> {

    /**
     * Values returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_DATER = 0;
    public static final int TYPE_TUTORIAL = 1;

    private List<UserViewModel> data;
    private final Point itemSize;
    private DaterModeCardListener listener;
    private final AnalyticsTracker analyticsService;

    public DaterModeCardAdapter(AnalyticsTracker analyticsService, Point itemSize, DaterModeCardListener listener) {
        this.data = new ArrayList<>();
        this.analyticsService = analyticsService;
        this.itemSize = itemSize;
        this.listener = listener;
    }

    public void addCard(UserViewModel model) {
        data.add(model);
        // Signals only the new last index, for example index 3 after a fourth card is added.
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
            case TYPE_DATER:
                // Inflated with attachToParent true, so the card view is added to parent during
                // this call.
                DaterModeCardBinding daterModeCardBinding = DaterModeCardBinding.inflate(inflater, parent, true);
                return new UserDetailSwipeCard(daterModeCardBinding, analyticsService, itemSize, listener);
            case TYPE_TUTORIAL:
                TutorialDaterModeCardBinding tutorialDaterModeCardBinding = TutorialDaterModeCardBinding.inflate(inflater, parent, true);
                return new TutorialUserDetailSwipeCard(tutorialDaterModeCardBinding, itemSize, listener);
            default:
                throw new IllegalArgumentException("Unsupported viewType:" + viewType);
        }
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // Uses the same class test as getItemViewType, so each holder gets the model type it was
        // created for.
        switch (getItemViewType(position)) {
            case TYPE_DATER:
                ((UserDetailSwipeCard) holder).onBind((UserDetailViewModel) getItemForPosition(position), position);
                break;
            case TYPE_TUTORIAL:
                ((TutorialUserDetailSwipeCard) holder).onBind((TutorialUserDetailViewModel) getItemForPosition(position), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any model that is not a UserDetailViewModel counts as a tutorial card and must be a
        // TutorialUserDetailViewModel, or the cast in onBindViewHolder throws ClassCastException.
        return getItemForPosition(position) instanceof UserDetailViewModel ? TYPE_DATER : TYPE_TUTORIAL;
    }

    public UserViewModel getItemForPosition(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
        return data.get(position);
    }
}
