/*
 * Keeps the app's settings and identifiers in one private SharedPreferences file named after the
 * package. Each getter returns a fixed or computed default when its key is missing, and each
 * setter writes one key with apply(), which updates the in-memory values at once and saves to disk
 * in the background. Enum settings are stored by name(), so the getters hand back the same strings
 * the setters wrote.
 */
package com.news.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.news.App;
import com.news.R;

import java.util.Locale;

public class PreferencesUtils {

    private static final String KEY_UUID = "KEY_UUID";
    private static final String KEY_VERSION = "KEY_VERSION";
    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String KEY_CURRENT_FEED_ID = "KEY_CURRENT_FEED_ID";
    private static final String KEY_LANGUAGE = "KEY_LANGUAGE";
    private static final String KEY_THEME = "KEY_THEME";
    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_TYPE_SIZE = "KEY_TYPE_SIZE";
    private static final String KEY_IS_PREMIUM = "KEY_IS_PREMIUM";
    private static final String KEY_ARTICLE_OPEN_ORDER = "KEY_ARTICLE_OPEN_ORDER";
    /**
     * Public because it is a stored value, not a key name: saved as the current feed id to select
     * the user's own feeds, which AppUtils.getFeedIdArray checks for.
     */
    public static final String KEY_FOR_MY_FEEDS = "KEY_FOR_MY_FEEDS";

    /*
     * Get values
     */
    public static String getUUID() {
        // An empty result means no UUID yet; AppUtils.getUUID then creates one and calls saveUUID.
        return getSharedPreferences().getString(KEY_UUID, "");
    }

    public static String getAppVersion() {
        return getSharedPreferences().getString(KEY_VERSION, "");
    }

    /**
     * Returns the value as written by saveToken, which hashes non-empty tokens, or an empty string
     * when none is saved.
     */
    public static String getToken() {
        return getSharedPreferences().getString(KEY_TOKEN, "");
    }

    public static String getCurrentFeedId() {
        return getSharedPreferences().getString(KEY_CURRENT_FEED_ID, "");
    }

    public static String getSettingLang() {
        String lang = Locale.getDefault().getLanguage();
        // RU is the fallback; UA replaces it only when the shouldBeLanguageSettings flag is set
        // and the device language matches.
        String defaultLang = LanguageUtil.Languages.RU.name();
        // Ukrainian locale reports the ISO code "uk"
        if (App.instance().getResources().getBoolean(R.bool.shouldBeLanguageSettings) && (lang.equals("ua") || lang.equals("uk"))) {
            defaultLang = LanguageUtil.Languages.UA.name();
        }
        // A saved choice overrides the locale-based default, which applies only while KEY_LANGUAGE
        // is unset.
        return getSharedPreferences().getString(KEY_LANGUAGE, defaultLang);
    }

    public static String getSettingTheme() {
        return getSharedPreferences().getString(KEY_THEME, ThemeUtil.Themes.LIGHT.name());
    }

    public static String getSettingType() {
        return getSharedPreferences().getString(KEY_TYPE, TypeFaceUtil.TypeFaces.ROBOTO.name());
    }

    public static int getSettingTypeSize() {
        // Falls back to 14 when unset; saveSettingTypeSize stores any int unchanged.
        return getSharedPreferences().getInt(KEY_TYPE_SIZE, 14);
    }

    public static boolean getIsPremium() {
        return getSharedPreferences().getBoolean(KEY_IS_PREMIUM, false);
    }

    public static int getArticleShowOrder() {
        // Falls back to 1 when no order has been saved.
        return getSharedPreferences().getInt(KEY_ARTICLE_OPEN_ORDER, 1);
    }

    /*
     * Set values
     */
    public static void saveUUID(String uuid) {
        SharedPreferences.Editor ed = getSharedPreferences().edit();
        ed.putString(KEY_UUID, uuid);
        ed.apply();
    }

    public static void saveAppVersion(String version) {
        SharedPreferences.Editor ed = getSharedPreferences().edit();
        ed.putString(KEY_VERSION, version);
        ed.apply();
    }

    public static void saveToken(String token) {
        // An empty token is stored as-is so getToken returns empty again; any other token is
        // replaced by AppUtils.encryptToken's reversed-then-hashed form.
        if (!token.equals("")) {
            token = AppUtils.encryptToken(token);
        }
        SharedPreferences.Editor ed = getSharedPreferences().edit();
        ed.putString(KEY_TOKEN, token);
        ed.apply();
    }

    public static void saveCurrentFeedId(String id) {
        SharedPreferences.Editor ed = getSharedPreferences().edit();
        ed.putString(KEY_CURRENT_FEED_ID, id);
        ed.apply();
    }

    public static void saveSettingLang(LanguageUtil.Languages lang) {
        SharedPreferences.Editor ed = getSharedPreferences().edit();
        ed.putString(KEY_LANGUAGE, lang.name());
        ed.apply();
    }

    public static void saveSettingTheme(ThemeUtil.Themes theme) {
        SharedPreferences.Editor ed = getSharedPreferences().edit();
        ed.putString(KEY_THEME, theme.name());
        ed.apply();
    }

    public static void saveSettingType(TypeFaceUtil.TypeFaces type) {
        SharedPreferences.Editor ed = getSharedPreferences().edit();
        ed.putString(KEY_TYPE, type.name());
        ed.apply();
    }

    public static void saveSettingTypeSize(int size) {
        SharedPreferences.Editor ed = getSharedPreferences().edit();
        ed.putInt(KEY_TYPE_SIZE, size);
        ed.apply();
    }

    public static void savePremium() {
        SharedPreferences.Editor ed = getSharedPreferences().edit();
        ed.putBoolean(KEY_IS_PREMIUM, true);
        ed.apply();
    }

    /**
     * Writes false instead of removing the key; getIsPremium reads false either way.
     */
    public static void deletePremium() {
        SharedPreferences.Editor ed = getSharedPreferences().edit();
        ed.putBoolean(KEY_IS_PREMIUM, false);
        ed.apply();
    }

    public static void setArticleShowOrder(int newOrder) {
        SharedPreferences.Editor ed = getSharedPreferences().edit();
        ed.putInt(KEY_ARTICLE_OPEN_ORDER, newOrder);
        ed.apply();
    }

    /*
     * Get SharedPreference
     */
    private static SharedPreferences getSharedPreferences() {
        // Fetched anew on each call through App.instance(), so that instance must exist before any
        // method here runs.
        return App.instance().getSharedPreferences(App.instance().getPackageName(), Context.MODE_PRIVATE);
    }
}
