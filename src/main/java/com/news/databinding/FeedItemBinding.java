/*
 * Connects one feed row to a Feed object. Construction captures the row's views once, setFeed
 * stores the feed and marks it dirty, and a later executeBindings pass copies the feed's title and
 * logo URL into the text and image views. The setters, invalidateAll, hasPendingBindings and
 * executeBindings share the dirty bits in mDirtyFlags under the instance lock. Every static
 * inflate and bind path ends in the constructor.
 */
package com.news.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.news.BR;
import com.news.R;
import com.news.database.Feed;

public class FeedItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_feedDrag, 3);
    }
    // views
    public final android.widget.ImageView btnFeedDrag;
    public final android.widget.ImageView ivFeedItemImage;
    @NonNull
    public final android.widget.LinearLayout llFeedItem;
    @NonNull
    public final com.news.view.AppTextView tvFeedItemTitle;
    // variables
    private Feed mFeed;
    // bit 0: feed changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public FeedItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the root's view tree into a 4-slot array, and each cast below reads the slot its
        // view was given, so the numbers must stay in step with the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnFeedDrag = (android.widget.ImageView) bindings[3];
        this.ivFeedItemImage = (android.widget.ImageView) bindings[1];
        this.ivFeedItemImage.setTag(null);
        this.llFeedItem = (android.widget.LinearLayout) bindings[0];
        this.llFeedItem.setTag(null);
        this.tvFeedItemTitle = (com.news.view.AppTextView) bindings[2];
        this.tvFeedItemTitle.setTag(null);
        // Stores this binding on the root view, so it can be looked up from the view later.
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills the views even if setFeed is never
        // called; the title and image then receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending feed bit is dropped; 0x2 alone still
                // passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a setter or invalidateAll ran since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.feed, so generic callers can tell whether this layout has the
     * variable; a non-Feed value for that id fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case BR.feed :
                setFeed((Feed) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
        }

    public void setFeed(@Nullable Feed Feed) {
        this.mFeed = Feed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Views are not touched here: the rebind is only scheduled, so several setFeed calls
        // before it runs give one pass.
        notifyPropertyChanged(BR.feed);
        super.requestRebind();
    }
    @Nullable
    public Feed getFeed() {
        return mFeed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observed fields are registered, so a field change never schedules a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setFeed that arrives during the pass sets
        // its bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String FeedTitle = null;
        java.lang.String FeedLogoUrl = null;

        // Example: after the constructor and one setFeed the flags are 0x3; 0x3 & 0x3 is non-zero,
        // so both values are read and applied, and hasPendingBindings then returns false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (mFeed != null) {
                    // read Feed.title
                    FeedTitle = mFeed.getTitle();
                    // read Feed.logo_url
                    FeedLogoUrl = mFeed.getLogo_url();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.news.adapters.feedAdapter.FeedListAdapter.loadImage(this.ivFeedItemImage, FeedLogoUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeedItemTitle, FeedTitle);
        }
    }
    @NonNull
    public static FeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FeedItemBinding>inflate(inflater, com.news.R.layout.feed_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FeedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.news.R.layout.feed_item, null, false), bindingComponent);
    }
    @NonNull
    public static FeedItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FeedItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout fails here, before any cast is tried.
        if (!"layout/feed_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedItemBinding(bindingComponent, view);
    }
	/* flag mapping
        flag 0 (0x1L): feed
        flag 1 (0x2L): null
	flag mapping end*/
}
