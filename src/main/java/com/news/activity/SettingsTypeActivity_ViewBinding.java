/*
 * Wires the view fields and click handlers of SettingsTypeActivity to its inflated layout, in the
 * form that ButterKnife.bind uses. The constructor looks up each required view by id, casts it and
 * stores it on the activity. For the six font rows and the two size buttons it also keeps its own
 * reference and attaches a listener that forwards to the matching handler. unbind reverses this by
 * clearing the activity's fields and detaching those listeners, and it can succeed only once.
 */
package com.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.news.R;
import com.news.view.AppTextView;

public class SettingsTypeActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings. unbind sets it to null, and that null also marks the binding
   * as already cleared.
   */
  private SettingsTypeActivity target;

  /**
   * Own references to the clickable views, so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View robotoView;
  private View openSansView;
  private View arialView;
  private View tahomaView;
  private View verdanaView;
  private View robotoSlabView;
  private View sizeMinusView;
  private View sizePlusView;

  @UiThread
  public SettingsTypeActivity_ViewBinding(SettingsTypeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsTypeActivity_ViewBinding(final SettingsTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type. The quoted text
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.settingsTypeSizeTitle = Utils.findRequiredViewAsType(source, R.id.tv_settingsTypeSizeTitle, "field 'settingsTypeSizeTitle'", AppTextView.class);
    target.settingsTypeSize = Utils.findRequiredViewAsType(source, R.id.tv_settingsTypeSize, "field 'settingsTypeSize'", AppTextView.class);
    target.settingsType = Utils.findRequiredViewAsType(source, R.id.tv_settingsType, "field 'settingsType'", AppTextView.class);
    // Clickable views are found and cast in two steps so the same View can be kept and given a
    // listener. The description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.tv_settingsTypeRoboto, "field 'settingsTypeRoboto' and method 'onTypeRobotoClick'");
    target.settingsTypeRoboto = Utils.castView(view, R.id.tv_settingsTypeRoboto, "field 'settingsTypeRoboto'", AppTextView.class);
    robotoView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeRobotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsTypeOpenSans, "field 'settingsTypeOpenSans' and method 'onTypeOpenSansClick'");
    target.settingsTypeOpenSans = Utils.castView(view, R.id.tv_settingsTypeOpenSans, "field 'settingsTypeOpenSans'", AppTextView.class);
    openSansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeOpenSansClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsTypeArial, "field 'settingsTypeArial' and method 'onTypeArialClick'");
    target.settingsTypeArial = Utils.castView(view, R.id.tv_settingsTypeArial, "field 'settingsTypeArial'", AppTextView.class);
    arialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeArialClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsTypeTahoma, "field 'settingsTypeTahoma' and method 'onTypeTahomaClick'");
    target.settingsTypeTahoma = Utils.castView(view, R.id.tv_settingsTypeTahoma, "field 'settingsTypeTahoma'", AppTextView.class);
    tahomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeTahomaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsTypeVerdana, "field 'settingsTypeVerdana' and method 'onTypeVerdanaClick'");
    target.settingsTypeVerdana = Utils.castView(view, R.id.tv_settingsTypeVerdana, "field 'settingsTypeVerdana'", AppTextView.class);
    verdanaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeVerdanaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settingsTypeRobotoSlab, "field 'settingsTypeRobotoSlab' and method 'onTypeRobotoSlabClick'");
    target.settingsTypeRobotoSlab = Utils.castView(view, R.id.tv_settingsTypeRobotoSlab, "field 'settingsTypeRobotoSlab'", AppTextView.class);
    robotoSlabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeRobotoSlabClick();
      }
    });
    // The size buttons are bound the same way, cast to Button instead of AppTextView.
    view = Utils.findRequiredView(source, R.id.btn_settingsTypeSizeMinus, "field 'settingsTypeSizeMinus' and method 'onTypeSizeMinusClick'");
    target.settingsTypeSizeMinus = Utils.castView(view, R.id.btn_settingsTypeSizeMinus, "field 'settingsTypeSizeMinus'", Button.class);
    sizeMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeSizeMinusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settingsTypeSizePlus, "field 'settingsTypeSizePlus' and method 'onTypeSizePlusClick'");
    target.settingsTypeSizePlus = Utils.castView(view, R.id.btn_settingsTypeSizePlus, "field 'settingsTypeSizePlus'", Button.class);
    sizePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeSizePlusClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsTypeActivity target = this.target;
    // A second call fails fast instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.toolbar = null;
    target.settingsTypeSizeTitle = null;
    target.settingsTypeSize = null;
    target.settingsType = null;
    target.settingsTypeRoboto = null;
    target.settingsTypeOpenSans = null;
    target.settingsTypeArial = null;
    target.settingsTypeTahoma = null;
    target.settingsTypeVerdana = null;
    target.settingsTypeRobotoSlab = null;
    target.settingsTypeSizeMinus = null;
    target.settingsTypeSizePlus = null;

    // Each listener captures target, so detaching them keeps the views from holding the activity.
    robotoView.setOnClickListener(null);
    robotoView = null;
    openSansView.setOnClickListener(null);
    openSansView = null;
    arialView.setOnClickListener(null);
    arialView = null;
    tahomaView.setOnClickListener(null);
    tahomaView = null;
    verdanaView.setOnClickListener(null);
    verdanaView = null;
    robotoSlabView.setOnClickListener(null);
    robotoSlabView = null;
    sizeMinusView.setOnClickListener(null);
    sizeMinusView = null;
    sizePlusView.setOnClickListener(null);
    sizePlusView = null;
  }
}
