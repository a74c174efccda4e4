/*
 * Exercises MainActivity's news list against the news server and the app's database. setUp starts
 * the server, keeps the active network so tests can go offline and back, runs SplashActivity and
 * waits until the feeds are stored. Tests either take the MainActivity that SplashActivity started
 * through open, which waits for a given row count, or seed heads, ads or preferences first. Rows
 * are read through texts, which flattens the visible text views of a row into one "|"-joined
 * string, and drawUntil draws the window so drawer animations advance. Ads are queued with placeAd
 * before the list loads, and the expected row counts include the ad rows.
 */
package com.news.activity;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.news.App;
import com.news.R;
import com.news.TestUtil;
import com.news.database.Feed;
import com.news.database.IDatabaseManager;
import com.news.database.NewsHead;
import com.news.database.NewsHeadWrapper;
import com.news.databinding.ActivityMainBinding;
import com.news.databinding.FeedItemBinding;
import com.news.databinding.NewsHeadItemBinding;
import com.news.network.APIError;
import com.news.network.APIRequestCallback;
import com.news.network.RequestManager;
import com.news.utils.AppUtils;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news list and its ads: opened as the app opens it, after SplashActivity stored the feeds.
 * The stub server has 12 heads in feed 1 (World), 9 in feed 2 (Tech), 7 in feed 3 (Sport).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private IDatabaseManager db;
    private ConnectivityManager connectivity;
    /**
     * The active network at start, kept so setOnline(true) can restore it after a test goes
     * offline.
     */
    private NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        NewsServer.start();
        db = App.instance().getDatabaseManager();
        connectivity = (ConnectivityManager) App.instance().getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connectivity.getActiveNetworkInfo();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Every test starts only after the feeds exist in the database, whichever activity it
        // opens next.
        TestUtil.waitFor(() -> !db.getAllFeeds().isEmpty());
    }

    @Test
    public void opensDefaultFeedFromServer() throws Exception {
        MainActivity main = open(12);
        View row = list(main).getChildAt(0);
        // The row joins head title, feed title and the date that AppUtils formats from stored head
        // 1, so the expected date follows the app's own formatting.
        assertEquals("Summit opens with talks on trade|World|"
                + AppUtils.getModifiedDateForNewsHead(main, db.getNewsHeadById(1L).getCreated_at()), texts(row));
        assertEquals("World", main.getSupportActionBar().getTitle());
        ImageView image = ((NewsHeadItemBinding) DataBindingUtil.getBinding(row)).ivNewsHeadImage;
        // The image loads asynchronously, so the screenshot is taken only once it is set.
        TestUtil.waitFor(() -> image.getDrawable() != null);
        TestUtil.shot(main, "main-list");
    }

    /**
     * Tech has no logo here, so its drawer row and its head without a thumbnail lose the images
     * that their rows showed before.
     */
    @Test
    public void feedFromDrawer() throws Exception {
        MainActivity main = open(12);
        ArrayList<Feed> allFeeds = db.getAllFeeds();
        // Index 1 of getAllFeeds is Tech; its logo URL is emptied and saved before the drawer rows
        // bind.
        allFeeds.get(1).setLogo_url("");
        db.updateFeeds(allFeeds);
        // The binding of the content view's root gives access to the DrawerLayout.
        ActivityMainBinding binding = DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        ArrayList<View> toggle = new ArrayList<>();
        // The toolbar's drawer toggle is found by its content description, the
        // navigation_drawer_open string.
        main.findViewById(R.id.toolbar).findViewsWithText(toggle, main.getString(R.string.navigation_drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        drawUntil(main, () -> binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        TestUtil.shot(main, "main-drawer");
        RecyclerView feeds = main.findViewById(R.id.list_feeds);
        assertEquals("World", texts(feeds.getChildAt(0)));
        ImageView feedImage = ((FeedItemBinding) DataBindingUtil.getBinding(feeds.getChildAt(1))).ivFeedItemImage;
        ImageView headImage = ((NewsHeadItemBinding) DataBindingUtil.getBinding(list(main).getChildAt(1))).ivNewsHeadImage;
        // Both images must load first. The later nulls then show that the rows were bound again
        // without images, not that the images never loaded.
        TestUtil.waitFor(() -> feedImage.getDrawable() != null && headImage.getDrawable() != null);
        feeds.getChildAt(1).performClick();
        // 9 is Tech's head count; the condition also waits for the drawer to close after the pick.
        drawUntil(main, () -> count(main) == 9 && !binding.drawerLayout.isDrawerVisible(GravityCompat.START));
        assertTrue(texts(list(main).getChildAt(0)).startsWith("New chip doubles battery life|Tech|"));
        assertTrue(texts(list(main).getChildAt(1)).startsWith("City tests driverless buses|Tech|"));
        assertNull(headImage.getDrawable());
        assertNull(feedImage.getDrawable());
        assertEquals("Tech", main.getSupportActionBar().getTitle());
        // The picked drawer row takes ThemeUtil's selected colour, and the others stay
        // transparent.
        TestUtil.waitFor(() -> background(feeds.getChildAt(1)) == ThemeUtil.getCellSelectedBackgroundColor());
        assertEquals(Color.TRANSPARENT, background(feeds.getChildAt(0)));
    }

    @Test
    public void myFeedsFromDrawer() {
        MainActivity main = open(12);
        ArrayList<Feed> feeds = db.getAllFeeds();
        for (Feed feed : feeds) {
            // Odd ids go into My feeds, World (1) and Sport (3), giving 12 + 7 = 19 heads; Tech
            // (2) stays out.
            feed.setInMyFeed(feed.getId() % 2 == 1);
        }
        db.updateFeeds(feeds);
        main.findViewById(R.id.ll_myFeedsContainer).performClick();
        // Feeds 1 and 3; feed 1's heads were stored on opening.
        TestUtil.waitFor(() -> count(main) == 19
                && texts(list(main).getChildAt(1)).startsWith("Home side wins the derby 2-1|Sport"));
        assertEquals(main.getString(R.string.myFeeds), main.getSupportActionBar().getTitle());
    }

    @Test
    public void bookmarksFromDrawer() throws Exception {
        MainActivity main = open(12);
        TextView empty = main.findViewById(R.id.emptyBookmarksTV);
        main.findViewById(R.id.ll_bookmarksContainer).performClick();
        // Nothing is bookmarked yet, so the list is empty and the empty-bookmarks text shows.
        TestUtil.waitFor(() -> count(main) == 0);
        assertTrue(empty.isShown());
        assertEquals(main.getString(R.string.bookmarks), main.getSupportActionBar().getTitle());

        // Head 4 is bookmarked, and a second tap reloads the list. Waiting for one laid-out child
        // as well as one item makes sure the row exists before it is read.
        db.setBookmark(4L, true);
        main.findViewById(R.id.ll_bookmarksContainer).performClick();
        TestUtil.waitFor(() -> count(main) == 1 && list(main).getChildCount() == 1);
        assertEquals("Floods close roads in the north", texts(list(main).getChildAt(0)).split("\\|")[0]);
        assertFalse(empty.isShown());
        TestUtil.shot(main, "main-bookmarks");
    }

    /**
     * Three stored heads show offline; online, a pull at the bottom appends the nine older ones.
     * The ad, too early for row 3 then, takes it once the list is long enough.
     */
    @Test
    public void offlineStoredHeadsThenOlderOnPullAtBottom() {
        // serverHeads fetches the current feed's heads; the first three are stored.
        db.insertNewsHeads(new ArrayList<>(serverHeads().subList(0, 3)));
        NativeAd.placeAd("Ad title", "Ad text", "Install");
        // Offline, the list opens with just the 3 stored heads.
        setOnline(false);
        MainActivity main = open(3);
        // The network is back before the pull, so the load at the bottom can reach the server.
        setOnline(true);
        View swipe = main.findViewById(R.id.swiperefresh);
        long t = SystemClock.uptimeMillis();
        // A finger at x 100 moves from y 300 up to 100 and lifts, which pulls past the end of the
        // list.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // 13 rows are 3 stored heads, 9 older heads and the ad row. More than 4 children means row
        // 4 is laid out.
        TestUtil.waitFor(() -> count(main) == 13 && list(main).getChildCount() > 4);
        assertEquals("Ad title", texts(list(main).getChildAt(3)).split("\\|")[0]);
        // Row 4 holds the fourth head, pushed down by the ad at row 3.
        assertEquals("Museum reopens after repairs", texts(list(main).getChildAt(4)).split("\\|")[0]);
    }

    /**
     * The six oldest heads are stored; the six newer ones from the server go on top, and the rows
     * around the ad at row 3 show the heads in order.
     */
    @Test
    public void newerHeadsOnTopAroundTheAd() {
        ArrayList<NewsHead> heads = serverHeads();
        // Heads 6 to 11 are stored, and heads 0 to 5 come from the server when the list loads.
        db.insertNewsHeads(new ArrayList<>(heads.subList(6, 12)));
        NativeAd.placeAd("Ad title", "Ad text", "Install");
        // The activity SplashActivity started is taken directly, without open's row-count wait.
        MainActivity main = TestUtil.next(MainActivity.class);
        RecyclerView list = list(main);
        Runnable rowsInOrder = () -> {
            // The check waits for 13 rows, a finished layout and no running item animation, so the
            // children sit at their final positions.
            TestUtil.waitFor(() -> count(main) == 13 && !list.isLayoutRequested() && !list.getItemAnimator().isRunning());
            for (int i = 0; i < list.getChildCount(); i++) {
                int position = list.getChildAdapterPosition(list.getChildAt(i));
                // Adapter position p shows head p before the ad and head p-1 after it. For
                // example, position 4 shows heads[3] and position 12 shows heads[11].
                assertEquals(position == 3 ? "Ad title" : heads.get(position < 3 ? position : position - 1).getHead(),
                        texts(list.getChildAt(i)).split("\\|")[0]);
            }
        };
        rowsInOrder.run();
        // The same check runs again with the list scrolled to the top, so the first rows are the
        // ones compared.
        list.scrollToPosition(0);
        rowsInOrder.run();
    }

    @Test
    public void offlineWithoutStoredHeadsRetriesOnceOnline() {
        setOnline(false);
        MainActivity main = TestUtil.next(MainActivity.class);
        View error = main.findViewById(R.id.ll_internetError);
        // With no network and no stored heads, the error panel shows and the list stays empty.
        assertTrue(error.isShown());
        assertEquals(0, count(main));
        setOnline(true);
        // The retry button reloads once the network is back, and the error panel hides.
        main.findViewById(R.id.btn_checkInternet).performClick();
        TestUtil.waitFor(() -> count(main) == 12);
        assertFalse(error.isShown());
    }

    /**
     * The placed ad is not loaded for a premium user; the next start loads it, so none is left.
     */
    @Test
    public void adAtRowThreeUnlessPremium() {
        // Premium is saved before the ad is placed, so this start must not load it.
        PreferencesUtils.savePremium();
        NativeAd.placeAd("Ad title", "Ad text", "Install");
        MainActivity premium = open(12);
        // Row 3 holds a head, with no ad container.
        assertNull(list(premium).getChildAt(3).findViewById(R.id.ll_adMainContainer));

        PreferencesUtils.deletePremium();
        // Tech has nothing stored, so the ad comes before the server's heads.
        PreferencesUtils.saveCurrentFeedId("2");
        // The activity is built directly as a fresh start, without SplashActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tech's 9 heads and the ad row.
        TestUtil.waitFor(() -> count(main) == 10 && list(main).getChildCount() > 3);
        assertEquals("Ad title|Ad text|" + main.getString(R.string.sponsored) + "|Install",
                texts(list(main).getChildAt(3).findViewById(R.id.ll_adMainContainer)));
        // Back from settings, the rows are bound again; the ad row keeps one AdChoices view.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        TestUtil.waitFor(() -> !list(main).isLayoutRequested());
        // Exactly one child in fl_adProvider shows that binding the row again did not add another
        // view.
        assertEquals(1, ((ViewGroup) list(main).getChildAt(3).findViewById(R.id.fl_adProvider)).getChildCount());
    }

    /**
     * Binding the ad at row 3 asks for the next ad; Facebook has none, so myTarget's comes, and
     * shows at row 19 of the heads of all feeds.
     */
    @Test
    public void secondAdFromMyTargetAtRowNineteen() {
        ArrayList<Feed> feeds = db.getAllFeeds();
        for (Feed feed : feeds) {
            // Every feed goes into My feeds, so the list holds the heads of all feeds.
            feed.setInMyFeed(true);
        }
        db.updateFeeds(feeds);
        // The My feeds key is stored as the current feed id, so the activity opens on My feeds and
        // serverHeads returns all feeds' heads.
        PreferencesUtils.saveCurrentFeedId(PreferencesUtils.KEY_FOR_MY_FEEDS);
        ArrayList<NewsHead> heads = serverHeads();
        NativeAd.placeAd("Ad title", "Ad text", "Install");
        com.my.target.nativeads.NativeAd.placeAd("Second ad", "Ad text", "Install");
        // The expected count is the heads plus two ad rows.
        MainActivity main = open(heads.size() + 2);
        list(main).scrollToPosition(20);
        // Scrolling to 20 and waiting for its holder makes sure rows 19 and 20 are bound before
        // they are read.
        TestUtil.waitFor(() -> list(main).findViewHolderForAdapterPosition(20) != null);
        assertEquals("Second ad", texts(list(main).findViewHolderForAdapterPosition(19).itemView).split("\\|")[0]);
        // Position 20 shows heads[18] because two ad rows, at 3 and 19, come before it.
        assertEquals(heads.get(18).getHead(), texts(list(main).findViewHolderForAdapterPosition(20).itemView).split("\\|")[0]);
    }

    /**
     * The current feed's heads as the server sends them.
     */
    private static ArrayList<NewsHead> serverHeads() {
        ArrayList<NewsHead> heads = new ArrayList<>();
        // RequestManager is called directly with a null first argument. onErrorResponse adds
        // nothing, so only a response with heads lets the wait below succeed.
        RequestManager.getInstance().getNewsHeads(null, new APIRequestCallback() {
            @Override
            public void onResponse(Object response) {
                heads.addAll(((NewsHeadWrapper) response).getNews());
            }

            @Override
            public void onErrorResponse(APIError error) {
            }
        });
        TestUtil.waitFor(() -> !heads.isEmpty());
        return heads;
    }

    /**
     * Starts the MainActivity that SplashActivity asked for and waits for the given row count.
     */
    private MainActivity open(int rows) {
        MainActivity main = TestUtil.next(MainActivity.class);
        // A laid-out child is required as well as the adapter count, so the first rows exist
        // before tests read them.
        TestUtil.waitFor(() -> count(main) == rows && list(main).getChildCount() > 0);
        return main;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.list);
    }

    private static int count(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    private void setOnline(boolean online) {
        // A null active network info is how the app sees being offline here.
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * The texts of the visible text views under the view, joined with "|".
     */
    static String texts(View view) {
        // Only children are filtered by visibility; a TextView passed in directly is returned
        // whatever its visibility.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // Children that are not VISIBLE and views with no text are skipped, so no empty
                // fields or doubled separators appear; a head row gives title|feed|date.
                String text = child.getVisibility() == View.VISIBLE ? texts(child) : "";
                if (!text.isEmpty()) {
                    texts.append(texts.length() > 0 ? "|" : "").append(text);
                }
            }
        }
        return texts.toString();
    }

    /**
     * Draws the screen until the condition holds, as drawer animations move on drawing.
     */
    private static void drawUntil(Activity activity, BooleanSupplier condition) {
        View screen = activity.getWindow().getDecorView();
        // One bitmap is reused for every poll. Its size is the decor view's, which must already be
        // measured, since createBitmap rejects a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        TestUtil.waitFor(() -> {
            screen.draw(canvas);
            return condition.getAsBoolean();
        });
    }
}
