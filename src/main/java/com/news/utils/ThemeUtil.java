/*
 * Turns the theme name stored in preferences into concrete UI colors, and turns a theme key into
 * the string resource used as its label. Each color getter reads
 * PreferencesUtils.getSettingTheme() at call time, compares it against the four Themes constant
 * names, and resolves the matching color resource through ContextCompat with the Context from
 * App.instance(). Nothing is cached in the class, so a theme change shows up on the next call,
 * while views painted earlier keep their old colors until they ask again. The Themes enum names
 * are the shared keys that tie the stored setting to every lookup here.
 */
package com.news.utils;

import android.support.v4.content.ContextCompat;

import com.news.App;
import com.news.R;

/**
 * All members are static and the class holds no state of its own; every color getter starts from a
 * DEFAULT color, so a stored value matching none of the themes still yields a usable color.
 */
public class ThemeUtil {

    /**
     * Returns a string resource id, not text or a color, so callers must resolve it themselves.
     * The match is exact and case-sensitive on the enum name: "DARK" gives settingsThemeDark,
     * while "dark" falls through to the light label. A null key throws NullPointerException
     * because equals is called on it.
     */
    public static int getThemeByKey(String key) {
        int title = R.string.settingsThemeLight;

        // The LIGHT branch assigns the same value as the initial default, so LIGHT and any unknown
        // key give identical results; the branch only makes the mapping explicit.
        if (key.equals(Themes.LIGHT.name())) {
            title = R.string.settingsThemeLight;
        } else if (key.equals(ThemeUtil.Themes.DARK.name())) {
            title = R.string.settingsThemeDark;
        } else if (key.equals(ThemeUtil.Themes.SEPIA.name())) {
            title = R.string.settingsThemeSepia;
        } else if (key.equals(ThemeUtil.Themes.PAPER.name())) {
            title = R.string.settingsThemePaper;
        }

        return title;
    }

