/*
 * Contract through which row drags are reported as adapter positions, so the list can reorder its
 * data.
 */
package com.news.adapters.feedAdapter;

/**
 * Receives the moves and dismissals reported by FeedItemTouchHelperCallback.
 */
public interface FeedItemTouchHelperAdapter {

    /**
     * Called each time a dragged row passes over another one.
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * Called with the adapter position of a swiped row.
     */
    void onItemDismiss(int position);
}
