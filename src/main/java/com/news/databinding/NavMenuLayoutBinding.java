/*
 * Gives direct references to the navigation menu's views: two headers with settings buttons, the
 * my-feeds and bookmarks entries with their containers and icons, and the feeds RecyclerView. No
 * expression fills any view, so executeBindings only clears the dirty state, and mDirtyFlags just
 * records whether a pass is still pending. setVariable accepts the handlers id without storing
 * anything. Instances come from the static inflate and bind methods, which all end in the
 * constructor.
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

public class NavMenuLayoutBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Eleven id entries fill slots 1 to 11; slot 0 is left for the root, the only view found
        // through its binding tag rather than by id.
        sViewsWithIds.put(R.id.ll_navMenuHeader1, 1);
        sViewsWithIds.put(R.id.ib_settingsMyFeeds, 2);
        sViewsWithIds.put(R.id.ll_myFeedsContainer, 3);
        sViewsWithIds.put(R.id.ll_myFeeds, 4);
        sViewsWithIds.put(R.id.iv_myFeedsIcon, 5);
        sViewsWithIds.put(R.id.ll_bookmarksContainer, 6);
        sViewsWithIds.put(R.id.ll_bookmarks, 7);
        sViewsWithIds.put(R.id.iv_bookmarksIcon, 8);
        sViewsWithIds.put(R.id.ll_navMenuHeader2, 9);
        sViewsWithIds.put(R.id.ib_settingsAllFeeds, 10);
        sViewsWithIds.put(R.id.list_feeds, 11);
    }
    // views
    @NonNull
    private final com.news.view.CellLinearLayoutView cellLayoutView;
    @NonNull
    public final android.widget.ImageButton ibSettingsAllFeeds;
    @NonNull
    public final android.widget.ImageButton ibSettingsMyFeeds;
    @NonNull
    public final android.widget.ImageView ivBookmarksIcon;
    @NonNull
    public final android.widget.ImageView ivMyFeedsIcon;
    @NonNull
    public final android.support.v7.widget.RecyclerView listFeeds;
    @NonNull
    public final android.widget.LinearLayout llBookmarks;
    @NonNull
    public final android.widget.FrameLayout llBookmarksContainer;
    @NonNull
    public final android.widget.LinearLayout llMyFeeds;
    @NonNull
    public final android.widget.FrameLayout llMyFeedsContainer;
    @NonNull
    public final android.widget.LinearLayout llNavMenuHeader1;
    @NonNull
    public final android.widget.LinearLayout llNavMenuHeader2;
    /**
     * Begins with every bit set, so a pass counts as pending even before the constructor's
     * invalidateAll; bit 1 (0x2) is the only flag this layout uses.
     */
    private long mDirtyFlags = -1L;

    public NavMenuLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots, one for each id entry plus the root; each cast below reads the slot that
        // sViewsWithIds gave its id, so the two must change together.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ibSettingsAllFeeds = (android.widget.ImageButton) bindings[10];
        this.ibSettingsMyFeeds = (android.widget.ImageButton) bindings[2];
        this.ivBookmarksIcon = (android.widget.ImageView) bindings[8];
        this.ivMyFeedsIcon = (android.widget.ImageView) bindings[5];
        this.listFeeds = (android.support.v7.widget.RecyclerView) bindings[11];
        this.llBookmarks = (android.widget.LinearLayout) bindings[7];
        this.llBookmarksContainer = (android.widget.FrameLayout) bindings[6];
        this.llMyFeeds = (android.widget.LinearLayout) bindings[4];
        this.llMyFeedsContainer = (android.widget.FrameLayout) bindings[3];
        this.llNavMenuHeader1 = (android.widget.LinearLayout) bindings[1];
        this.llNavMenuHeader2 = (android.widget.LinearLayout) bindings[9];
        this.cellLayoutView = (com.news.view.CellLinearLayoutView) bindings[0];
        // Only the root is cleared here, because the other views were found by id and carry no
        // binding tag.
        this.cellLayoutView.setTag(null);
        setRootTag(root);
        // Schedules one pass even though nothing is bound; that pass clears the flag, after which
        // hasPendingBindings returns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 keeps the state non-zero until the scheduled pass runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass and again after each invalidateAll; no
            // setter in this class sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Returns true for handlers so callers see that variable as belonging to this layout.
            // Any other id returns false.
            case BR.handlers :
                // handlers are accepted but not bound to anything
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
        }

    public void setHandlers(@Nullable com.news.managers.NavMenuManager Handlers) {
    }
    @Nullable
    public com.news.managers.NavMenuManager getHandlers() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false and a field change never
        // schedules a pass.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the entire pass, because there are no bound views
        // to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static NavMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and returns the binding for the inflated
        // root.
        return android.databinding.DataBindingUtil.<NavMenuLayoutBinding>inflate(inflater, com.news.R.layout.nav_menu_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NavMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root gets no layout params from a parent; bind
        // then checks the tag and wraps the view.
        return bind(inflater.inflate(com.news.R.layout.nav_menu_layout, null, false), bindingComponent);
    }
    @NonNull
    public static NavMenuLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavMenuLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout fails here before the constructor casts the mapped slots.
        if (!"layout/nav_menu_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavMenuLayoutBinding(bindingComponent, view);
    }
	/* flag mapping
        flag 1 (0x2L): null
	flag mapping end*/
}
