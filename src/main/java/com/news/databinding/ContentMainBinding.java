/*
 * Binds the content_main layout, exposing its views as fields and wiring the check-internet button
 * to the MainActivity supplied as handlers. setHandlers sets flag 0x1 and requests a rebind.
 * executeBindings then creates or reuses a single OnClickListenerImpl that points at that activity
 * and sets it on btnCheckInternet. bind accepts only views carrying the content_main layout tag.
 */
package com.news.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.news.BR;
import com.news.R;
import com.news.activity.MainActivity;

public class ContentMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        // The seven views found by id fill slots 2 to 8. Slot 0 (the root) and slot 1 (the button)
        // are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.swiperefresh, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.fab, 6);
        sViewsWithIds.put(R.id.emptyBookmarksTV, 7);
        sViewsWithIds.put(R.id.ll_internetError, 8);
    }
    // views
    public final android.widget.ImageButton btnCheckInternet;
    public final android.widget.TextView emptyBookmarksTV;
    public final android.support.design.widget.FloatingActionButton fab;
    public final android.support.v7.widget.RecyclerView list;
    public final com.news.view.MainLinearLayoutView llInternetError;
    private final com.news.view.CellLinearLayoutView mboundView0;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.Space space;
    public final com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout swiperefresh;
    // variables
    private MainActivity mHandlers;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentMainBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // 9 is the total slot count, indices 0 to 8, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnCheckInternet = (android.widget.ImageButton) bindings[1];
        this.btnCheckInternet.setTag(null);
        this.emptyBookmarksTV = (android.widget.TextView) bindings[7];
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[6];
        this.list = (android.support.v7.widget.RecyclerView) bindings[4];
        this.llInternetError = (com.news.view.MainLinearLayoutView) bindings[8];
        this.mboundView0 = (com.news.view.CellLinearLayoutView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.space = (android.widget.Space) bindings[5];
        this.swiperefresh = (com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll sets bit 0x2 while setHandlers sets 0x1. executeBindings tests the
                // mask 0x3, so either one causes the click listener to be set again.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Any other id returns false, so callers know the variable belongs elsewhere.
            case BR.handlers :
                // Any object that is not a MainActivity throws ClassCastException here.
                setHandlers((MainActivity) variable);
                break;
        default :
            variableSet = false;
            break;
        
        }
        return variableSet;
    }

    public void setHandlers(MainActivity Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // The bit is marked before the rebind request, so the pending pass sees the handler
            // change. The listener is only attached once executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handlers);
        super.requestRebind();
    }
    public MainActivity getHandlers() {
        return mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnCl = null;
        // Reads the field once, so a setHandlers call during this pass cannot mix two activities
        // in one binding.
        com.news.activity.MainActivity handlers = mHandlers;

        if ((dirtyFlags & 0x3L) != 0) {

                // With null handlers the listener stays null and the button's click listener is
                // removed. For example, setHandlers(null) sets 0x1, which matches 0x3, so
                // setOnClickListener(null) runs.
                if (handlers != null) {
                    // read handlers::onCheckInternetClick
                    androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnCheckInternet.setOnClickListener(androidViewViewOnCl);
        }
    }
    public static ContentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ContentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ContentMainBinding>inflate(inflater, com.news.R.layout.content_main, root, attachToRoot, bindingComponent);
    }
    public static ContentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ContentMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.news.R.layout.content_main, null, false), bindingComponent);
    }
    public static ContentMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ContentMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from content_main, whose root carries this tag.
        if (!"layout/content_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * A single instance is kept per binding and re-pointed by setValue on every rebind.
         */
        private MainActivity value;
        public OnClickListenerImpl setValue(MainActivity value) {
            this.value = value;
            // Returning null for a null activity makes the caller clear the listener instead of
            // installing one that would throw on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity's onCheckInternetClick.
            this.value.onCheckInternetClick(arg0); 
        }
    }
}
