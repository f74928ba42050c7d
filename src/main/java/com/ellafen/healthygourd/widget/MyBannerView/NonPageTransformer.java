/*
 * A ViewPager page transformer whose transformPage leaves every page unchanged.
 */
package com.ellafen.healthygourd.widget.MyBannerView;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The page transformer that changes nothing; BaseTransformer's default.
 */
public class NonPageTransformer implements ViewPager.PageTransformer {

    /**
     * The class has no state, so this one shared instance serves as BaseTransformer's default.
     */
    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
