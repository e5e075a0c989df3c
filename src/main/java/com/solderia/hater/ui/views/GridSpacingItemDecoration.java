/*
 * Gives each cell left = spacing - column * spacing / spanCount and right = (column + 1) * spacing
 * / spanCount, so the outer edges and every inner gap equal spacing. Example: spanCount 3 and
 * spacing 30 give columns 0, 1 and 2 the pairs 30/10, 20/20 and 10/30, and adjacent sides add up
 * to 30.
 */
package com.solderia.hater.ui.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even spacing between the cells of a grid with spanCount columns, and around its edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The position-based column assumes items fill rows in order; a staggered grid uses the
        // real span index instead.
        int column = position % spanCount;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // A negative span index, meaning not yet laid out, keeps the position-based column.
            if (spanIndex >= 0) column = spanIndex;
        }
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets top spacing, while every row gets bottom spacing, so rows end up
        // exactly spacing apart.
        outRect.top = position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
