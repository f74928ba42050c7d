package com.ellafen.healthygourd.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One button of a swipe menu: a title drawn over a background, with a width in pixels and a
 * title size in sp.
 */
public class SwipeMenuItem {

    private Context mContext;
    private String title;
    private int titleSize;
    private int titleColor;
    private Drawable background;
    /**
     * Width must be set, because it becomes the item's layout width in pixels and 0 leaves the
     * item invisible. When unset, the title colour is 0, which is fully transparent.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    /**
     * Takes a drawable or colour resource id.
     */
    public void setBackground(int resId) {
        // Resolved at once with this item's context.
        background = ContextCompat.getDrawable(mContext, resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
