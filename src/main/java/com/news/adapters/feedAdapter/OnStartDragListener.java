package com.news.adapters.feedAdapter;

import android.support.v7.widget.RecyclerView;

/**
 * Notified when the user starts dragging an item.
 */
public interface OnStartDragListener {

    /**
     * Called on touch-down of a row's drag handle, with that row's holder.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
