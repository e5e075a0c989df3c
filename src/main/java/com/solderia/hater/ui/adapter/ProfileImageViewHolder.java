/*
 * Holds a filled slot in the profile image row. It resizes the item view to the given cell size
 * and keeps the image and delete button views for binding. Taps on the image are reported with the
 * current adapter position.
 */
package com.solderia.hater.ui.adapter;

import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solderia.hater.R;
import com.solderia.hater.ui.interfaces.ViewHolderClickListener;

/**
 * Holder for profile picture entries
 */
final class ProfileImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final ImageView mImage;
    final ImageView mDeleteButton;
    final ViewHolderClickListener mListener;

    ProfileImageViewHolder(View itemView, Point itemSize, ViewHolderClickListener listener) {
        super(itemView);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = itemSize.x;
        layoutParams.height = itemSize.y;
        itemView.setLayoutParams(layoutParams);
        mListener = listener;
        // Both lookups expect the ids image and deleteButton in the layout; if image is missing,
        // the setOnClickListener call below throws.
        mImage = (ImageView) itemView.findViewById(R.id.image);
        mDeleteButton = (ImageView) itemView.findViewById(R.id.deleteButton);
        // Only the image view takes the click, so taps elsewhere on the item are not reported.
        mImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The position can be RecyclerView.NO_POSITION during layout changes, so the listener has
        // to check for it.
        if (mListener != null) mListener.onClicked(v, getAdapterPosition());
    }
}
