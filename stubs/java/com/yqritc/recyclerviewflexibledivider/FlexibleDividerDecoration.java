// Stand-in for RecyclerView-FlexibleDivider (com.yqritc, was jcenter only, not served by Maven Central): only the members this app calls.
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

/**
 * A divider between the items of a RecyclerView; HorizontalDividerItemDecoration draws it.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /** Gives the paint of the divider below the item at a position; its stroke width is the divider's height. */
    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }
}
