/*
 * A process-wide singleton that builds the server's URLs and puts GsonRequests on one shared
 * Volley queue, with one method per endpoint. init must run before any request method, because the
 * context used for URLs and the queue are both null until then. Every endpoint except device
 * registration carries the stored token as its first query parameter, and registration is the call
 * that obtains that token.
 */
package com.news.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.news.App;
import com.news.R;
import com.news.data.RegisterData;
import com.news.database.Article;
import com.news.database.Feed;
import com.news.database.NewsHeadWrapper;
import com.news.utils.AppUtils;
import com.news.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile RequestManager INSTANCE = null;
    private Context context;
    private RequestQueue mRequestQueue = null;

    private RequestManager() {
    }

    /**
     * Calling init again replaces the context and starts a new queue. Requests already queued stay
     * on the old queue.
     */
    public void init(Context ctx) {
        context = ctx;
        mRequestQueue = Volley.newRequestQueue(ctx);
    }

    public static RequestManager getInstance() {
        if (INSTANCE == null) {
            synchronized (RequestManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RequestManager();
                }
            }
        }
        return INSTANCE;
    }

    private RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public void doRegisterDevice(APIRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", AppUtils.getUUID());
        params.put("os", "android");
        // The language is lowercased, so a stored "EN" is sent as "en".
        params.put("lang", PreferencesUtils.getSettingLang().toLowerCase());
        params.put("pixel_ratio", AppUtils.getPixelRatio());
        params.put("bundle", AppUtils.getBundle());
        params.put("version", AppUtils.getVersionName());
        GsonRequest<RegisterData> request = new GsonRequest<>(Request.Method.POST, generateUrl(R.string.url_register), RegisterData.class, params, callback);
        getRequestQueue().add(request);
    }

    public void getFeeds(APIRequestCallback callback) {
        // The reply is a JSON array, so it decodes into Feed[].
        GsonRequest<Feed[]> request = new GsonRequest<>(Request.Method.GET, generateUrlWithToken(R.string.url_getFeeds), Feed[].class, null, callback);
        getRequestQueue().add(request);
    }

    public void getNewsHeads(Long timestamp, APIRequestCallback callback) {
        String feeds;
        // When "my feeds" is current, the feeds parameter is the stored id list of "my feeds".
        // Otherwise it is the single current feed id, for example "7". An empty value falls back
        // to the default feed.
        if (PreferencesUtils.getCurrentFeedId().equals(PreferencesUtils.KEY_FOR_MY_FEEDS)) {
            feeds = App.instance().getDatabaseManager().getMyFeedsIds();
        } else feeds = PreferencesUtils.getCurrentFeedId();
        if (feeds.equals(""))
            feeds = AppUtils.getDefaultNewsFeed();

        // The page size is fixed at 50. The timestamp is appended only when given, e.g.
        // "...&feeds=3&limit=50&timestamp=..." versus "...&feeds=3&limit=50".
        String url = generateUrlWithToken(R.string.url_getHeads) + "&feeds=" + feeds + "&limit=50";
        if (timestamp != null) url += "&timestamp=" + timestamp;

        GsonRequest<NewsHeadWrapper> request = new GsonRequest<>(Request.Method.GET, url, NewsHeadWrapper.class, null, callback);
        getRequestQueue().add(request);
    }

    public void getArticleById(Long newsId, APIRequestCallback callback) {
        // The id follows the token, giving base + path + "?token=abc&id=42".
        String url = generateUrlWithToken(R.string.url_getArticle) + "&id=" + newsId;
        GsonRequest<Article> request = new GsonRequest<>(Request.Method.GET, url, Article.class, null, callback);
        getRequestQueue().add(request);
    }

    public void doRegisterFCMToken(String token, APIRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("gcm_token", token);

        // The reply is decoded as Void because RegisterManager's success handler uses none of its
        // content.
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.POST, generateUrlWithToken(R.string.url_updatePushToken), Void.class, params, callback);
        getRequestQueue().add(request);
    }

    private String generateUrl(int urlResId) {
        return context.getString(R.string.base_url) + context.getString(urlResId);
    }

    /**
     * The token is added as "?token=...", so callers must add any further parameters with '&', as
     * getNewsHeads and getArticleById do.
     */
    private String generateUrlWithToken(int urlResId) {
        return context.getString(R.string.base_url) + context.getString(urlResId) + "?token=" + PreferencesUtils.getToken();
    }


}
