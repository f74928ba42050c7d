package com.ellafen.healthygourd.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

/**
 * GridLayoutManager for a RecyclerView inside a ScrollView: it lays out and measures every row,
 * so the grid takes its full height and the outer view does the scrolling.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        // Vertical and not reversed, as set by the two-argument GridLayoutManager constructor.
        super(context, spanCount);
    }

    /**
     * While the RecyclerView is measured with an unbounded height (as a ScrollView measures its
     * child), the height counts as 0. The measuring layout pass then takes the space as infinite
     * and lays out every item; since API 23 the ScrollView's height would be passed as a hint and
     * only the items within it would be laid out.
     */
    @Override
    public int getHeight() {
        // In EXACTLY or AT_MOST mode the real height is returned, and only the rows that fit are
        // laid out, as usual.
        return getHeightMode() == View.MeasureSpec.UNSPECIFIED ? 0 : super.getHeight();
    }
}
