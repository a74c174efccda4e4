/*
 * Maps a language key to its settings label; any key but "RU" gets the UA label.
 */
package com.news.utils;

import com.news.R;

public class LanguageUtil {
    public enum Languages {
        RU, UA
    }


    public static int getLanguageByKey(String key) {
        return (key.equals(Languages.RU.name())) ? R.string.settingsLangRu : R.string.settingsLangUA;
    }
}
