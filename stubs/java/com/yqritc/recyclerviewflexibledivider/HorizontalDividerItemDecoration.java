// Stand-in for RecyclerView-FlexibleDivider (com.yqritc, was jcenter only, not served by Maven Central): only the members this app calls.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a horizontal line below every item but the last: a colour and size (px) from the Builder, or the paint
 * and margins (px) the providers give for the item's position. Items are offset by the divider's height.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    /** Gives the left and right insets (px) of the divider below the item at a position. */
    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    private final Builder mBuilder;

    private HorizontalDividerItemDecoration(Builder builder) {
        mBuilder = builder;
    }

    private Paint paint(int position, RecyclerView parent) {
        if (mBuilder.mPaintProvider != null) {
            return mBuilder.mPaintProvider.dividerPaint(position, parent);
        }
        Paint paint = new Paint();
        paint.setColor(mBuilder.mColor);
        paint.setStrokeWidth(mBuilder.mSize);
        return paint;
    }

    private int left(int position, RecyclerView parent) {
        return mBuilder.mMarginProvider != null ? mBuilder.mMarginProvider.dividerLeftMargin(position, parent) : mBuilder.mLeftMargin;
    }

    private int right(int position, RecyclerView parent) {
        return mBuilder.mMarginProvider != null ? mBuilder.mMarginProvider.dividerRightMargin(position, parent) : mBuilder.mRightMargin;
    }

    /**
     * The stub takes the adapter's final position as the last item; the library also counts grid
     * spans and reversed layouts when it decides which items get no divider.
     */
    private boolean isLast(int position, RecyclerView parent) {
        return parent.getAdapter() == null || position >= parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || isLast(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, 0, (int) Math.ceil(paint(position, parent).getStrokeWidth()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isLast(position, parent)) {
                continue;
            }
            Paint paint = paint(position, parent);
            float y = child.getBottom() + child.getTranslationY() + paint.getStrokeWidth() / 2f;
            paint.setStyle(Paint.Style.STROKE);
            c.drawLine(child.getLeft() + left(position, parent), y, child.getRight() - right(position, parent), y, paint);
        }
    }

    public static class Builder {

        private final Context mContext;
        /**
         * With no color or paint set, this stub draws a fixed light grey line, unlike the library,
         * which by default draws the theme's list divider drawable.
         */
        private int mColor = Color.rgb(221, 221, 221);
        private int mSize = 2;
        private int mLeftMargin;
        private int mRightMargin;
        private PaintProvider mPaintProvider;
        private MarginProvider mMarginProvider;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder color(int color) {
            mColor = color;
            return this;
        }

        /** The divider's height in px. */
        public Builder size(int size) {
            mSize = size;
            return this;
        }

        public Builder margin(int leftMargin, int rightMargin) {
            mLeftMargin = leftMargin;
            mRightMargin = rightMargin;
            return this;
        }

        public Builder paintProvider(PaintProvider provider) {
            mPaintProvider = provider;
            return this;
        }

        public Builder marginProvider(MarginProvider provider) {
            mMarginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
