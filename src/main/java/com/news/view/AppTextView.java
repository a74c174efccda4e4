/*
 * Renders text whose typeface and size come from stored settings and whose color comes from the
 * current theme. The static initTypeFace loads six typefaces from assets into shared fields, and
 * getTypeFace maps a font-name string onto them. initTypeFace must therefore run before any view
 * resolves a face, or getTypeFace returns null. Each constructor calls init, which reads the XML
 * flags for bold, settings title and size shift. onDraw re-applies the theme color on every draw,
 * so a theme change shows at the next redraw.
 */
package com.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.news.R;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;
import com.news.utils.TypeFaceUtil;

public class AppTextView extends TextView {

  private static Typeface typefaceRoboto;
  private static Typeface typefaceOpenSans;
  private static Typeface typefaceArial;
  private static Typeface typefaceTahoma;
  private static Typeface typefaceVerdana;
  private static Typeface typefaceRobotoSlab;

  /**
   * Set only from the isSettingsTitle XML attribute; setColor reads it to choose between the
   * settings-title color and the main text color.
   */
  boolean isSettingsTitle;

  public static void initTypeFace(Context context) {
    typefaceRoboto = Typeface.createFromAsset(context.getAssets(), "fonts/type_roboto.ttf");
    typefaceOpenSans = Typeface.createFromAsset(context.getAssets(), "fonts/type_open_sans.ttf");
    typefaceArial = Typeface.createFromAsset(context.getAssets(), "fonts/type_arial.ttf");
    typefaceTahoma = Typeface.createFromAsset(context.getAssets(), "fonts/type_tahoma.ttf");
    typefaceVerdana = Typeface.createFromAsset(context.getAssets(), "fonts/type_verdana.ttf");
    typefaceRobotoSlab = Typeface.createFromAsset(context.getAssets(), "fonts/type_robotoslab.ttf");
  }


  public AppTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
  }

  public AppTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public AppTextView(Context context) {
    super(context);
    init(null);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    setColor();
  }

  private void init(AttributeSet attrs) {
    // Clears the will-not-draw flag so that onDraw, which re-applies the theme color, is called.
    setWillNotDraw(false);
    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AppTextView);
      boolean isBold = a.getBoolean(R.styleable.AppTextView_isBold, false);
      isSettingsTitle = a.getBoolean(R.styleable.AppTextView_isSettingsTitle, false);
      // Added to the settings size, so a stored size of 16 with sizeShift 2 gives setTextSize(18).
      int sizeShift = a.getInt(R.styleable.AppTextView_sizeShift, 0);

      // Typeface and size are applied only when attributes exist, so a view built in code with
      // init(null) keeps the default face and size.
      setTypeface(getTypeFace(PreferencesUtils.getSettingType()), isBold ? Typeface.BOLD : Typeface.NORMAL);
      setTextSize(PreferencesUtils.getSettingTypeSize() + sizeShift);

      // Released only after all three attributes have been read.
      a.recycle();
    }

    setColor();
  }

  private void setColor() {
    if (isSettingsTitle) {
      setTextColor(ThemeUtil.getSettingsTitleTextColor());
    } else {
      setTextColor(ThemeUtil.getTextMainColor());
    }
  }

  public void setCustomColor(int color) {
    setTextColor(color);
  }

  public void setCustomTypeFace(String typeFace) {
    setTypeface(getTypeFace(typeFace));
  }

  /**
   * Forces bold on the settings typeface, whatever the view's isBold attribute was.
   */
  public void updateTypeFaceBold() {
    setTypeface(getTypeFace(PreferencesUtils.getSettingType()), Typeface.BOLD);
  }

  /**
   * Matches against the enum constant names; any name not listed falls back to Roboto, and a null
   * fontName throws NullPointerException from equals.
   */
  public static Typeface getTypeFace(String fontName) {
    return fontName.equals(TypeFaceUtil.TypeFaces.ROBOTO.name()) ? typefaceRoboto :
        fontName.equals(TypeFaceUtil.TypeFaces.OPENSANS.name()) ? typefaceOpenSans :
            fontName.equals(TypeFaceUtil.TypeFaces.ARIAL.name()) ? typefaceArial :
                fontName.equals(TypeFaceUtil.TypeFaces.TAHOMA.name()) ? typefaceTahoma :
                    fontName.equals(TypeFaceUtil.TypeFaces.VERDANA.name()) ? typefaceVerdana :
                        fontName.equals(TypeFaceUtil.TypeFaces.ROBOTOSLAB.name()) ? typefaceRobotoSlab : typefaceRoboto;
  }
}
