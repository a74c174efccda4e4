/*
 * Data-binding class for the splash layout. It locates the root, refresh button, progress bar and
 * error panel once from the inflated tree, then keeps the refresh button's click listener in step
 * with the handlers variable. Setters set bits in mDirtyFlags under the object lock and request a
 * rebind; a later executeBindings takes and clears those bits and applies the changes. Bit 0x1
 * marks handlers and 0x2 marks a full invalidate, and either one rebuilds the listener. Every
 * inflate overload ends in bind, which checks the root's layout tag before the constructor runs.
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
import com.news.activity.SplashActivity;

/**
 * Binding for activity_splash. Its only bound logic wires the refresh button to the handlers
 * activity.
 */
public class ActivitySplashBinding extends ViewDataBinding {

    /**
     * Null because this layout has no included bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        // Slot 0 (root) and slot 1 (btnRefresh) are found by tag, slots 2 and 3 by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.ll_internetError, 3);
    }
    // views
    public final android.widget.Button btnRefresh;
    public final com.news.view.MainLinearLayoutView llInternetError;
    private final com.news.view.MainLinearLayoutView mboundView0;
    public final android.widget.ProgressBar progressBar;
    // variables
    private SplashActivity mHandlers;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 4 slots: slots 0 and 1 by their binding tags, and slots 2 and 3 by the ids in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnRefresh = (android.widget.Button) bindings[1];
        // The button and the root were found by their binding tags, which are now cleared; only
        // setRootTag marks the root afterward.
        this.btnRefresh.setTag(null);
        this.llInternetError = (com.news.view.MainLinearLayoutView) bindings[3];
        this.mboundView0 = (com.news.view.MainLinearLayoutView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        setRootTag(root);
        // Makes the first executeBindings set the listener even if setHandlers is never called, in
        // which case the listener is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, which drops a pending 0x1; that does no harm
                // because executeBindings treats 0x1 and 0x2 alike under mask 0x3.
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
        // Any id other than BR.handlers returns false, so the caller knows the variable is not
        // bound here. A value that is not a SplashActivity fails the cast.
        boolean variableSet = true;
        switch(variableId) {
            case BR.handlers :
                setHandlers((SplashActivity) variable);
                break;
        default :
            variableSet = false;
            break;
        
        }
        return variableSet;
    }

    public void setHandlers(SplashActivity Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Marks handlers dirty. notifyPropertyChanged tells observers of this binding, and
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handlers);
        super.requestRebind();
    }
    public SplashActivity getHandlers() {
        return mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener androidViewViewOnCl = null;
        com.news.activity.SplashActivity handlers = mHandlers;

        // Mask 0x3 covers both a handlers change and a full invalidate.
        if ((dirtyFlags & 0x3L) != 0) {

                // One listener instance is kept and only its target is swapped. With null handlers
                // the listener stays null, and setOnClickListener(null) removes any earlier one.
                if (handlers != null) {
                    // read handlers::onRefreshClick
                    androidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnRefresh.setOnClickListener(androidViewViewOnCl);
        }
    }
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySplashBinding>inflate(inflater, com.news.R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }
    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySplashBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(com.news.R.layout.activity_splash, null, false), bindingComponent);
    }
    public static ActivitySplashBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySplashBinding bind(View view, DataBindingComponent bindingComponent) {
        // Inflating activity_splash sets the tag "layout/activity_splash_0" on its root; any other
        // view throws a RuntimeException that names the tag it found.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SplashActivity value;
        public OnClickListenerImpl setValue(SplashActivity value) {
            this.value = value;
            // Returns null for a null target, so the button gets no listener instead of one that
            // would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to onRefreshClick.
            this.value.onRefreshClick(arg0); 
        }
    }
}
