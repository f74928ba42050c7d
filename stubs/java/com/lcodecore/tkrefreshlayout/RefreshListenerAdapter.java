// Stand-in for TwinklingRefreshLayout (com.lcodecore, was jcenter only, not served by Maven Central): only the members this app calls.
package com.lcodecore.tkrefreshlayout;

/**
 * Receives pull-down refresh and pull-up load-more from a TwinklingRefreshLayout; both do nothing by default.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
