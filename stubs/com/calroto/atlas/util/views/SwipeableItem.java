package com.calroto.atlas.util.views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.calroto.atlas.adapters.AtlasBaseAdapter;

/** Stand-in for the messaging UI kit (not served): swiping a list row left or right. */
public final class SwipeableItem {
    private SwipeableItem() {
    }

    /** Hands the swiped row's item and direction (ItemTouchHelper.LEFT/RIGHT) on, then re-reads the list. */
    public abstract static class OnSwipeListener<T> extends ItemTouchHelper.SimpleCallback {
        private AtlasBaseAdapter<T> baseAdapter;

        public OnSwipeListener() {
            super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        public void setBaseAdapter(AtlasBaseAdapter<T> baseAdapter) {
            this.baseAdapter = baseAdapter;
        }

        public abstract void onSwipe(T data, int swipeDir);

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            if (baseAdapter == null) return;
            T item = baseAdapter.getItem(viewHolder);
            if (item != null) onSwipe(item, direction);
            baseAdapter.refresh();
        }
    }
}
