/*
 * Wires SettingsThemeActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view by id and assigns it to the activity field. For the four
 * theme rows, it also attaches a debounced click listener that calls the matching handler. Those
 * clickable views are kept here so that unbind can detach their listeners. unbind then clears
 * every bound field and may run only once.
 */
package com.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.news.R;
import com.news.view.AppTextView;
import com.news.view.AppToolbarView;
import com.news.view.CellLinearLayoutView;
import com.news.view.DividerView;
import com.news.view.MainLinearLayoutView;

public class SettingsThemeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private SettingsThemeActivity target;

  /**
   * Kept so that unbind can remove this row's listener after the activity's own field has been
   * cleared.
   */
  private View themeLightClickView;

  private View themeDarkClickView;

  private View themeSepiaClickView;

  private View themePaperClickView;

  @UiThread
  public SettingsThemeActivity_ViewBinding(SettingsThemeActivity target) {
    // Uses the window's decor view as the search root, so any view set by setContentView can be
    // found; this must run after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsThemeActivity_ViewBinding(final SettingsThemeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or holds a view of another type. The
    // quoted description names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppToolbarView.class);
    target.settingsThemeTitle = Utils.findRequiredViewAsType(source, R.id.tv_settingsThemeTitle, "field 'settingsThemeTitle'", AppTextView.class);
    // A clickable row is looked up once, cast for the field and reused for the listener. Its
    // description names both the field and the method it serves.
    view = Utils.findRequiredView(source, R.id.tv_settingsThemeLight, "field 'settingsThemeLight' and method 'onThemeLightClick'");
    target.settingsThemeLight = Utils.castView(view, R.id.tv_settingsThemeLight, "field 'settingsThemeLight'", AppTextView.class);
    themeLightClickView = view;
    // ButterKnife's debouncing listener drops further clicks until the first one has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThemeLightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsThemeDark, "field 'settingsThemeDark' and method 'onThemeDarkClick'");
    target.settingsThemeDark = Utils.castView(view, R.id.tv_settingsThemeDark, "field 'settingsThemeDark'", AppTextView.class);
    themeDarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThemeDarkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsThemeSepia, "field 'settingsThemeSepia' and method 'onThemeSepiaClick'");
    target.settingsThemeSepia = Utils.castView(view, R.id.tv_settingsThemeSepia, "field 'settingsThemeSepia'", AppTextView.class);
    themeSepiaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThemeSepiaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsThemePaper, "field 'settingsThemePaper' and method 'onThemePaperClick'");
    target.settingsThemePaper = Utils.castView(view, R.id.tv_settingsThemePaper, "field 'settingsThemePaper'", AppTextView.class);
    themePaperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThemePaperClick();
      }
    });
    target.settingsThemeLayout = Utils.findRequiredViewAsType(source, R.id.ll_settingsThemeLayout, "field 'settingsThemeLayout'", CellLinearLayoutView.class);
    target.settingsThemeMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_settingsThemeMainLayout, "field 'settingsThemeMainLayout'", MainLinearLayoutView.class);
    // The list follows the id order: separators.get(0) is separatorLayout1, up to get(3) for
    // separatorLayout4.
    target.separators = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.separatorLayout1, "field 'separators'", DividerView.class), 
        Utils.findRequiredViewAsType(source, R.id.separatorLayout2, "field 'separators'", DividerView.class), 
        Utils.findRequiredViewAsType(source, R.id.separatorLayout3, "field 'separators'", DividerView.class), 
        Utils.findRequiredViewAsType(source, R.id.separatorLayout4, "field 'separators'", DividerView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsThemeActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer holds the activity.
    this.target = null;

    target.toolbar = null;
    target.settingsThemeTitle = null;
    target.settingsThemeLight = null;
    target.settingsThemeDark = null;
    target.settingsThemeSepia = null;
    target.settingsThemePaper = null;
    target.settingsThemeLayout = null;
    target.settingsThemeMainLayout = null;
    target.separators = null;

    // Listeners are removed through the stored views, because the activity's own fields are
    // already null at this point.
    themeLightClickView.setOnClickListener(null);
    themeLightClickView = null;
    themeDarkClickView.setOnClickListener(null);
    themeDarkClickView = null;
    themeSepiaClickView.setOnClickListener(null);
    themeSepiaClickView = null;
    themePaperClickView.setOnClickListener(null);
    themePaperClickView = null;
  }
}
