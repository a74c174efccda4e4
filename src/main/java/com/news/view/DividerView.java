/*
 * Plain view that fills itself with the theme's divider color. It sets the color at construction
 * and again on each onDraw, so a theme switch takes effect when the view redraws.
 */
package com.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.news.utils.ThemeUtil;

public class DividerView extends View {

  public DividerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
  }

  public DividerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public DividerView(Context context) {
    super(context);
    init(null);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    setBackgroundColor();
  }

  private void init(AttributeSet attrs) {
    setWillNotDraw(false);
    setBackgroundColor();
  }

  /**
   * No-argument overload that wraps View.setBackgroundColor(int) with the divider color.
   */
  private void setBackgroundColor() {
    setBackgroundColor(ThemeUtil.getDividerBackgroundColor());
  }
}
