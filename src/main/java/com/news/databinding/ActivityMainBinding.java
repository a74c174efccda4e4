/*
 * Binds the activity_main layout: the drawer, the main content container, the navigation view and
 * three included-layout bindings for the toolbar, the content and the nav menu. It has no
 * variables of its own. Its dirty-flag word only records invalidation and changes reported by the
 * includes, and executeBindings simply runs each include's pending bindings. The constructor maps
 * views by slot index from the static include table, then invalidates everything.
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

public class ActivityMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static{
        // Six slots: 0 is the drawer, 1 the content container, 2 the navigation view. The includes
        // under slot 1 fill slots 3 and 4, and the one under slot 2 fills slot 5, matching the
        // constructor's casts.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"app_bar_main", "content_main"},
            new int[] {3, 4},
            new int[] {R.layout.app_bar_main, R.layout.content_main});
        sIncludes.setIncludes(2, 
            new String[] {"nav_menu_layout"},
            new int[] {5},
            new int[] {R.layout.nav_menu_layout});
        // No view is looked up by id; every view is reached through the include table or its
        // binding tag.
        sViewsWithIds = null;
    }
    // views
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    public final android.widget.LinearLayout llMainContent;
    public final NavMenuLayoutBinding navMenuLayout;
    private final android.support.design.widget.NavigationView mboundView2;
    public final ContentMainBinding mainLayout;
    public final AppBarMainBinding toolbarLayout;
    /**
     * All bits start set, so the binding reports pending work even before invalidateAll narrows
     * the flags.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observed local fields: the three includes, numbered 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.llMainContent = (android.widget.LinearLayout) bindings[1];
        this.llMainContent.setTag(null);
        this.mainLayout = (ContentMainBinding) bindings[4];
        this.mboundView2 = (android.support.design.widget.NavigationView) bindings[2];
        this.mboundView2.setTag(null);
        this.navMenuLayout = (NavMenuLayoutBinding) bindings[5];
        this.toolbarLayout = (AppBarMainBinding) bindings[3];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the bit that marks a general invalidation, then invalidates each
                // include separately, because each include keeps its own flags.
                mDirtyFlags = 0x8L;
        }
        toolbarLayout.invalidateAll();
        mainLayout.invalidateAll();
        navMenuLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding's own flags are set or any include still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (mainLayout.hasPendingBindings()) {
            return true;
        }
        if (navMenuLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // This layout declares no variables, so every id is rejected.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 are the toolbar, main and nav-menu includes. Only a BR._all change
        // marks a bit; other field ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayou((AppBarMainBinding) object, fieldId);
            case 1 :
                return onChangeMainLayout((ContentMainBinding) object, fieldId);
            case 2 :
                return onChangeNavMenuLayou((NavMenuLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayou(AppBarMainBinding toolbarLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMainLayout(ContentMainBinding mainLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNavMenuLayou(NavMenuLayoutBinding navMenuLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so changes made during this pass set fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The includes run in a fixed order: toolbar, then content, then nav menu.
        toolbarLayout.executePendingBindings();
        mainLayout.executePendingBindings();
        navMenuLayout.executePendingBindings();
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, com.news.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the result is a detached view.
        return bind(inflater.inflate(com.news.R.layout.activity_main, null, false), bindingComponent);
    }
    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from activity_main fails this tag check and throws.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar_layout
        flag 1 (0x2L): main_layout
        flag 2 (0x4L): navMenuLayout
        flag 3 (0x8L): null
    flag mapping end*/
}
