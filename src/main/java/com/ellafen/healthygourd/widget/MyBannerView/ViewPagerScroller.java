package com.ellafen.healthygourd.widget.MyBannerView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Scroller that gives every page change of a ViewPager the same duration, so the banner's
 * automatic advances glide slowly instead of snapping.
 */
public class ViewPagerScroller extends Scroller {

    /**
     * Milliseconds, used for every page change.
     */
    private int mScrollDuration = 1000;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is ignored, so a page change after a swipe is released also takes
        // mScrollDuration.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    /**
     * ViewPager keeps its Scroller in the private field mScroller and offers no setter, so this
     * scroller is put there by reflection. On failure the pager keeps its own scroller.
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // The name must match ViewPager's private field; otherwise NoSuchFieldException is
            // caught and logged.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
