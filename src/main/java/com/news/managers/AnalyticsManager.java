/*
 * Logs user actions to Firebase Analytics, always under the one event name CATEGORY_USER. The
 * action constants become parameter keys and the labels become their values, so each call sends an
 * event with a single parameter. Both overloads fetch the analytics instance through the
 * application object on every call, and the class holds no state of its own.
 */
package com.news.managers;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.news.App;

public class AnalyticsManager {
    private static final String CATEGORY_USER = "User_Action";
    private static final String CATEGORY_AD = "Ad";

    public static final String LABEL_MY_FEEDS = "моя лента";
    public static final String LABEL_BOOKMARKS = "закладки";

    public static final String ACTION_REMOVE_AD = "Remove ad pressed";
    public static final String ACTION_REMOVE_AD_SUCCESS = "Remove ad success";
    public static final String ACTION_REMOVE_AD_ERROR = "Remove ad error";

    public static final String ACTION_SET_THEME = "Set theme";
    public static final String ACTION_SET_LANGUAGE = "Set language";
    public static final String ACTION_SET_FONT = "Set font";
    public static final String ACTION_SET_FONT_SIZE = "Set font size";
    public static final String ACTION_RATE_AP = "Rate app";
    public static final String ACTION_SHARE_AP = "Share app";
    public static final String ACTION_SENT_FEEDBACK = "Sent feedback";
    public static final String ACTION_OPEN_FEED = "Open feed";
    public static final String ACTION_CLICK_BTN_ORIGINAL = "Click button original";
    public static final String ACTION_SHARE_NEWS = "Share news pressed";
    public static final String ACTION_SENT_PROBLEM = "Sent problem";


    public static final String ACTION_AD_REQUEST = "Appodeal request";
    public static final String ACTION_AD_ERROR = "Appodeal load error";
    public static final String ACTION_AD_SUCCESS = "Appodeal load success";

    /**
     * The action is the bundle key and the label is its value, so sendUserEvent(ACTION_OPEN_FEED,
     * LABEL_BOOKMARKS) logs a CATEGORY_USER event whose "Open feed" parameter holds the bookmarks
     * label.
     */
    public static void sendUserEvent(String action, String label) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(App.instance());
        Bundle bundle = new Bundle();
        bundle.putString(action, label);
        mFirebaseAnalytics.logEvent(CATEGORY_USER, bundle);

    }

    /**
     * Sends the same event as the two-argument form, but the action key carries an empty value,
     * for actions that have no label.
     */
    public static void sendUserEvent(String action) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(App.instance());
        Bundle bundle = new Bundle();
        bundle.putString(action, "");
        mFirebaseAnalytics.logEvent(CATEGORY_USER, bundle);

    }
}
