/*
 * Toolbar that takes its background, title color and icon tints from the theme. init sets the
 * background and title color at construction. onDraw re-applies all four, so icons set after
 * construction are tinted too and a theme change appears at the next draw.
 */
package com.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.news.utils.ThemeUtil;

public class AppToolbarView extends Toolbar {

  public AppToolbarView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
  }

  public AppToolbarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public AppToolbarView(Context context) {
    super(context);
    init(null);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    setBackgroundColor();
    setBackIconColor();
    setMenuIconColor();
    setTitleTextColor();
  }

  private void init(AttributeSet attrs) {
    setWillNotDraw(false);

    setBackgroundColor();
    setTitleTextColor();
  }

  private void setBackIconColor() {
    Drawable backIcon = getNavigationIcon();
    if (backIcon != null) {
      // SRC_ATOP paints the main app color only over the icon's opaque pixels, keeping its shape;
      // the null check covers a toolbar with no navigation icon.
      backIcon.setColorFilter(ThemeUtil.getMainAppColor(), PorterDuff.Mode.SRC_ATOP);
    }
  }

  /**
   * The menu (overflow) icon takes the same color, else it stays dark on the dark theme's black
   * toolbar.
   */
  private void setMenuIconColor() {
    Drawable menuIcon = getOverflowIcon();
    if (menuIcon != null) {
      menuIcon.setColorFilter(ThemeUtil.getMainAppColor(), PorterDuff.Mode.SRC_ATOP);
    }
  }

  /**
   * Private no-argument overload that wraps View.setBackgroundColor(int) with the theme's toolbar
   * color.
   */
  private void setBackgroundColor() {
    setBackgroundColor(ThemeUtil.getToolbarBackgroundColor());
  }

  private void setTitleTextColor() {
    setTitleTextColor(ThemeUtil.getToolbarTitleTextColor());
  }
}
