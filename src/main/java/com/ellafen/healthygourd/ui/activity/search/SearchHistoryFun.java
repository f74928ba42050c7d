package com.ellafen.healthygourd.ui.activity.search;

/**
 * Callback for a clicked item, with a nested contract to add a word or clear all.
 */
public interface SearchHistoryFun<T> {

    interface SearchContent {

        void addSearch(String searchWord);

        void deleteAllContent();
    }

    public void clickTSearch(T t);

}
