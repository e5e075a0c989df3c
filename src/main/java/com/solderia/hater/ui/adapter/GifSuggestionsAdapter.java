/*
 * A list of search-term suggestions fed by updateList. Each row is a padded TextView, and a tap
 * sends the term at the holder's current position, with that position, to the listener.
 */
package com.solderia.hater.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderia.hater.ui.interfaces.ItemClickListener;
import com.solderia.hater.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of search-term suggestions; a tap hands the term on.
 */
public class GifSuggestionsAdapter extends RecyclerView.Adapter<GifSuggestionsAdapter.SuggestionViewHolder> {

    /**
     * updateList copies into this list, so the caller's list is not kept.
     */
    private final List<String> items = new ArrayList<>();
    private ItemClickListener<String> listener;

    public void setOnItemClickListener(ItemClickListener<String> listener) {
        this.listener = listener;
    }

    public void updateList(List<String> suggestions) {
        items.clear();
        items.addAll(suggestions);
        notifyDataSetChanged();
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 12 dp is converted to pixels, so the padding looks the same on any screen density.
        int padding = DisplayUtils.dpToPx(12);
        textView.setPadding(padding, padding, padding, padding);
        // Sized in sp, so the text follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return new SuggestionViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
        // The click handler is set again on every bind and reads the position only when tapped;
        // taps are ignored while no listener is set.
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClicked(items.get(adapterPosition), adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        SuggestionViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
