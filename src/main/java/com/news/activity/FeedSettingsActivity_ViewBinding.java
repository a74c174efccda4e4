package com.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.news.R;

/**
 * Binds the feed list, the toolbar and the Done text. There are no click methods; the activity
 * sets the Done listener itself.
 */
public class FeedSettingsActivity_ViewBinding implements Unbinder {
  private FeedSettingsActivity target;

  @UiThread
  public FeedSettingsActivity_ViewBinding(FeedSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedSettingsActivity_ViewBinding(FeedSettingsActivity target, View source) {
    this.target = target;

    target.listFeeds = Utils.findRequiredViewAsType(source, R.id.list_feeds, "field 'listFeeds'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.menuDoneTV = Utils.findRequiredViewAsType(source, R.id.menuDoneTV, "field 'menuDoneTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFeeds = null;
    target.toolbar = null;
    target.menuDoneTV = null;
  }
}
