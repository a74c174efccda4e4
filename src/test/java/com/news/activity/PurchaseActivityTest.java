/*
 * Covers the remove-ads purchase made from the settings screen, with the store's answers set
 * through BillingService. sell offers the item, buy makes it owned, and reset returns the store to
 * answering unpaid. setUp cuts the network and stores five heads, so MainActivity shows them
 * offline, and newsListWithAdPlaced checks whether row 3 carries a placed ad. The tall h1000dp
 * screen lets the list lay out more than three rows. Results are read from the latest alert
 * dialog, the premium preference and FirebaseAnalytics log lines after idling the main looper, and
 * tearDown clears the billing state and the placed ad so no test sees another's.
 */
package com.news.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.BillingService;
import com.facebook.ads.NativeAd;
import com.news.App;
import com.news.R;
import com.news.TestUtil;
import com.news.database.NewsHead;
import com.news.purchase.IabResult;
import com.news.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Remove ads: the billing stand-in answers unpaid unless the test itself sells the item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PurchaseActivityTest {

    @Before
    public void setUp() {
        // Offline, the news list shows just these stored heads of the default feed.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ArrayList<NewsHead> heads = new ArrayList<>();
        for (long i = 1; i <= 5; i++) {
            heads.add(new NewsHead(i, "Head " + i, "", null, 1000 + i, 1L, false));
        }
        // The heads are stored before any activity starts, so the offline list has rows to show.
        App.instance().getDatabaseManager().insertNewsHeads(heads);
    }

    @After
    public void tearDown() throws Exception {
        BillingService.reset();
        // placedAd is a private static field of NativeAd. Nulling it by reflection drops an ad
        // that was placed but never loaded, such as one a premium start skipped.
        Field placedAd = NativeAd.class.getDeclaredField("placedAd");
        placedAd.setAccessible(true);
        placedAd.set(null, null);
    }

    @Test
    public void removeAdsFailsWhileTheStoreAnswersUnpaid() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // Idling runs the store queries that setup queued before the row is tapped.
        idle();
        settings.findViewById(R.id.ll_settingsRemoveAds).performClick();
        idle();

        // The analytics event is found in Robolectric's log under the FirebaseAnalytics tag.
        assertTrue(logged("Remove ad error"));
        assertEquals("Billing unavailable",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(PreferencesUtils.getIsPremium());
        // With the purchase failed, row 3 still shows the placed ad titled "Ad".
        TextView adTitle = newsListWithAdPlaced().getChildAt(3).findViewById(R.id.tv_adTitle);
        assertEquals("Ad", adTitle.getText().toString());
    }

    @Test
    public void soldItemRemovesAdsAndIsRestoredAtEachStart() {
        // The item is offered at this price, which the settings screen shows on tv_settingAd once
        // loaded.
        BillingService.sell(PurchaseActivity.SKU_REMOVE_ADS, "1.99 $");
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        idle();
        assertEquals("1.99 $", ((TextView) settings.findViewById(R.id.tv_settingAd)).getText().toString());
        settings.findViewById(R.id.ll_settingsRemoveAds).performClick();
        idle();

        assertTrue(logged("Remove ad success"));
        assertTrue(PreferencesUtils.getIsPremium());
        assertEquals(View.GONE, settings.findViewById(R.id.ll_settingsRemoveAdsMain).getVisibility());
        // With premium set, the placed ad is not loaded, so no row of the list has an ad title.
        assertNull(newsListWithAdPlaced().findViewById(R.id.tv_adTitle));

        // Each start asks the store: an owned item restores premium, one not owned clears it.
        PreferencesUtils.deletePremium();
        Robolectric.setupActivity(SplashActivity.class);
        idle();
        assertTrue(PreferencesUtils.getIsPremium());
        // After reset the store reports the item not owned, so the next start clears premium.
        BillingService.reset();
        Robolectric.setupActivity(SplashActivity.class);
        idle();
        assertFalse(PreferencesUtils.getIsPremium());
    }

    @Test
    public void restoreAlertsWhileNotOwnedAndRemovesAdsOnceOwned() {
        BillingService.sell(PurchaseActivity.SKU_REMOVE_ADS, "1.99 $");
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        idle();
        // The item is offered but not bought, so restore shows "Item not owned" and leaves premium
        // unset.
        settings.findViewById(R.id.tv_settingsPurchaseRestore).performClick();
        idle();
        assertEquals("Item not owned",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(PreferencesUtils.getIsPremium());

        // Bought on another device while the screen is open.
        BillingService.buy(PurchaseActivity.SKU_REMOVE_ADS);
        settings.findViewById(R.id.tv_settingsPurchaseRestore).performClick();
        idle();
        assertTrue(PreferencesUtils.getIsPremium());
        // The remove-ads block hides as soon as the restore succeeds, without reopening the
        // screen.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_settingsRemoveAdsMain).getVisibility());
    }

    @Test
    public void resultMessageEndsWithTheCodesText() {
        // A blank message is replaced by code 3's text. A real message keeps its text and gets the
        // code's text appended, as in "Refused (response: Item already owned)" for code 7.
        assertEquals("Billing unavailable", new IabResult(3, " ").getMessage());
        assertEquals("Refused (response: Item already owned)", new IabResult(7, "Refused").getMessage());
    }

    private static void idle() {
        // Runs every task queued on the main looper, including billing callbacks posted there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // Any message containing the event text matches, not only an exact one.
            if (item.msg.contains(event)) return true;
        }
        return false;
    }

    /**
     * Places one ad for the next load and opens the news list.
     */
    private static ViewGroup newsListWithAdPlaced() {
        NativeAd.placeAd("Ad", "Text", "Install");
        ViewGroup list = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.list);
        // Waiting for more than three children makes sure row 3 exists before it is read.
        TestUtil.waitFor(() -> list.getChildCount() > 3);
        return list;
    }
}
