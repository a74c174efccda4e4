/*
 * Turns touch gestures on the feed list into adapter calls. ItemTouchHelper asks this class for
 * movement flags, which allow only vertical drags, and then reports each step of a drag as a pair
 * of from and to positions.
 */
package com.news.adapters.feedAdapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets rows be dragged up and down and passes every move to the adapter. Swiping is off, and so is
 * the long-press drag, because FeedListAdapter starts drags from the row's handle.
 */
public class FeedItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Receives every move; set once in the constructor.
     */
    private final FeedItemTouchHelperAdapter mAdapter;

    public FeedItemTouchHelperCallback(FeedItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down for drag and 0 for swipe, so no swipe direction is allowed for any row.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so the adapter must really
        // have moved the item by then.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
