/*
 * Abstract result-page fragment, typed by K, that holds a SearchFun.SearchView<K> given by its
 * host and leaves refresh-by-query and load-more to subclasses.
 */
package com.ellafen.healthygourd.ui.activity.search;

import android.support.v4.app.Fragment;

public abstract class BaseSearchResultFragment<K> extends Fragment {
    /**
     * Null until setSearchView is called.
     */
    protected SearchFun.SearchView<K> searchView;

    public void setSearchView(SearchFun.SearchView<K> searchView) {
        this.searchView = searchView;
    }

    /**
     * 刷新当前页
     *
     * @param msg
     */
    public abstract void requestRefresh(String msg);

    /**
     * 加载更多数据
     */
    public abstract void requestMore();
}
