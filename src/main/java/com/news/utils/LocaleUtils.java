/*
 * Builds a Locale from the saved language setting, makes it the JVM default, and gives it to the
 * wrapper as an override configuration.
 */
package com.news.utils;

import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

import java.util.Locale;

/**
 * Applies the saved language to an activity before it has resources.
 */
public class LocaleUtils {

    public static void updateConfig(ContextThemeWrapper wrapper) {
        Locale locale = new Locale(PreferencesUtils.getSettingLang());
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        // Must run before the wrapper's resources are first used; ContextThemeWrapper throws
        // IllegalStateException otherwise.
        wrapper.applyOverrideConfiguration(configuration);
    }
}
