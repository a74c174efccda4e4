/*
 * Sends a push for article 2 to the messaging service and follows it end to end. It checks the
 * notification posted under the message id, then replays its content intent through SplashActivity
 * and the list to the article screen. There it checks the ad shown before the download and the
 * loaded title. It also checks that bookmarking creates a news head from the article, so the
 * bookmarks list shows that head with its feed and date.
 */
package com.news.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.firebase.messaging.RemoteMessage;
import com.news.App;
import com.news.R;
import com.news.TestUtil;
import com.news.activity.ArticleActivity;
import com.news.activity.MainActivity;
import com.news.activity.SplashActivity;
import com.news.database.IDatabaseManager;
import com.news.databinding.NewsHeadItemBinding;
import com.news.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import newsserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push message posts a notification whose tap opens the app at that article, with the push's
 * ad; the article can be bookmarked though its feed was never opened.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    @Test
    public void pushPostsNotificationThatOpensTheArticle() throws Exception {
        NewsServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("article_id", "2");
        // message_id becomes the notification's id, which is why the notification is fetched as 7
        // below.
        data.put("message_id", "7");
        data.put("title", "New chip doubles battery life");
        data.put("article_thumbnail", "http://localhost:8089/images/red.png");
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(7);
        assertEquals("New chip doubles battery life",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The tap: the launcher with the article id, then the list, then the article.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The launcher gets the tap's intent, which carries the article id, and goes on to
        // MainActivity, which opens the article.
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        MainActivity main = TestUtil.next(MainActivity.class);
        // Placed before the article screen opens, so this is the ad its page shows.
        NativeAd.placeAd("Ad title", "Ad text", "Install");
        ArticleActivity article = TestUtil.next(ArticleActivity.class);
        assertTrue(article.getIntent().getBooleanExtra("KEY_FROM_PUSH", false));
        View page = article.getSupportFragmentManager().getFragments().get(0).getView();
        // The push's ad comes with the page, before the article is downloaded.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_adMainContainer).getVisibility());
        assertEquals("Ad title", ((TextView) page.findViewById(R.id.tv_adTitle)).getText().toString());
        // Polled because the title appears only once the article download completes.
        TestUtil.waitFor(() -> "New chip doubles battery life".equals(
                ((TextView) page.findViewById(R.id.tv_articleTitle)).getText().toString()));

        // Its head was never fetched: the bookmark stores one made from the article.
        IDatabaseManager db = App.instance().getDatabaseManager();
        // No head with id 2 exists, so the bookmark cannot simply flag a stored one.
        assertNull(db.getNewsHeadById(2L));
        shadowOf(article).clickMenuItem(R.id.action_bookmark);
        // Idle so that the bookmark's work and the menu update run before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The menu title turning to bookmarkRemove shows that the article now counts as
        // bookmarked.
        assertEquals(app.getString(R.string.bookmarkRemove),
                ((Toolbar) article.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_bookmark).getTitle().toString());
        main.findViewById(R.id.ll_bookmarksContainer).performClick();
        RecyclerView list = main.findViewById(R.id.list);
        TestUtil.waitFor(() -> list.getChildCount() == 1);
        NewsHeadItemBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("New chip doubles battery life", row.tvNewsHeadTitle.getText().toString());
        // Source and date come from the article: feed 2's title, and its created_at formatted the
        // same way the list does.
        assertEquals("Tech", row.tvNewsHeadSource.getText().toString());
        assertEquals(AppUtils.getModifiedDateForNewsHead(app, db.getArticleById(2L).getCreated_at()),
                row.tvNewsHeadDate.getText().toString());
    }
}
