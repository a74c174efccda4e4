/*
 * Drives the article screen end to end. setUp boots the splash screen against the stub news
 * server, takes the main screen it opens, and waits for at least two rows. Each test taps a row to
 * open ArticleActivity, whose ViewPager holds one ArticleFragment per article id. Tests check
 * fragment views, the WebView's last loaded HTML and the database through the helpers below.
 * Started intents, dialogs and network state come from Robolectric shadows. The tests rely on the
 * server's fixed data: row 0 is article 1 and row 1 is article 4.
 */
package com.news.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.news.App;
import com.news.R;
import com.news.TestUtil;
import com.news.database.IDatabaseManager;
import com.news.databinding.NewsHeadItemBinding;
import com.news.utils.AppUtils;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;
import com.news.utils.TypeFaceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;

import newsserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article screen and its ad, opened from the news list, which the launcher brings up
 * against the stub news server (articles are fetched on open).
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {
    /**
     * Set afresh in setUp before each test.
     */
    private Context app;
    private IDatabaseManager db;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        NewsServer.start();
        app = RuntimeEnvironment.getApplication();
        db = App.instance().getDatabaseManager();
        Robolectric.buildActivity(SplashActivity.class).setup();
        main = TestUtil.next(MainActivity.class);
        list = main.findViewById(R.id.list);
        // More than one row is needed because tests tap row 1.
        TestUtil.waitFor(() -> list.getChildCount() > 1);
    }

    /**
     * Taps the row of the list at the position and opens the article screen it starts.
     */
    private ArticleActivity tapRow(int position) {
        // The click goes to the row's container view; next fails unless the started activity is an
        // ArticleActivity.
        list.getChildAt(position).findViewById(R.id.ll_newsHeadMainContainer).performClick();
        return TestUtil.next(ArticleActivity.class);
    }

    /**
     * The view of the article page with the id.
     */
    private View page(ArticleActivity activity, int id) {
        // Pages are matched on their KEY_ID argument rather than on order, because the manager can
        // hold more than one page at once.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt(ArticleFragment.KEY_ID) == id) return f.getView();
        }
        throw new AssertionError("no page " + id);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static ShadowWebView.LoadDataWithBaseURL html(View page) {
        // Null until the page's WebView has been given data.
        return shadowOf((WebView) page.findViewById(R.id.wv_articleText)).getLastLoadDataWithBaseURL();
    }

    /**
     * Waits until the page shows its article's HTML.
     */
    private static void waitLoaded(View page, String text) {
        // The HTML arrives asynchronously, so the null check has to come before reading data.
        TestUtil.waitFor(() -> html(page) != null && html(page).data.contains(text));
    }

    @Test
    public void tappedArticleShowsInChosenFontIsMarkedReadAndPages() {
        // Saved before the tap so the fragment reads these settings when it builds the page.
        PreferencesUtils.saveSettingType(TypeFaceUtil.TypeFaces.ARIAL);
        PreferencesUtils.saveSettingTypeSize(18);
        // Not stored (the launcher cleared the articles): downloaded from the server.
        assertNull(db.getArticleById(1L));
        ArticleActivity activity = tapRow(0);
        View page = page(activity, 1);
        waitLoaded(page, "Leaders meet for two days");
        // The chosen typeface appears in the HTML as a path to the matching font asset.
        assertTrue(html(page).data.contains("file:///android_asset/fonts/type_arial.ttf"));
        // A saved size of 18 is expected to show as 22, so a change to how the fragment maps the
        // setting breaks this line.
        assertEquals(22, ((WebView) page.findViewById(R.id.wv_articleText)).getSettings().getDefaultFontSize());
        assertEquals("Summit opens with talks on trade", text(page, R.id.tv_articleTitle));
        assertEquals("World", text(page, R.id.tv_articleSource));
        // The expected time uses the same formatter on the stored created_at, so the check does
        // not depend on the clock or time zone.
        assertEquals(AppUtils.getModifiedDateForNewsHead(activity, db.getNewsHeadById(1L).getCreated_at()),
                text(page, R.id.tv_articleTime));
        assertEquals("World", activity.getSupportActionBar().getTitle().toString());
        // Opening the article sets its read flag in the database.
        assertTrue(db.getArticleById(1L).getIs_red());

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Pager item 1 is article 4, the next id after 1. Its read flag is set asynchronously,
        // which is why the following lines wait for it.
        View next = page(activity, 4);
        waitLoaded(next, "Heavy rain closed several roads");
        TestUtil.waitFor(() -> db.getArticleById(4L).getIs_red() != null);
        assertEquals("Floods close roads in the north", text(next, R.id.tv_articleTitle));

        // Back in the list, the read rows are redrawn marked.
        activity.finish();
        // Delivers the cancel result to MainActivity, which redraws the list; row 1 (article 4,
        // now read) then gets the selected background color.
        shadowOf(main).receiveResult(activity.getIntent(), MainActivity.RESULT_CANCELED, null);
        TestUtil.waitFor(() -> ((ColorDrawable) list.getChildAt(1).getBackground()).getColor()
                == ThemeUtil.getCellSelectedBackgroundColor());
    }

    @Test
    public void toWebShareAndBookmark() {
        ArticleActivity activity = tapRow(0);
        View page = page(activity, 1);
        waitLoaded(page, "Leaders meet");

        page.findViewById(R.id.btn_toWeb).performClick();
        // Takes the view intent that the to-web button started, carrying the article's link.
        Intent web = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://localhost:8089/news/1", web.getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text is the same link, wrapped inside a chooser intent.
        assertEquals("http://localhost:8089/news/1",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // Set, then seen in the drawer's bookmarks list.
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        // Opens the drawer's bookmarks list; only article 1 is bookmarked, so exactly one row
        // appears.
        main.findViewById(R.id.ll_bookmarksContainer).performClick();
        TestUtil.waitFor(() -> list.getChildCount() == 1);
        NewsHeadItemBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("Summit opens with talks on trade", row.tvNewsHeadTitle.getText().toString());

        // Cleared in its article opened from there: gone from the list on return.
        ArticleActivity bookmarked = tapRow(0);
        shadowOf(bookmarked).clickMenuItem(R.id.action_bookmark);
        // The menu item toggles the bookmark, so a second press clears it in the database.
        assertFalse(db.getNewsHeadById(1L).getBookmark());
        shadowOf(main).receiveResult(bookmarked.getIntent(), MainActivity.RESULT_CANCELED, null);
        TestUtil.waitFor(() -> list.getChildCount() == 0);
        // With no bookmarks left, the empty message is shown instead of the list.
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyBookmarksTV).getVisibility());
    }

    @Test
    public void imageTapOpensItFullSize() {
        ArticleActivity activity = tapRow(0);
        View page = page(activity, 1);
        waitLoaded(page, "Leaders meet");
        // As News.js does for a tapped image.
        ((ArticleFragment.ArticleJavascriptInterface) shadowOf((WebView) page.findViewById(R.id.wv_articleText))
                .getJavascriptInterface("Android")).onCallImage("http://localhost:8089/images/red.png");

        // The interface call starts FullImageActivity and passes the tapped image's URL as an
        // extra.
        FullImageActivity image = TestUtil.next(FullImageActivity.class);
        assertEquals("http://localhost:8089/images/red.png", image.getIntent().getStringExtra("KEY_IMAGE_URL"));
        ImageView view = image.findViewById(R.id.iv_fullImage);
        TestUtil.waitFor(() -> view.getDrawable() != null);
        // The up arrow is shown, and clicking android.R.id.home finishes the screen.
        assertTrue((image.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(image).clickMenuItem(android.R.id.home);
        assertTrue(image.isFinishing());
    }

    @Test
    public void offlineShowsHeadWithErrorPanelAndRetryDownloads() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later in the test.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Row 1 opens article 4. Offline, the page fills title and source from the stored head and
        // loads no HTML.
        View page = page(tapRow(1), 4);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_internetError).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btn_toWeb).getVisibility());
        assertEquals("Floods close roads in the north", text(page, R.id.tv_articleTitle));
        assertEquals("World", text(page, R.id.tv_articleSource));
        assertNull(html(page));
        // Still offline: the button does nothing.
        page.findViewById(R.id.btn_checkInternet).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_internetError).getVisibility());
        // ButterKnife takes the next click only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        // With the network back, the next retry click downloads the article.
        shadowOf(cm).setActiveNetworkInfo(network);
        page.findViewById(R.id.btn_checkInternet).performClick();
        waitLoaded(page, "Heavy rain closed several roads");
        assertEquals(View.GONE, page.findViewById(R.id.ll_internetError).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_toWeb).getVisibility());
        // The stand-in built from the head was not stored (under a new id, 1, hiding that news).
        assertNull(db.getArticleById(1L));
    }

    @Test
    public void unknownArticleAlertsAndCloses() {
        // Id 999 exists neither on the server nor in the database, so loading fails with the
        // baseError alert, and its neutral button closes the screen.
        Intent intent = new Intent(app, ArticleActivity.class)
                .putIntegerArrayListExtra("KEY_NEWS_IDS_LIST", new ArrayList<>(Collections.singletonList(999)))
                .putExtra("KEY_NEWS_ID", 999L);
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        TestUtil.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.baseError), shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        TestUtil.waitFor(activity::isFinishing);
    }

    @Test
    public void adInArticleButNoneForPremium() {
        // With premium saved, the ad container stays hidden even though an ad is available.
        PreferencesUtils.savePremium();
        // The ad is placed before both opens, so the premium flag is the only thing that differs
        // between the two pages.
        NativeAd.placeAd("Ad title", "Ad text", "Install");
        ArticleActivity activity = tapRow(0);
        View page = page(activity, 1);
        waitLoaded(page, "Leaders meet");
        assertEquals(View.GONE, page.findViewById(R.id.ll_adMainContainer).getVisibility());
        // The first article screen is finished before the row is tapped again.
        activity.finish();

        PreferencesUtils.deletePremium();
        View free = page(tapRow(0), 1);
        // The ad loads asynchronously, so the test waits for its container to become visible.
        TestUtil.waitFor(() -> free.findViewById(R.id.ll_adMainContainer).getVisibility() == View.VISIBLE);
        assertEquals("Ad title", text(free, R.id.tv_adTitle));
    }
}
