package com.ellafen.healthygourd.widget.swipemenulistview;

/**
 * Fills the swipe menu of each row of a SwipeMenuListView.
 */
public interface SwipeMenuCreator {

    /**
     * Called once per created row view; reused rows keep their menu.
     */
    void create(SwipeMenu menu);
}