    /**
     * Resolves the primary color for the current theme. The setting is fetched again in each
     * else-if test, so it is read up to four times per call, and the result depends only on which
     * name it equals.
     */
    public static int getMainAppColor() {
        // Resolved up front as the fallback; ContextCompat.getColor returns the final ARGB int
        // rather than a resource id, so callers can apply the result directly.
        int resColor = ContextCompat.getColor(App.instance(), R.color.mainColorDEFAULT);

        if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.LIGHT.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.mainColorDEFAULT);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.mainColorDARK);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.mainColorSEPIA);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.PAPER.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.mainColorPAPER);
        }

        return resColor;
    }

    /**
     * For icon tint, LIGHT uses its own settingsIconsColor, while DARK, SEPIA and PAPER reuse the
     * mainColor resources. In those three themes icons therefore get exactly what getMainAppColor
     * returns, and editing a mainColor resource changes icons too.
     */
    public static int getMainIconsColor() {
        int resColor = ContextCompat.getColor(App.instance(), R.color.settingsIconsColor);

        if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.settingsIconsColor);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.mainColorDARK);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.mainColorSEPIA);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.PAPER.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.mainColorPAPER);
        }

        return resColor;
    }

    /**
     * Color for list dividers. Example: with the stored theme SEPIA the first two tests fail, the
     * third matches, and cellSeparatorColorSEPIA is returned; with an unrecognised value none
     * match and cellSeparatorColorDEFAULT stays.
     */
    public static int getDividerBackgroundColor() {
        int resColor = ContextCompat.getColor(App.instance(), R.color.cellSeparatorColorDEFAULT);

        if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.cellSeparatorColorDEFAULT);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.cellSeparatorColorDARK);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.cellSeparatorColorSEPIA);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.PAPER.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.cellSeparatorColorPAPER);
        }

        return resColor;
    }

    /**
     * Screen background, following the same pattern with mainBgColor resources keyed by the suffix
     * DEFAULT, DARK, SEPIA or PAPER.
     */
    public static int getMainBackgroundColor() {
        int resColor = ContextCompat.getColor(App.instance(), R.color.mainBgColorDEFAULT);

        if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.LIGHT.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.mainBgColorDEFAULT);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.mainBgColorDARK);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.mainBgColorSEPIA);
        } else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.mainBgColorPAPER);
        }

        return resColor;
    }

    /**
     * Resolves cellBgColor resources; getCellSelectedBackgroundColor follows the same theme key
     * with cellSelectedBgColor resources, so the two stay in the same theme.
     */
    public static int getCellBackgroundColor() {
        int resColor = ContextCompat.getColor(App.instance(), R.color.cellBgColorDEFAULT);

        if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.LIGHT.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.cellBgColorDEFAULT);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.cellBgColorDARK);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.cellBgColorSEPIA);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.PAPER.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.cellBgColorPAPER);
        }

        return resColor;
    }

    /**
     * Uses the same theme-to-suffix mapping as getCellBackgroundColor. A constant added to Themes
     * needs a branch here as well; without one it quietly gets the DEFAULT color instead of
     * failing.
     */
    public static int getCellSelectedBackgroundColor() {
        int resColor = ContextCompat.getColor(App.instance(), R.color.cellSelectedBgColorDEFAULT);

        if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.LIGHT.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.cellSelectedBgColorDEFAULT);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.cellSelectedBgColorDARK);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.cellSelectedBgColorSEPIA);
        } else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.cellSelectedBgColorPAPER);
        }

        return resColor;
    }

    /**
     * Main text color. The DEFAULT variant doubles as the LIGHT color and as the fallback for any
     * value not listed, so missing branches are never reported at runtime.
     */
    public static int getTextMainColor() {
        int textColor = ContextCompat.getColor(App.instance(), R.color.textColorDEFAULT);

        if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.LIGHT.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.textColorDEFAULT);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.textColorDARK);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.textColorSEPIA);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.PAPER.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.textColorPAPER);
        }

        return textColor;
    }

    /**
     * Title text color resolved from textSettingsTitleColor resources; LIGHT and unrecognised
     * values both give the DEFAULT variant.
     */
    public static int getSettingsTitleTextColor() {
        int textColor = ContextCompat.getColor(App.instance(), R.color.textSettingsTitleColorDEFAULT);

        if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.LIGHT.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.textSettingsTitleColorDEFAULT);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.textSettingsTitleColorDARK);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.textSettingsTitleColorSEPIA);
        } else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.textSettingsTitleColorPAPER);
        }

        return textColor;
    }

    /**
     * Toolbar background. getToolbarTitleTextColor reads the same setting, so the two colors
     * belong to one theme as long as the setting does not change between the two calls.
     */
    public static int getToolbarBackgroundColor() {
        int resColor = ContextCompat.getColor(App.instance(), R.color.toolbarBgColorDEFAULT);

        if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.LIGHT.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.toolbarBgColorDEFAULT);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.toolbarBgColorDARK);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.toolbarBgColorSEPIA);
        } else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.toolbarBgColorPAPER);
        }

        return resColor;
    }

    public static int getToolbarTitleTextColor() {
        int textColor = ContextCompat.getColor(App.instance(), R.color.toolbarTitleColorDEFAULT);

        if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.LIGHT.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.toolbarTitleColorDEFAULT);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.toolbarTitleColorDARK);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.toolbarTitleColorSEPIA);
        } else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.toolbarTitleColorPAPER);
        }

        return textColor;
    }

    /**
     * Color for an article's domain text, taken from articleDomainTextColor resources.
     */
    public static int getArticleDomainTextColor() {
        int textColor = ContextCompat.getColor(App.instance(), R.color.articleDomainTextColorDEFAULT);

        if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.LIGHT.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.articleDomainTextColorDEFAULT);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.articleDomainTextColorDARK);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.articleDomainTextColorSEPIA);
        } else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.articleDomainTextColorPAPER);
        }

        return textColor;
    }

    /**
     * Same lookup as getArticleDomainTextColor but over articleDateTextColor resources, so the two
     * texts can be styled separately in each theme.
     */
    public static int getArticleDateTextColor() {
        int textColor = ContextCompat.getColor(App.instance(), R.color.articleDateTextColorDEFAULT);

        if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.LIGHT.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.articleDateTextColorDEFAULT);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.articleDateTextColorDARK);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.articleDateTextColorSEPIA);
        } else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.articleDateTextColorPAPER);
        }

        return textColor;
    }

    /**
     * Header background of the navigation menu, from navMenuHeaderColor resources.
     */
    public static int getNavMenuHeaderBackgroundColor() {
        int resColor = ContextCompat.getColor(App.instance(), R.color.navMenuHeaderColorDEFAULT);

        if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.LIGHT.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.navMenuHeaderColorDEFAULT);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.navMenuHeaderColorDARK);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.navMenuHeaderColorSEPIA);
        } else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            resColor = ContextCompat.getColor(App.instance(), R.color.navMenuHeaderColorPAPER);
        }

        return resColor;
    }

    /**
     * Link color from linkColor resources; the local is named textColor, but it is a plain
     * resolved color int like the others.
     */
    public static int getLinkColor() {
        int textColor = ContextCompat.getColor(App.instance(), R.color.linkColorDEFAULT);

        if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.LIGHT.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.linkColorDEFAULT);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.linkColorDARK);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.linkColorSEPIA);
        } else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.linkColorPAPER);
        }

        return textColor;
    }

    /**
     * Resolves emptyBookmarks resources, whose names carry no Color part, with the same DEFAULT
     * fallback as the other getters.
     */
    public static int getEmptyBookmarksColor() {
        int textColor = ContextCompat.getColor(App.instance(), R.color.emptyBookmarksDEFAULT);

        if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.LIGHT.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.emptyBookmarksDEFAULT);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.emptyBookmarksDARK);
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.emptyBookmarksSEPIA);
        } else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            textColor = ContextCompat.getColor(App.instance(), R.color.emptyBookmarksPAPER);
        }

        return textColor;
    }

    /**
     * Theme keys: each constant's name() is the string compared against the stored setting and
     * passed to getThemeByKey. Renaming a constant makes previously stored values stop matching,
     * and they then fall back to the defaults.
     */
    public enum Themes {
        LIGHT, DARK, SEPIA, PAPER
    }
}
