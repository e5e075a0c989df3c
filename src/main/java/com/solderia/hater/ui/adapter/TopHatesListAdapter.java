package com.solderia.hater.ui.adapter;

import android.content.Context;
import android.graphics.Point;

import com.solderia.hater.models.HateTopic;
import com.solderia.hater.ui.interfaces.ItemClickListener;

/**
 * The top hates rows: the same rows as the hate and love pages.
 */
public class TopHatesListAdapter extends HateTopicListAdapter {

    public TopHatesListAdapter(Context context, Point itemSize) {
        super(context, itemSize);
    }

    public void setOnItemClickListener(ItemClickListener<HateTopic> listener) {
        setItemClickListener(listener);
    }
}
