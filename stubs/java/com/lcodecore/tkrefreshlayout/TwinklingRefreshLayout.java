// Stand-in for TwinklingRefreshLayout (com.lcodecore, was jcenter only, not served by Maven Central): only the members this app calls.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the list it wraps (its first child). A drag down while the list is at its top calls the listener's
 * onRefresh, a drag up while it is at its end calls onLoadMore, when the touch ends; taps and the list's own
 * scrolling reach the list. startRefresh()/startLoadMore() call the listener at once, on the calling (main)
 * thread. A disabled direction calls nothing. There is no header, footer or animation.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private float mDownY;
    /** The pull of the touch under way: 1 down at the top, -1 up at the end, 0 none (yet). */
    private int mPull;

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Follows a touch; true once it is a pull past the touch slop in an enabled direction at the list's edge. */
    private boolean pulling(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mPull = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mPull == 0 && getChildCount() > 0) {
            float dy = event.getY() - mDownY;
            if (Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                int direction = dy > 0 ? 1 : -1;
                if ((direction == 1 ? mEnableRefresh : mEnableLoadmore) && !getChildAt(0).canScrollVertically(-direction)) {
                    mPull = direction;
                }
            }
        }
        return mPull != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pulling(event);
    }

    /** A scrolling list asks this of its parents: they obey, this layout still watches for the pull at the list's edge. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pulling(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mPull != 0) {
            if (mPull == 1) {
                startRefresh();
            } else {
                startLoadMore();
            }
            mPull = 0;
        }
        return true;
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
