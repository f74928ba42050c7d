/*
 * Declares a search callback taking the query text and a nested item-click view.
 */
package com.ellafen.healthygourd.ui.activity.search;

public interface SearchFun {
    interface SearchView<T> {
        void clickTSearch(T data);
    }

    public void search(String search);
}
