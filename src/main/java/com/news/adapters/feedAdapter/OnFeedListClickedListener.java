/*
 * Callbacks from the drawer list for a feed row, the my-feeds row and the bookmarks row.
 */
package com.news.adapters.feedAdapter;

/**
 * Notified when a row of the navigation drawer is tapped.
 */
public interface OnFeedListClickedListener {

    /**
     * Called with the tapped feed's id as a string.
     */
    void onFeedItemClick(String feedId);

    void onMyFeedsClick();

    void onBookmarksClicked();
}
