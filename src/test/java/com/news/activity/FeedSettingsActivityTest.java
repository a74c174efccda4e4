/*
 * Drives the feed settings screens end to end against the news server. setUp starts the server,
 * runs SplashActivity, and waits until the MainActivity it started shows World's 12 heads. Each
 * test opens a settings screen through a drawer button with open, changes it by taps or a drag on
 * the feed list, and presses Done. It then checks what the database manager holds. The Robolectric
 * host does not deliver activity results, so returnResult passes the settings screen's result code
 * back to MainActivity, and the tests wait for the news list or drawer to reload.
 */
package com.news.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.news.App;
import com.news.R;
import com.news.TestUtil;
import com.news.database.Feed;
import com.news.database.IDatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import newsserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feed settings screens opened from the drawer. The stub server's feeds, by sort:
 * World (mine), Tech, Sport; Archive is hidden. Native graphics as in MainActivityTest, so both
 * share one sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedSettingsActivityTest {
    private IDatabaseManager db;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server must be running before SplashActivity's setup, which loads and stores the
        // feeds that the settings screens list.
        NewsServer.start();
        db = App.instance().getDatabaseManager();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // TestUtil.next takes the MainActivity that SplashActivity started; 12 is World's head
        // count, the feed the list opens on.
        main = TestUtil.next(MainActivity.class);
        TestUtil.waitFor(() -> count(main, R.id.list) == 12);
    }

    @Test
    public void selectedFeedsSavedAndListReloaded() {
        // The news list switches to My feeds first, so the reload after returning shows the My
        // feeds heads.
        main.findViewById(R.id.ll_myFeedsContainer).performClick();
        FeedSettingsActivity settings = open(R.id.ib_settingsMyFeeds);
        RecyclerView feeds = settings.findViewById(R.id.list_feeds);
        // Row 0 is World, the only feed in My feeds, and row 1 is Tech; tapping both turns World
        // off and Tech on, so Tech alone is left.
        feeds.getChildAt(0).performClick();
        feeds.getChildAt(1).performClick();
        settings.findViewById(R.id.menuDoneTV).performClick();
        assertTrue(settings.isFinishing());
        assertEquals("Tech", titles(db.getAllMyFeeds()));
        returnResult(settings);
        // 9 is Tech's head count, so the reloaded My feeds list now holds only Tech's heads.
        TestUtil.waitFor(() -> count(main, R.id.list) == 9);
    }

    @Test
    public void emptyChoiceRefused() {
        FeedSettingsActivity settings = open(R.id.ib_settingsMyFeeds);
        ((RecyclerView) settings.findViewById(R.id.list_feeds)).getChildAt(0).performClick();
        settings.findViewById(R.id.menuDoneTV).performClick();
        // Done shows the myFeedsError dialog and keeps the screen open instead of finishing.
        assertFalse(settings.isFinishing());
        assertEquals(settings.getString(R.string.myFeedsError),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
        // Back is refused as well while nothing is chosen.
        settings.onBackPressed();
        assertFalse(settings.isFinishing());
    }

    /**
     * World is dragged by its handle below Tech.
     */
    @Test
    public void draggedOrderSavedAndShownInDrawer() {
        FeedSettingsActivity settings = open(R.id.ib_settingsAllFeeds);
        RecyclerView feeds = settings.findViewById(R.id.list_feeds);
        View row = feeds.getChildAt(0);
        View handle = row.findViewById(R.id.btn_feedDrag);
        // The coordinates are in the RecyclerView's space: the row's offset plus the handle's
        // offset within the row, centred on the handle.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        // All events share one down and event time.
        long t = SystemClock.uptimeMillis();
        feeds.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Six moves of a quarter row each carry the pointer 1.5 rows down, past Tech's row.
        // Waiting for layout after each move lets the list swap rows before the next move arrives.
        for (int i = 1; i <= 6; i++) {
            feeds.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + i * row.getHeight() / 4f, 0));
            TestUtil.waitFor(() -> !feeds.isLayoutRequested());
        }
        feeds.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + 1.5f * row.getHeight(), 0));
        settings.findViewById(R.id.menuDoneTV).performClick();

        ArrayList<Feed> sorted = db.getSortedAndExcludedHiddenFeeds();
        assertEquals("Tech World Sport", titles(sorted));
        // Besides the order, the stored sort value of the new first feed is checked.
        assertEquals(3, (int) sorted.get(0).getSort());
        returnResult(settings);
        // The drawer on MainActivity uses the same list_feeds id as the settings screen. Its rows
        // are read only after the result has been handed back and the drawer rebinds.
        RecyclerView drawer = main.findViewById(R.id.list_feeds);
        TestUtil.waitFor(() -> MainActivityTest.texts(drawer.getChildAt(0)).equals("Tech"));
        assertEquals("World", MainActivityTest.texts(drawer.getChildAt(1)));
    }

    /**
     * Taps a settings button of the drawer and starts the screen it asks for.
     */
    private FeedSettingsActivity open(int button) {
        main.findViewById(button).performClick();
        FeedSettingsActivity settings = TestUtil.next(FeedSettingsActivity.class);
        // Three rows are the visible feeds; hidden Archive is not listed.
        TestUtil.waitFor(() -> count(settings, R.id.list_feeds) == 3);
        return settings;
    }

    /**
     * The host's part of finish(): hands the screen's result to MainActivity.
     */
    private void returnResult(Activity settings) {
        // The settings intent serves as the request intent, and no data intent is returned with
        // the code.
        shadowOf(main).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), null);
    }

    private static int count(Activity activity, int list) {
        View view = activity.findViewById(list);
        // The count stays -1 until the view is laid out, so a wait never passes on an adapter
        // whose rows are not drawn yet.
        return view.isLaidOut() ? ((RecyclerView) view).getAdapter().getItemCount() : -1;
    }

    private static String titles(ArrayList<Feed> feeds) {
        StringBuilder titles = new StringBuilder();
        for (Feed feed : feeds) {
            // Titles are joined with single spaces and no leading space, e.g. Tech then World
            // gives "Tech World"; an empty list gives an empty string.
            titles.append(titles.length() > 0 ? " " : "").append(feed.getTitle());
        }
        return titles.toString();
    }
}
