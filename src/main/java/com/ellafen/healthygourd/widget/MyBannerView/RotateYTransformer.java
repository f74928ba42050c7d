/*
 * Rotates each page of a ViewPager about its vertical axis as it scrolls, using mMaxRotate degrees
 * (default 10) at full offset. Pages more than one page away keep that full rotation. The pivot is
 * at the page's vertical centre and at its right edge for pages left of centre, its left edge for
 * pages to the right.
 */
package com.ellafen.healthygourd.widget.MyBannerView;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class RotateYTransformer extends BaseTransformer {

    private static final float DEFAULT_MAX_ROTATE = 10;

    private float mMaxRotate = DEFAULT_MAX_ROTATE;

    public RotateYTransformer() {
    }

    /**
     * The second transformer is stored in the base class field mPageTransformer. The float-only
     * constructor fills it with NonPageTransformer.INSTANCE.
     */
    public RotateYTransformer(float maxRotate, ViewPager.PageTransformer pageTransformer) {
        mMaxRotate = maxRotate;
        mPageTransformer = pageTransformer;
    }

    public RotateYTransformer(float maxRotate) {
        this(maxRotate, NonPageTransformer.INSTANCE);
    }

    public RotateYTransformer(ViewPager.PageTransformer pageTransformer) {
        this(DEFAULT_MAX_ROTATE, pageTransformer);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void pageTransform(View page, float position) {
        page.setPivotY(page.getHeight() / 2);
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setRotationY(1 * mMaxRotate);
            page.setPivotX(page.getWidth());

        } else if (position <= 1) { // [-1,1]
            // The angle is proportional to the offset. Position -0.5 gives 0.5 × 10 = 5 degrees,
            // and 0.3 gives -3 degrees.
            page.setRotationY(-position * mMaxRotate);
            if (position < 0) {  // [-1,0)
                page.setPivotX(page.getWidth() * (0.5f * (-position) + 0.5f));
                page.setPivotX(page.getWidth());
            } else { // [0,1]
                page.setPivotX(page.getWidth() * 0.5f * (1 - position));
                page.setPivotX(0);
            }

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setRotationY(-1 * mMaxRotate);
            page.setPivotX(0);
        }
    }
}
