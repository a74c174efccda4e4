package com.news.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.firebase.messaging.RemoteMessage;
import com.news.R;
import com.news.TestUtil;
import com.news.activity.ArticleActivity;
import com.news.activity.MainActivity;
import com.news.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import newsserver.NewsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 20: a push message posts a notification whose tap opens the app at that article, with the
 * push's ad (job 19).
 */
@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    @Test
    public void pushPostsNotificationThatOpensTheArticle() throws Exception {
        NewsServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("article_id", "4");
        data.put("message_id", "7");
        data.put("title", "Floods close roads in the north");
        data.put("article_thumbnail", "http://localhost:8089/images/red.png");
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(7);
        assertEquals("Floods close roads in the north",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The tap: the launcher with the article id, then the list, then the article.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        TestUtil.next(MainActivity.class);
        NativeAd.placeAd("Ad title", "Ad text", "Install");
        ArticleActivity article = TestUtil.next(ArticleActivity.class);
        assertTrue(article.getIntent().getBooleanExtra("KEY_FROM_PUSH", false));
        View page = article.getSupportFragmentManager().getFragments().get(0).getView();
        // The push's ad comes with the page, before the article is downloaded.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_adMainContainer).getVisibility());
        assertEquals("Ad title", ((TextView) page.findViewById(R.id.tv_adTitle)).getText().toString());
        TestUtil.waitFor(() -> "Floods close roads in the north".equals(
                ((TextView) page.findViewById(R.id.tv_articleTitle)).getText().toString()));
    }
}
