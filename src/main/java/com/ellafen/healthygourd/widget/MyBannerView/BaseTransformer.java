package com.ellafen.healthygourd.widget.MyBannerView;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that first applies mPageTransformer (none by default) and then the
 * subclass's own pageTransform.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    protected ViewPager.PageTransformer mPageTransformer = NonPageTransformer.INSTANCE;

    @Override
    public void transformPage(View page, float position) {
        // A subclass may set mPageTransformer to null to skip it. It runs first, so pageTransform
        // wins for any property both set.
        if (mPageTransformer != null) {
            mPageTransformer.transformPage(page, position);
        }
        pageTransform(page, position);
    }

    protected abstract void pageTransform(View page, float position);
}
