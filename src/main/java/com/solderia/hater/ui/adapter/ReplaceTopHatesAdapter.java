/*
 * A topic list built on HateTopicListAdapter with no context or item size, so rows take their
 * height from the hate_topic_list_item_height dimension, and TopicHolder.bind sizes the pictures
 * from the screen width and row height. addItem appends a row at the end, and swapItems exchanges
 * two rows, notifying only the positions that changed.
 */
package com.solderia.hater.ui.adapter;

import android.view.ViewGroup;

import com.solderia.hater.models.HateTopic;

import java.util.Collections;
import java.util.List;

/**
 * The top hates with the new topic last; a tapped row trades places with the new topic.
 */
public class ReplaceTopHatesAdapter extends HateTopicListAdapter {

    public ReplaceTopHatesAdapter(List<HateTopic> topHates) {
        super(null, null);
        // The list is filled without a notify, which is fine before the adapter is attached.
        items.addAll(topHates);
    }

    public void addItem(HateTopic hateTopic) {
        items.add(hateTopic);
        notifyItemInserted(items.size() - 1);
    }

    public void swapItems(int from, int to) {
        // Collections.swap throws IndexOutOfBoundsException for an out-of-range position. Both
        // rows are then rebound; if from equals to, the same row is just rebound twice.
        Collections.swap(items, from, to);
        notifyItemChanged(from);
        notifyItemChanged(to);
    }

    @Override
    public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicHolder(parent.getContext(), parent.getResources().getDimensionPixelSize(
                com.solderia.hater.R.dimen.hate_topic_list_item_height));
    }
}
