/*
 * Shows a list of Feed rows in a RecyclerView in one of three modes: drag-to-reorder,
 * toggle-selection, or tap-to-open. The mode comes from flags that setDragableList and
 * setSelectableList switch on, and onBindViewHolder reads them on every bind. Drag mode is checked
 * first, so it wins if both are set. Drags start through OnStartDragListener. The touch helper
 * then calls onItemMove, which reorders the same list object the caller passed in. Selection mode
 * changes the Feed objects' inMyFeed flag in place.
 */
package com.news.adapters.feedAdapter;

import android.app.Activity;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.news.R;
import com.news.database.Feed;
import com.news.databinding.FeedItemBinding;
import com.news.utils.AppUtils;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

public class FeedListAdapter extends RecyclerView.Adapter<FeedListAdapter.ItemViewHolder>
        implements FeedItemTouchHelperAdapter {

    /**
     * Held by reference, not copied: onItemMove reorders the caller's own list. getItemCount reads
     * its size, so a null list fails on the first layout pass.
     */
    private ArrayList<Feed> feedItems;
    private OnStartDragListener mDragStartListener;
    private OnFeedListClickedListener mListClickedListener;
    /**
     * Nothing in this class resets these flags to false.
     */
    private boolean isDragable;
    private boolean isSelectable;
    private Activity activity;

    public FeedListAdapter(Activity activity, ArrayList<Feed> feedItems,
                           OnStartDragListener dragStartListener,
                           OnFeedListClickedListener listClickedListener) {
        this.activity = activity;
        this.feedItems = feedItems;
        mDragStartListener = dragStartListener;
        mListClickedListener = listClickedListener;
    }

    /**
     * Swaps in the new reference and redraws every row, with no per-item change animation.
     */
    public void updateList(ArrayList<Feed> feedItems) {
        this.feedItems = feedItems;
        notifyDataSetChanged();
    }

    /**
     * The flag is read only in onBindViewHolder, so rows already on screen keep their old mode
     * until they are bound again.
     */
    public void setSelectableList() {
        isSelectable = true;
    }

    public void setDragableList() {
        isDragable = true;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        FeedItemBinding binding = FeedItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding.getRoot());
    }

    /**
     * Handles the imageUrl attribute in layouts. For an invalid url nothing is loaded and the view
     * is cleared, so a recycled view shows no image of another feed.
     */
    @BindingAdapter({"imageUrl"})
    public static void loadImage(ImageView view, String imageUrl) {
        if (AppUtils.isUrlValid(imageUrl))
            Picasso.with(view.getContext()).load(imageUrl).into(view);
        else {
            Picasso.with(view.getContext()).cancelRequest(view);
            view.setImageDrawable(null);
        }
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final Feed feedItem = feedItems.get(position);
        holder.binding.setFeed(feedItem);
        if (isDragable) {
            holder.binding.btnFeedDrag.setVisibility(View.VISIBLE);
            Drawable drawableDrag = ContextCompat.getDrawable(activity, R.drawable.ic_drag);
            drawableDrag.setColorFilter(ThemeUtil.getMainIconsColor(), PorterDuff.Mode.SRC_ATOP);
            holder.binding.btnFeedDrag.setImageDrawable(drawableDrag);
            holder.binding.btnFeedDrag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The drag starts as soon as the finger touches the handle, without a long
                    // press. Returning false lets the touch continue to other handlers.
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN)
                        mDragStartListener.onStartDrag(holder);

                    return false;
                }
            });
        } else if (isSelectable) {
            holder.binding.btnFeedDrag.setVisibility(View.VISIBLE);
            Drawable drawableCheck = ContextCompat.getDrawable(activity, R.drawable.ic_check);
            drawableCheck.setColorFilter(ThemeUtil.getMainIconsColor(), PorterDuff.Mode.SRC_ATOP);
            holder.binding.btnFeedDrag.setImageDrawable(drawableCheck);
            setItemSelectedBg(holder, feedItem);
            holder.binding.llFeedItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle writes straight into the shared Feed object and repaints this row
                    // directly, without notifying the adapter.
                    feedItem.setInMyFeed(!feedItem.getInMyFeed());
                    setItemSelectedBg(holder, feedItem);
                }
            });
        } else {
            // Ids are compared as strings: a feed with id 7 is highlighted only when the stored
            // current id is "7". Both branches set a color, so a recycled row never keeps another
            // row's highlight.
            if (PreferencesUtils.getCurrentFeedId().equals(Long.toString(feedItem.getId())))
                holder.binding.llFeedItem.setBackgroundColor(ThemeUtil.getCellSelectedBackgroundColor());
            else
                holder.binding.llFeedItem.setBackgroundColor(Color.TRANSPARENT);

            holder.binding.llFeedItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListClickedListener.onFeedItemClick(Long.toString(feedItem.getId()));
                }
            });
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the check icon's space, so the row layout does not shift
     * when it is toggled.
     */
    private void setItemSelectedBg(ItemViewHolder holder, Feed feedItem) {
        if (feedItem.getInMyFeed()) {
            holder.binding.btnFeedDrag.setVisibility(View.VISIBLE);
            holder.binding.llFeedItem.setBackgroundColor(ThemeUtil.getCellSelectedBackgroundColor());
        } else {
            holder.binding.btnFeedDrag.setVisibility(View.INVISIBLE);
            holder.binding.llFeedItem.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getItemCount() {
        return feedItems.size();
    }

    /**
     * Dismissing does nothing, so the list keeps every item.
     */
    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Exchanges the two entries and animates the move. For example, [A, B, C] moved from 0 to
        // 1 becomes [B, A, C].
        Collections.swap(feedItems, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        FeedItemBinding binding;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Recovers the binding from the view that onCreateViewHolder inflated.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
