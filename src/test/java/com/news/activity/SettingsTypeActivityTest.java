/*
 * Checks the type settings screen. Font rows save the chosen TypeFaces name and move the check
 * mark, while each row draws in its own font. Two buttons step the saved size by one within 12 to
 * 20 and keep the shown number in step. Back press gives result 11 only if the font or the size
 * differs from its value on entering.
 */
package com.news.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.news.R;
import com.news.utils.PreferencesUtils;
import com.news.utils.TypeFaceUtil.TypeFaces;
import com.news.view.AppTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Font and size.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTypeActivityTest {
    private SettingsTypeActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingsTypeActivity.class).setup().get();
    }

    /**
     * Takes the screen as an argument so the same helper serves the second activity built in
     * resultOnlyOnChange.
     */
    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each font tapped is saved and is the only one checked; each row keeps its own font.
     */
    @Test
    public void savesAndChecksEachFont() {
        // Parallel to types below: tapping rows[i] must save types[i].
        int[] rows = {R.id.tv_settingsTypeOpenSans, R.id.tv_settingsTypeArial, R.id.tv_settingsTypeTahoma,
                R.id.tv_settingsTypeVerdana, R.id.tv_settingsTypeRobotoSlab, R.id.tv_settingsTypeRoboto};
        TypeFaces[] types = {TypeFaces.OPENSANS, TypeFaces.ARIAL, TypeFaces.TAHOMA,
                TypeFaces.VERDANA, TypeFaces.ROBOTOSLAB, TypeFaces.ROBOTO};
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            assertEquals(types[i].name(), PreferencesUtils.getSettingType());
            for (int j = 0; j < rows.length; j++) {
                AppTextView row = activity.findViewById(rows[j]);
                // Index 2 is the right compound drawable, the check mark, which is present only on
                // the tapped row.
                assertEquals(i == j, row.getCompoundDrawables()[2] != null);
                // assertSame needs the identical Typeface object, so AppTextView.getTypeFace
                // returns one shared instance per name, and a row's font does not follow the
                // selection.
                assertSame(AppTextView.getTypeFace(types[j].name()), row.getTypeface());
            }
        }
    }

    /**
     * The size moves by one, stops at 12 and 20, and the change gives result 11.
     */
    @Test
    public void sizeStepsWithinBounds() {
        // The expected values imply a start of 14. Minus gives 13, then 12, and a third minus
        // stays at 12. From there, plus climbs one per tap to 20 and then holds.
        step(R.id.btn_settingsTypeSizeMinus, 13, 12, 12);
        step(R.id.btn_settingsTypeSizePlus, 13, 14, 15, 16, 17, 18, 19, 20, 20);
        activity.onBackPressed();
        assertEquals(11, shadowOf(activity).getResultCode());
    }

    /**
     * Each listed size is the value expected after one more click, checked both in the preferences
     * and in the shown text.
     */
    private void step(int button, int... sizes) {
        TextView shown = activity.findViewById(R.id.tv_settingsTypeSize);
        for (int size : sizes) {
            click(activity, button);
            assertEquals(size, PreferencesUtils.getSettingTypeSize());
            assertEquals(Integer.toString(size), shown.getText().toString());
        }
    }

    /**
     * Changes undone before back give no result; a font change alone gives 11.
     */
    @Test
    public void resultOnlyOnChange() {
        click(activity, R.id.btn_settingsTypeSizePlus);
        click(activity, R.id.btn_settingsTypeSizeMinus);
        // The size goes up and back down, and Roboto, the starting font, undoes Arial, so nothing
        // differs on leaving.
        click(activity, R.id.tv_settingsTypeArial);
        click(activity, R.id.tv_settingsTypeRoboto);
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        SettingsTypeActivity again = Robolectric.buildActivity(SettingsTypeActivity.class).setup().get();
        click(again, R.id.tv_settingsTypeArial);
        again.onBackPressed();
        assertEquals(11, shadowOf(again).getResultCode());
    }
}
