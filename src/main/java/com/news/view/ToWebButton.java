/*
 * Button that paints its own look on top of the standard rendering. After super.onDraw, it fills
 * the whole view with the cell color, which hides what the button itself drew. It then strokes a
 * border in the main app color and draws the btnToWeb string centered. The constructors do no
 * extra setup.
 */
package com.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

import com.news.R;
import com.news.utils.ThemeUtil;

public class ToWebButton extends Button {

  public ToWebButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public ToWebButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ToWebButton(Context context) {
    super(context);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Rect rt = new Rect(0, 0, getWidth(), getHeight());

    Paint p = new Paint();
    p.setColor(ThemeUtil.getCellBackgroundColor());
    p.setStyle(Paint.Style.FILL);
    // The rectangle spans the full view, so the fill covers the standard background and text.
    canvas.drawRect(rt, p);

    p = new Paint();
    p.setColor(ThemeUtil.getMainAppColor());
    p.setStyle(Paint.Style.STROKE);
    // The stroke is centered on the rectangle's edge, so half of the 4 px width falls outside the
    // view and is clipped.
    p.setStrokeWidth(4.0f);

    canvas.drawRect(rt, p);

    drawText(canvas);
  }

  private void drawText(Canvas canvas) {
    Paint p = new Paint();
    p.setColor(ThemeUtil.getTextMainColor());

    // Fixed size in pixels, not taken from the text-size setting.
    p.setTextSize(42.0f);

    final String txt = getContext().getString(R.string.btnToWeb);
    final Rect r = new Rect();
    canvas.getClipBounds(r);
    final int cHeight = r.height();
    final int cWidth = r.width();
    p.setTextAlign(Paint.Align.LEFT);
    // Overwrites r with the text bounds; the clip size was saved into cHeight and cWidth first.
    p.getTextBounds(txt, 0, txt.length(), r);
    // Center the label inside the clip bounds using its measured text bounds
    final float x = cWidth / 2.0f - r.width() / 2.0f - r.left;
    // Example: a 400×100 clip with text bounds left 2, width 200, height 36 and bottom 6 gives x =
    // 200 − 100 − 2 = 98 and y = 50 + 18 − 6 = 62.
    final float y = cHeight / 2.0f + r.height() / 2.0f - r.bottom;
    canvas.drawText(txt, x, y, p);
  }
}
