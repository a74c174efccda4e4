/*
 * Linear layout that paints its background with the theme's cell color. It sets the color at
 * construction and again on every onDraw, so a theme change appears at the next redraw.
 */
package com.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.news.utils.ThemeUtil;

public class CellLinearLayoutView extends LinearLayout {

  public CellLinearLayoutView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
  }

  public CellLinearLayoutView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public CellLinearLayoutView(Context context) {
    super(context);
    init(null);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    setBackgroundColor();
  }

  private void init(AttributeSet attrs) {
    // A ViewGroup skips onDraw by default; clearing the flag lets the per-draw color refresh run.
    setWillNotDraw(false);
    setBackgroundColor();
  }

  private void setBackgroundColor() {
    setBackgroundColor(ThemeUtil.getCellBackgroundColor());
  }
}
