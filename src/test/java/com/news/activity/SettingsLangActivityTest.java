/*
 * Drives the language settings screen under Robolectric by clicking rows and then pressing back. A
 * real change is saved at once, but the screen acts on it only on back press: it clears the token
 * and the current feed id and restarts at the splash screen in a new task. A run of taps that ends
 * on the first language only finishes the screen.
 */
package com.news.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;

import com.news.R;
import com.news.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The language switch.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsLangActivityTest {
    private SettingsLangActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingsLangActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Draining the main looper runs anything the click posted, so the asserts see the click's
        // full effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchRestartsInNewLanguage() {
        // Seeded so the restart can be seen to reset both values to the empty string.
        PreferencesUtils.saveToken("token");
        PreferencesUtils.saveCurrentFeedId("3");
        click(R.id.tv_settingsLangUa);
        assertEquals("UA", PreferencesUtils.getSettingLang());

        activity.onBackPressed();
        assertEquals("", PreferencesUtils.getToken());
        assertEquals("", PreferencesUtils.getCurrentFeedId());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The flags must match exactly: clear-task plus new-task drops the old back stack under
        // the splash screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());

        // A settings screen built after the switch shows its toolbar title in Ukrainian, so later
        // screens take the saved language.
        SettingsActivity next = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Налаштування", ((Toolbar) next.findViewById(R.id.toolbar)).getTitle().toString());
    }

    /**
     * Tapping the current language, or switching and switching back, restarts nothing.
     */
    @Test
    public void noSwitchNoRestart() {
        click(R.id.tv_settingsLangRu);
        click(R.id.tv_settingsLangUa);
        click(R.id.tv_settingsLangRu);
        activity.onBackPressed();
        assertEquals("RU", PreferencesUtils.getSettingLang());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
