/*
 * Runs the launcher screen against a local NewsServer started before each test, using the app's
 * database and the connectivity manager's Robolectric shadow. Offline is simulated by a null
 * active network. Each test builds SplashActivity, uses TestUtil.next to reach the MainActivity it
 * opens, then checks the stored token and feeds.
 */
package com.news.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.news.App;
import com.news.R;
import com.news.TestUtil;
import com.news.database.Feed;
import com.news.database.IDatabaseManager;
import com.news.utils.AppUtils;
import com.news.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.ArrayList;
import java.util.Arrays;

import newsserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher screen online, offline and with an expired token.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private IDatabaseManager db;
    private ShadowConnectivityManager connectivity;
    private NetworkInfo online;

    @Before
    public void setUp() throws Exception {
        NewsServer.start();
        db = App.instance().getDatabaseManager();
        ConnectivityManager cm = (ConnectivityManager) App.instance().getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivity = shadowOf(cm);
        // Kept before any test sets the network to null, so the retry test can restore the online
        // state.
        online = cm.getActiveNetworkInfo();
    }

    @Test
    public void onlineStartRegistersStoresFeedsAndOpensNewsList() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestUtil.next(MainActivity.class);
        // The server only accepts the hash of a key it issued, so stored feeds prove the token.
        assertTrue(PreferencesUtils.getToken().matches("[0-9a-f]{64}"));
        // Four is the count the server hands out in every online test here, against the single
        // feed that the offline start keeps.
        assertEquals(4, db.getAllFeeds().size());
    }

    @Test
    public void offlineWithStoredFeedsOpensNewsList() {
        // getToken returns encryptToken of the saved key, which is why the check below compares
        // against encryptToken("key").
        PreferencesUtils.saveToken("key");
        // With the app version saved and one feed stored, this looks like an earlier run of this
        // build.
        PreferencesUtils.saveAppVersion(AppUtils.getVersionCode());
        db.insertOrUpdateFeeds(new ArrayList<>(Arrays.asList(new Feed(1L, "World", "d", "u", 1, true, false))));
        connectivity.setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestUtil.next(MainActivity.class);
        // Nothing was asked of the server: the stale key would have been replaced, the feeds too.
        assertEquals(AppUtils.encryptToken("key"), PreferencesUtils.getToken());
        assertEquals(1, db.getAllFeeds().size());
    }

    @Test
    public void offlineWithoutFeedsShowsErrorPanelWhoseButtonRetries() {
        connectivity.setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no network and no stored feeds, the splash screen shows the error panel and hides
        // the progress bar instead of opening the list.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_internetError).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());

        connectivity.setActiveNetworkInfo(online);
        // The click retries with the network restored, which hides the panel and goes on to the
        // list.
        splash.findViewById(R.id.btn_refresh).performClick();
        assertEquals(View.GONE, splash.findViewById(R.id.ll_internetError).getVisibility());
        TestUtil.next(MainActivity.class);
        assertEquals(4, db.getAllFeeds().size());
    }

    @Test
    public void expiredTokenRegistersAgainAndLoadsFeeds() {
        // The server never issued this key, so it is treated as expired and the splash screen
        // registers again. A new token and the full feed set prove this.
        PreferencesUtils.saveToken("stale");
        PreferencesUtils.saveAppVersion(AppUtils.getVersionCode());
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestUtil.next(MainActivity.class);
        assertNotEquals(AppUtils.encryptToken("stale"), PreferencesUtils.getToken());
        assertEquals(4, db.getAllFeeds().size());
    }
}
