/*
 * Connects SettingsActivity's view fields and click handlers to the views under a root view, and
 * undoes that in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. Each view with a handler gets a DebouncingOnClickListener that calls the matching
 * activity method. Those views are also kept in fields here so that unbind can detach their
 * listeners. Some ids serve both a field and a handler, and some serve only a handler. The
 * remove-ads field and its click target use different ids.
 */
package com.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.news.R;
import com.news.view.AppTextView;
import com.news.view.AppToolbarView;
import com.news.view.CellLinearLayoutView;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call sees null and throws.
   */
  private SettingsActivity target;

  /**
   * Kept only so that unbind can remove the listeners; the activity never reads them.
   */
  private View langClickView;
  private View shareClickView;
  private View typeClickView;
  private View themeClickView;
  private View removeAdsClickView;
  private View purchaseRestoreClickView;
  private View rateClickView;
  private View problemClickView;
  private View feedbackClickView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches from the window's decor view, so every id must exist in the content set by
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw IllegalStateException when an id is missing. The quoted text
    // names the field or method for that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AppToolbarView.class);
    // ll_settingLang is looked up once and used both as the settingLangLayout field and as the
    // click target, so the cast is a separate step from the lookup.
    view = Utils.findRequiredView(source, R.id.ll_settingLang, "field 'settingLangLayout' and method 'onLangClick'");
    target.settingLangLayout = Utils.castView(view, R.id.ll_settingLang, "field 'settingLangLayout'", LinearLayout.class);
    langClickView = view;
    // The debouncing listener ignores further clicks until the main thread has posted back after
    // the first one, so a fast double tap runs onLangClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLangClick();
      }
    });
    // The divider needs no specific type, so it is bound as a plain View without a cast.
    target.settingLangDivider = Utils.findRequiredView(source, R.id.ll_settingLangDivider, "field 'settingLangDivider'");
    target.settingLang = Utils.findRequiredViewAsType(source, R.id.tv_settingLang, "field 'settingLang'", AppTextView.class);
    target.settingType = Utils.findRequiredViewAsType(source, R.id.tv_settingType, "field 'settingType'", AppTextView.class);
    target.settingTheme = Utils.findRequiredViewAsType(source, R.id.tv_settingTheme, "field 'settingTheme'", AppTextView.class);
    target.settingAd = Utils.findRequiredViewAsType(source, R.id.tv_settingAd, "field 'settingAd'", AppTextView.class);
    target.settingsVersion = Utils.findRequiredViewAsType(source, R.id.tv_settingsVersion, "field 'settingsVersion'", AppTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settingShare, "field 'settingShare' and method 'onShareClick'");
    target.settingShare = Utils.castView(view, R.id.tv_settingShare, "field 'settingShare'", AppTextView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // This field binds ll_settingsRemoveAdsMain, while the click handler below sits on
    // ll_settingsRemoveAds. Hiding the row and handling its taps therefore use two different
    // views.
    target.settingsRemoveAds = Utils.findRequiredViewAsType(source, R.id.ll_settingsRemoveAdsMain, "field 'settingsRemoveAds'", CellLinearLayoutView.class);
    // The type and theme rows have handlers but no fields, so only their click views are stored.
    view = Utils.findRequiredView(source, R.id.ll_settingType, "method 'onTypeClick'");
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settingTheme, "method 'onThemeClick'");
    themeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThemeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settingsRemoveAds, "method 'onRemoveAdsClick'");
    removeAdsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveAdsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsPurchaseRestore, "method 'onPurchaseRestoreClick'");
    purchaseRestoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchaseRestoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsRate, "method 'onRateClick'");
    rateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsProblem, "method 'onProblemClick'");
    problemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProblemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsFeedback, "method 'onFeedbackClick'");
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Clearing target before anything else makes a repeated call fail at once instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.toolbar = null;
    target.settingLangLayout = null;
    target.settingLangDivider = null;
    target.settingLang = null;
    target.settingType = null;
    target.settingTheme = null;
    target.settingAd = null;
    target.settingsVersion = null;
    target.settingShare = null;
    target.settingsRemoveAds = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping it reachable.
    langClickView.setOnClickListener(null);
    langClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    themeClickView.setOnClickListener(null);
    themeClickView = null;
    removeAdsClickView.setOnClickListener(null);
    removeAdsClickView = null;
    purchaseRestoreClickView.setOnClickListener(null);
    purchaseRestoreClickView = null;
    rateClickView.setOnClickListener(null);
    rateClickView = null;
    problemClickView.setOnClickListener(null);
    problemClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
  }
}
