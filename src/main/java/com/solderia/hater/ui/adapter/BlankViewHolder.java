/*
 * Holds an empty slot in the profile image row: the item view is resized to the given cell size,
 * and a tap anywhere on it is reported with the current adapter position.
 */
package com.solderia.hater.ui.adapter;

import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solderia.hater.ui.interfaces.ViewHolderClickListener;

/**
 * Holder for blank profile image entries
 */
final class BlankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final ViewHolderClickListener mListener;

    BlankViewHolder(View itemView, Point itemSize, ViewHolderClickListener listener) {
        super(itemView);
        // Requires the inflated view to already carry layout params; a null here throws before the
        // size is applied.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = itemSize.x;
        layoutParams.height = itemSize.y;
        itemView.setLayoutParams(layoutParams);
        mListener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The position can be RecyclerView.NO_POSITION during layout changes, so the listener has
        // to check for it.
        if (mListener != null) mListener.onClicked(v, getAdapterPosition());
    }
}
