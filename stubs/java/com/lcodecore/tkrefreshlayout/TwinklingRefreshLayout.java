// Stand-in for TwinklingRefreshLayout (com.lcodecore, was jcenter only, not served by Maven Central): only the members this app calls.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the list it wraps. startRefresh()/startLoadMore() call the listener's onRefresh/onLoadMore at once, on
 * the calling (main) thread, unless that direction is disabled. There is no pull gesture, header or animation.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        mListener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        mEnableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        mEnableLoadmore = enableLoadmore;
    }

    public void startRefresh() {
        if (!mEnableRefresh || mListener == null) {
            return;
        }
        mListener.onRefresh(this);
    }

    public void startLoadMore() {
        if (!mEnableLoadmore || mListener == null) {
            return;
        }
        mListener.onLoadMore(this);
    }

    /** Ends a refresh; the stand-in shows no header, so there is nothing to hide. */
    public void finishRefreshing() {
    }

    /** Ends a load-more; the stand-in shows no footer, so there is nothing to hide. */
    public void finishLoadmore() {
    }
}
