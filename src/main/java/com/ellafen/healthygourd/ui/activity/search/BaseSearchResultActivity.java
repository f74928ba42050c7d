/*
 * Abstract base for the screen that shows search results. Subclasses supply a Builder holding the
 * result fragments, their tab titles, the search content and an offset limit, and initView keeps
 * it in the protected builder field for later use. Subclasses also decide how a finished search
 * string is saved to history.
 */
package com.ellafen.healthygourd.ui.activity.search;

import com.ellafen.healthygourd.base.BaseActivity;

import java.util.List;

/**
 * 展示搜索之后的结果界面
 */
public abstract class BaseSearchResultActivity extends BaseActivity {
    protected Builder builder;

    /**
     * Plain holder with no validation: mList and mTitles come only from the constructor or
     * setters, and nothing here checks that they have the same length.
     */
    public static class Builder {
        public void setSearchContent(SearchHistoryFun.SearchContent searchContent) {
            this.searchContent = searchContent;
        }

        private SearchHistoryFun.SearchContent searchContent;
        private int offsetLimit;


        public int getOffsetLimit() {
            return offsetLimit;
        }

        public void setOffsetLimit(int offsetLimit) {
            this.offsetLimit = offsetLimit;
        }

        public Builder(List<BaseSearchResultFragment> mList, String[] mTitles) {
            this.mList = mList;
            this.mTitles = mTitles;
        }

        private List<BaseSearchResultFragment> mList;
        private String[] mTitles;

        public List<BaseSearchResultFragment> getmList() {
            return mList;
        }

        public void setmList(List<BaseSearchResultFragment> mList) {
            this.mList = mList;
        }

        public String[] getTitles() {
            return mTitles;
        }

        public SearchHistoryFun.SearchContent getSearchContent() {
            return searchContent;
        }

        public void setTitles(String[] mtitles) {
            this.mTitles = mtitles;
        }
    }

    @Override
    public void initView() {
        // This is the only assignment of builder, so subclass code that reads it before initView
        // runs sees null.
        builder = initBuilder();
    }

    /**
     * 初始化 Builder
     */
    protected abstract Builder initBuilder();

    /**
     * 存储这次的搜索数据
     */
    public abstract void saveHistorySearch(String msg);

}
