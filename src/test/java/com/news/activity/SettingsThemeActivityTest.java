/*
 * Checks the theme settings screen. Each tap saves the theme's name, puts the check mark on that
 * row alone and recolours the screen, and the colours are compared with what ThemeUtil reports for
 * the saved theme. Back press sets a result only when the theme on leaving differs from the one on
 * entering.
 */
package com.news.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.news.R;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;
import com.news.utils.ThemeUtil.Themes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Themes.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsThemeActivityTest {
    private SettingsThemeActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingsThemeActivity.class).setup().get();
    }

    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts to ColorDrawable, so the view's background must be a plain colour or the cast throws.
     */
    private int background(int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /**
     * Each theme tapped is saved, checked alone, and its colours are taken by the themed views.
     */
    @Test
    public void eachThemeColoursViews() {
        // Parallel to themes below: tapping rows[i] must save themes[i].
        int[] rows = {R.id.tv_settingsThemeDark, R.id.tv_settingsThemeSepia, R.id.tv_settingsThemePaper,
                R.id.tv_settingsThemeLight};
        Themes[] themes = {Themes.DARK, Themes.SEPIA, Themes.PAPER, Themes.LIGHT};
        Set<Integer> backgrounds = new HashSet<>();
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            assertEquals(themes[i].name(), PreferencesUtils.getSettingTheme());
            // The themed views take their colours when drawn.
            View screen = activity.getWindow().getDecorView();
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            for (int j = 0; j < rows.length; j++) {
                // Index 2 of getCompoundDrawables is the right drawable, the check mark. It must
                // be set on the tapped row and null on the other three.
                assertEquals(i == j, ((TextView) activity.findViewById(rows[j])).getCompoundDrawables()[2] != null);
            }
            // ThemeUtil's getters follow the theme just saved, so each pass checks the views
            // against the colours of themes[i].
            assertEquals(ThemeUtil.getMainBackgroundColor(), background(R.id.ll_settingsThemeMainLayout));
            assertEquals(ThemeUtil.getCellBackgroundColor(), background(R.id.ll_settingsThemeLayout));
            assertEquals(ThemeUtil.getToolbarBackgroundColor(), background(R.id.toolbar));
            assertEquals(ThemeUtil.getTextMainColor(), ((TextView) activity.findViewById(rows[i])).getCurrentTextColor());
            backgrounds.add(background(R.id.ll_settingsThemeMainLayout));
        }
        // Four distinct main backgrounds prove that no two themes share that colour, so the loop
        // could not pass on views left unchanged.
        assertEquals(4, backgrounds.size());
    }

    /**
     * A theme switched and switched back gives no result; a change gives 11.
     */
    @Test
    public void resultOnlyOnChange() {
        click(activity, R.id.tv_settingsThemeDark);
        click(activity, R.id.tv_settingsThemeLight);
        activity.onBackPressed();
        // Dark then light ends where the screen began, so the result code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // A fresh screen, so the first one's taps play no part; Sepia differs from the starting
        // theme and gives 11.
        SettingsThemeActivity again = Robolectric.buildActivity(SettingsThemeActivity.class).setup().get();
        click(again, R.id.tv_settingsThemeSepia);
        again.onBackPressed();
        assertEquals(11, shadowOf(again).getResultCode());
    }
}
