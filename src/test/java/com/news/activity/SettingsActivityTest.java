/*
 * Checks SettingsActivity's rows through the intents they start and the result code it finishes
 * with. setUp builds one activity through its lifecycle and keeps its controller so a test can
 * pause and resume it. click taps a row, runs the main looper and returns the next started intent,
 * or null when nothing started. Child screens are built from the intent SettingsActivity started,
 * and their result code is handed back with receiveResult, since the host does not do that here.
 */
package com.news.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import com.news.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen's rows and its result code.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Taps the row and returns the intent it started, if any.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also removes the intent it returns, so each click reads only its
        // own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsVersion() {
        assertEquals("Версия 1.0", ((TextView) activity.findViewById(R.id.tv_settingsVersion)).getText().toString());
    }

    @Test
    public void sharesAndRates() {
        Intent chooser = click(R.id.tv_settingShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share row wraps its ACTION_SEND intent in a chooser, so the send intent is read from
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_msg), send.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = click(R.id.tv_settingsRate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(activity.getString(R.string.app_url), rate.getDataString());
    }

    /**
     * Problem and feedback start a numbered mail, but only once some app handles mailto.
     */
    @Test
    public void mailsProblemAndFeedback() throws Exception {
        // No app handles mailto yet, so the feedback tap starts nothing.
        assertNull(click(R.id.tv_settingsFeedback));

        // A compose activity is registered with a SENDTO filter for the mailto scheme in the
        // DEFAULT category, so a mailto intent now resolves.
        ComponentName mail = new ComponentName("com.mail", "com.mail.Compose");
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        packageManager.addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        packageManager.addIntentFilterForActivity(mail, filter);

        for (int id : new int[]{R.id.tv_settingsProblem, R.id.tv_settingsFeedback}) {
            Intent intent = click(id);
            assertEquals(Intent.ACTION_SENDTO, intent.getAction());
            assertEquals("mailto:" + activity.getString(R.string.feedbackEmail), intent.getDataString());
            String subject = intent.getStringExtra(Intent.EXTRA_SUBJECT);
            // The subject carries a 9-digit number that cannot start with 0. Passing the subject
            // as the message shows its actual value on failure.
            assertTrue(subject, subject.matches("Новости - feedback #[1-9]\\d{8} OS: Android Версия 1\\.0"));
        }
    }

    /**
     * A child's change comes back as RESULT_UI_CHANGED: the screen redraws and back passes it on.
     */
    @Test
    public void passesOnChildChange() {
        Intent request = click(R.id.ll_settingType);
        // The child is built from the intent SettingsActivity started, so it gets the same extras.
        SettingsTypeActivity child = Robolectric.buildActivity(SettingsTypeActivity.class, request).setup().get();
        child.findViewById(R.id.btn_settingsTypeSizePlus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        child.onBackPressed();
        shadowOf(activity).receiveResult(request, shadowOf(child).getResultCode(), null);
        // Pausing and resuming makes the screen read the setting again, so the row shows the
        // changed size.
        controller.pause().resume();
        assertEquals("Roboto, 15", ((TextView) activity.findViewById(R.id.tv_settingType)).getText().toString());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back passes on the child's change as RESULT_UI_CHANGED, not RESULT_CANCELED.
        assertEquals(SettingsActivity.RESULT_UI_CHANGED, shadowOf(activity).getResultCode());
    }

    @Test
    public void noChildChangeNoResult() {
        Intent request = click(R.id.ll_settingTheme);
        SettingsThemeActivity child = Robolectric.buildActivity(SettingsThemeActivity.class, request).setup().get();
        // The theme screen is closed without a change, so the code it hands back is not
        // RESULT_UI_CHANGED.
        child.onBackPressed();
        shadowOf(activity).receiveResult(request, shadowOf(child).getResultCode(), null);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // With no change reported, back leaves RESULT_CANCELED, the default result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
