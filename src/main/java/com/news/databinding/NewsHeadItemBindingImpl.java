/*
 * Binds a NewsHead to the standard headline row. setHead stores the item and sets dirty bit 0.
 * executeBindings later reads the date, headline and feed title and hands them, along with the
 * whole item for the image and background, to NewsHeadsAdapter's static helpers and a text setter.
 * Dirty state in mDirtyFlags is shared with invalidateAll and hasPendingBindings under the
 * instance lock, and the views captured in the constructor are passed up to NewsHeadItemBinding.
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

public class NewsHeadItemBindingImpl extends NewsHeadItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the inner container is found by id, in slot 5; slots 0 to 4 hold the other views.
        sViewsWithIds.put(R.id.ll_newsHeadMainContainer, 5);
    }
    // variables
    private NewsHead mHead;
    private long mDirtyFlags = -1L;

    public NewsHeadItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inside the this(...) argument because the constructor call must come
        // first in Java; the resulting array feeds the casts in the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewsHeadItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (com.news.view.AppTextView) bindings[4]
            , (com.news.view.AppTextView) bindings[3]
            , (com.news.view.AppTextView) bindings[2]
            );
        this.ivNewsHeadImage.setTag(null);
        this.llNewsHeadContainer.setTag(null);
        // This variant does have a date view, so clearing its tag here cannot hit null.
        this.tvNewsHeadDate.setTag(null);
        this.tvNewsHeadSource.setTag(null);
        this.tvNewsHeadTitle.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills the views even before setHead; with a
        // null head, every helper receives null.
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
            // ORs so a pending full-rebind bit survives; for example, 0x2 becomes 0x3.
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
            // Taking and clearing the flags under the lock means a setHead made during the pass
            // sets its bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long headCreated_at = null;
        java.lang.String headHead = null;
        java.lang.String headFeedTitle = null;
        // Read once into a local so every getter in this pass works on the same item, even if
        // mHead is replaced meanwhile.
        com.news.database.NewsHead head = mHead;
        com.news.database.Feed headFeed = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (head != null) {
                    // read head.created_at
                    headCreated_at = head.getCreated_at();
                    // read head.head
                    headHead = head.getHead();
                    // read head.feed
                    headFeed = head.getFeed();
                }
                // Checked on its own, so a head without a feed still shows its date and headline
                // while the source receives null.
                if (headFeed != null) {
                    // read head.feed.title
                    headFeedTitle = headFeed.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // loadImage and setBg receive the whole item, which may be null, rather than a single
            // field.
            com.news.adapters.NewsHeadsAdapter.loadImage(this.ivNewsHeadImage, head);
            com.news.adapters.NewsHeadsAdapter.setBg(this.llNewsHeadContainer, head);
            com.news.adapters.NewsHeadsAdapter.setDate(this.tvNewsHeadDate, headCreated_at);
            com.news.adapters.NewsHeadsAdapter.setSource(this.tvNewsHeadSource, headFeedTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsHeadTitle, headHead);
        }
    }
	/* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): null
	flag mapping end*/
}
