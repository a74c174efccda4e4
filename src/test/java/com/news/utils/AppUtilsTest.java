/*
 * Checks AppUtils and the setting utilities without screens. It covers the relative date for list
 * rows, the token hash, which feed ids a list query uses, and the mapping from saved keys to
 * string resources and font files.
 */
package com.news.utils;

import android.content.Context;

import com.news.App;
import com.news.R;
import com.news.database.Feed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/**
 * The pure rules behind the list's dates, the token, the feed set and the settings' keys.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * One minute in milliseconds.
     */
    private static final long MIN = 60 * 1000;

    @Test
    public void relativeDateRangesAgainstShiftedNow() {
        Context c = App.instance();
        TimeZone zone = TimeZone.getDefault();
        // The default zone is set to a fixed offset so the result does not depend on the machine,
        // and it is restored in finally for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        try {
            // The app's now is the UTC+5 wall clock minus two hours.
            long now = System.currentTimeMillis() + 3 * 60 * MIN;
            // 5.5 minutes back gives 5, because the count is truncated.
            assertEquals(c.getString(R.string.min_ago, 5), AppUtils.getModifiedDateForNewsHead(c, now - 5 * MIN - 30000));
            // The same instant in seconds gives the same text, so timestamps in seconds are
            // accepted too.
            assertEquals(c.getString(R.string.min_ago, 5), AppUtils.getModifiedDateForNewsHead(c, (now - 5 * MIN - 30000) / 1000));
            // 210 minutes, which is 3.5 hours, gives 3 hours.
            assertEquals(c.getString(R.string.hour_ago, 3), AppUtils.getModifiedDateForNewsHead(c, now - 210 * MIN));
            // 30 hours back gives yesterday rather than a count of hours or days.
            assertEquals(c.getString(R.string.yesterday), AppUtils.getModifiedDateForNewsHead(c, now - 30 * 60 * MIN));
            // 84 hours, which is 3.5 days, gives 3 days.
            assertEquals(c.getString(R.string.day_ago, 3), AppUtils.getModifiedDateForNewsHead(c, now - 84 * 60 * MIN));
            // A time 30 minutes ahead gives 0 minutes, not a negative count.
            assertEquals(c.getString(R.string.min_ago, 0), AppUtils.getModifiedDateForNewsHead(c, now + 30 * MIN));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * The leading zero byte shows that each byte keeps two hex digits, so the 32-byte SHA-256
     * digest always gives 64 characters.
     */
    @Test
    public void tokenIsHashOfReversedKeyInSixtyFourHexDigits() {
        // sha256sum of "422yek", whose first byte is zero
        assertEquals("001c7f986125a27f95ac0c79f4b6c5853453291fb23fdc4c206246c247df062d",
                AppUtils.encryptToken("key224"));
    }

    @Test
    public void feedIdArrayIsCurrentFeedOrMyFeeds() {
        ArrayList<Feed> mine = new ArrayList<>(Arrays.asList(new Feed(1L, "a", "", "", 1, true, false),
                new Feed(4L, "b", "", "", 2, true, false)));
        PreferencesUtils.saveCurrentFeedId("3");
        // A single current feed id wins over the given feeds, whose ids 1 and 4 do not appear.
        assertEquals(Arrays.asList("3"), AppUtils.getFeedIdArray(mine));
        PreferencesUtils.saveCurrentFeedId(PreferencesUtils.KEY_FOR_MY_FEEDS);
        // With the my-feeds key saved, the ids of the given feeds are used, in list order.
        assertEquals(Arrays.asList("1", "4"), AppUtils.getFeedIdArray(mine));
    }

    @Test
    public void settingKeysMapToTitlesAndFontsWithFallbacks() {
        assertEquals(R.string.settingsLangRu, LanguageUtil.getLanguageByKey("RU"));
        assertEquals(R.string.settingsLangUA, LanguageUtil.getLanguageByKey("UA"));
        // An unknown key falls back to the Ukrainian title.
        assertEquals(R.string.settingsLangUA, LanguageUtil.getLanguageByKey("EN"));

        // Indexed by Themes ordinal, so the enum declares LIGHT, DARK, SEPIA and PAPER in that
        // order.
        int[] themes = {R.string.settingsThemeLight, R.string.settingsThemeDark, R.string.settingsThemeSepia,
                R.string.settingsThemePaper};
        for (ThemeUtil.Themes theme : ThemeUtil.Themes.values()) {
            assertEquals(themes[theme.ordinal()], ThemeUtil.getThemeByKey(theme.name()));
        }
        // Matching is case-sensitive: lower-case "dark" is unknown and falls back to light.
        assertEquals(R.string.settingsThemeLight, ThemeUtil.getThemeByKey("dark"));

        int[] titles = {R.string.settingsTypeRoboto, R.string.settingsTypeArial, R.string.settingsTypeOpenSans,
                R.string.settingsTypeTahoma, R.string.settingsTypeVerdana, R.string.settingsTypeRobotoSlab};
        String[] files = {"type_roboto.ttf", "type_arial.ttf", "type_open_sans.ttf", "type_tahoma.ttf",
                "type_verdana.ttf", "type_robotoslab.ttf"};
        for (TypeFaceUtil.TypeFaces type : TypeFaceUtil.TypeFaces.values()) {
            assertEquals(titles[type.ordinal()], TypeFaceUtil.getTypeByKey(type.name()));
            // getTypeFaceName reads the saved type, so the type is saved first.
            PreferencesUtils.saveSettingType(type);
            assertEquals(files[type.ordinal()], TypeFaceUtil.getTypeFaceName());
        }
        assertEquals(R.string.settingsTypeRoboto, TypeFaceUtil.getTypeByKey(""));
    }
}
