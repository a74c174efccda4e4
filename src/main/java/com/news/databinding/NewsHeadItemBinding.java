/*
 * Declares the views common to every variant of the news headline row, along with the abstract
 * setHead setter that each variant implements. A concrete subclass resolves its own views and
 * passes them up through the protected constructor. The static inflate and bind methods all hand
 * the news_head_item layout id to the data binding library, which builds the matching subclass, so
 * callers only see this type.
 */
package com.news.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.news.database.NewsHead;

public abstract class NewsHeadItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView ivNewsHeadImage;
    @NonNull
    public final android.widget.LinearLayout llNewsHeadContainer;
    @NonNull
    public final android.widget.LinearLayout llNewsHeadMainContainer;
    /**
     * Nullable because a variant may lack this view: NewsHeadItemBindingSw720dpImpl passes null,
     * so callers must check before using it.
     */
    @Nullable
    public final com.news.view.AppTextView tvNewsHeadDate;
    @NonNull
    public final com.news.view.AppTextView tvNewsHeadSource;
    @NonNull
    public final com.news.view.AppTextView tvNewsHeadTitle;

    /**
     * Only subclasses call this, after taking each view from their mapped bindings array; both
     * shown subclasses pass 0 for localFieldCount, since they observe no fields.
     */
    protected NewsHeadItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root_, int localFieldCount
        , @NonNull android.widget.ImageView ivNewsHeadImage
        , @NonNull android.widget.LinearLayout llNewsHeadContainer
        , @NonNull android.widget.LinearLayout llNewsHeadMainContai
        , @Nullable com.news.view.AppTextView tvNewsHeadDate
        , @NonNull com.news.view.AppTextView tvNewsHeadSource
        , @NonNull com.news.view.AppTextView tvNewsHeadTitle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivNewsHeadImage = ivNewsHeadImage;
        this.llNewsHeadContainer = llNewsHeadContainer;
        this.llNewsHeadMainContainer = llNewsHeadMainContai;
        this.tvNewsHeadDate = tvNewsHeadDate;
        this.tvNewsHeadSource = tvNewsHeadSource;
        this.tvNewsHeadTitle = tvNewsHeadTitle;
    }
    /**
     * Both shown implementations store the item, set dirty bit 0 and schedule a pass; a null item
     * leaves every bound view fed with null values.
     */
    public abstract void setHead(@Nullable NewsHead Head);

    @NonNull
    public static NewsHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsHeadItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewsHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NewsHeadItemBinding>inflate(inflater, com.news.R.layout.news_head_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewsHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Even the parentless overload goes through DataBindingUtil, because this abstract class
        // cannot construct itself and the library must pick the subclass.
        return android.databinding.DataBindingUtil.<NewsHeadItemBinding>inflate(inflater, com.news.R.layout.news_head_item, null, false, bindingComponent);
    }
    @NonNull
    public static NewsHeadItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The library picks the subclass from the layout id and the view's tag; the cast holds
        // because each subclass extends this class.
        return (NewsHeadItemBinding)bind(bindingComponent, view, com.news.R.layout.news_head_item);
    }
}
