package com.calroto.atlas.adapters;

import android.support.v7.widget.RecyclerView;

/** Stand-in for the messaging UI kit (not served): a list adapter that names the item of a row. */
public interface AtlasBaseAdapter<T> {
    T getItem(RecyclerView.ViewHolder viewHolder);

    void refresh();
}
