/*
 * Binds a NewsHead to a wider variant of the headline row. This variant has two views the base
 * class does not declare: its own date view and a view for the headline text. executeBindings
 * reads the date, headline, description and feed title and sends them to NewsHeadsAdapter helpers
 * and text setters; the description goes to tvNewsHeadTitle. Call order and state match
 * NewsHeadItemBindingImpl: setHead sets bit 0, invalidateAll sets bit 1, and one executeBindings
 * pass consumes both.
 */
package com.news.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.news.BR;
import com.news.R;
import com.news.database.NewsHead;

public class NewsHeadItemBindingSw720dpImpl extends NewsHeadItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the inner container is found by id, in slot 6; slots 0 to 5 hold the other views.
        sViewsWithIds.put(R.id.ll_newsHeadMainContainer, 6);
    }
    // views
    @NonNull
    private final com.news.view.AppTextView tvNewsHeadDateSw720dp;
    @NonNull
    private final com.news.view.AppTextView tvNewsHeadHeadSw720dp;
    // variables
    private NewsHead mHead;
    private long mDirtyFlags = -1L;

    public NewsHeadItemBindingSw720dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the six views that reach a field plus the id-mapped container in slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NewsHeadItemBindingSw720dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , null
            , (com.news.view.AppTextView) bindings[5]
            , (com.news.view.AppTextView) bindings[4]
            );
        this.ivNewsHeadImage.setTag(null);
        this.llNewsHeadContainer.setTag(null);
        this.tvNewsHeadDateSw720dp = (com.news.view.AppTextView) bindings[2];
        this.tvNewsHeadDateSw720dp.setTag(null);
        this.tvNewsHeadHeadSw720dp = (com.news.view.AppTextView) bindings[3];
        this.tvNewsHeadHeadSw720dp.setTag(null);
        this.tvNewsHeadSource.setTag(null);
        this.tvNewsHeadTitle.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills all six views even if setHead is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case BR.head :
                setHead((NewsHead) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
        }

    @Override
    public void setHead(@Nullable NewsHead Head) {
        this.mHead = Head;
        synchronized(this) {
            // ORs so a pending full-rebind bit survives; for example, 0x2 becomes 0x3 and the next
            // pass applies both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.head);
        super.requestRebind();
    }
    @Nullable
    public NewsHead getHead() {
        return mHead;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setHead made during the pass schedule a fresh one
            // instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Long headCreated_at = null;
        java.lang.String headHead = null;
        java.lang.String headDescription = null;
        java.lang.String headFeedTitle = null;
        // A local copy keeps all reads in this pass on one item.
        com.news.database.NewsHead head = mHead;
        com.news.database.Feed headFeed = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (head != null) {
                    // read head.created_at
                    headCreated_at = head.getCreated_at();
                    // read head.head
                    headHead = head.getHead();
                    // read head.description
                    headDescription = head.getDescription();
                    // read head.feed
                    headFeed = head.getFeed();
                }
                // A head with no feed still fills the date, headline and description, while the
                // source receives null.
                if (headFeed != null) {
                    // read head.feed.title
                    headFeedTitle = headFeed.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.news.adapters.NewsHeadsAdapter.loadImage(this.ivNewsHeadImage, head);
            com.news.adapters.NewsHeadsAdapter.setBg(this.llNewsHeadContainer, head);
            // The date goes to the private view, so reading the public tvNewsHeadDate from outside
            // gives null in this variant.
            com.news.adapters.NewsHeadsAdapter.setDate(this.tvNewsHeadDateSw720dp, headCreated_at);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsHeadHeadSw720dp, headHead);
            com.news.adapters.NewsHeadsAdapter.setSource(this.tvNewsHeadSource, headFeedTitle);
            // Example: an item with headline A and description B shows A in tvNewsHeadHeadSw720dp
            // and B in tvNewsHeadTitle.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsHeadTitle, headDescription);
        }
    }
	/* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): null
	flag mapping end*/
}
