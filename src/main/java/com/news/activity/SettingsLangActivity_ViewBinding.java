/*
 * Binds the toolbar and the two language options of SettingsLangActivity, with each option serving
 * as both a field and a debounced click target, and clears all of them in unbind.
 */
package com.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.news.R;
import com.news.view.AppTextView;

public class SettingsLangActivity_ViewBinding implements Unbinder {
  private SettingsLangActivity target;

  private View langRuClickView;
  private View langUaClickView;

  @UiThread
  public SettingsLangActivity_ViewBinding(SettingsLangActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsLangActivity_ViewBinding(final SettingsLangActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each option view is looked up once and used both as its field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_settingsLangRu, "field 'settingsLangRu' and method 'onLangRuClick'");
    target.settingsLangRu = Utils.castView(view, R.id.tv_settingsLangRu, "field 'settingsLangRu'", AppTextView.class);
    langRuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLangRuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsLangUa, "field 'settingsLangUa' and method 'onLangUaClick'");
    target.settingsLangUa = Utils.castView(view, R.id.tv_settingsLangUa, "field 'settingsLangUa'", AppTextView.class);
    langUaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLangUaClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsLangActivity target = this.target;
    // A second unbind finds target null and throws rather than touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.settingsLangRu = null;
    target.settingsLangUa = null;

    // Detaching the listeners drops the reference to the activity that each one captured.
    langRuClickView.setOnClickListener(null);
    langRuClickView = null;
    langUaClickView.setOnClickListener(null);
    langUaClickView = null;
  }
}
