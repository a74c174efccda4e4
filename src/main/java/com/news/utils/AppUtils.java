package com.news.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;

import com.avocarrot.sdk.nativeassets.model.Image;
import com.news.App;
import com.news.R;
import com.news.database.Feed;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.TimeZone;
import java.util.UUID;

public class AppUtils {

    /**
     * Method to get unique application UUID which is generated once
     * and stored in shared preferences
     *
     * @return UUID value as string
     */
    public static String getUUID() {
        String uuid = PreferencesUtils.getUUID();
        // An empty string means none is stored yet, so a random UUID is created once and kept.
        if (uuid.equals("")) {
            uuid = UUID.randomUUID().toString();
            PreferencesUtils.saveUUID(uuid);
        }
        return uuid;
    }

    /**
     * Application unique system name
     *
     * @return application unique system name as string
     */
    public static String getBundle() {
        return App.instance().getString(R.string.bundle);
    }

    /**
     * Returns id of the default news feed from resources
     *
     * @return the id of the default feed as a string
     */
    public static String getDefaultNewsFeed() {
        return App.instance().getString(R.string.defaultNewsFeed);
    }

    /**
     * Android version code of the application
     *
     * @return the version code of the application as string
     */
    public static String getVersionCode() {
        // Falls back to "1" if the package lookup fails.
        int versionCode = 1;
        PackageInfo packageInfo;
        try {
            packageInfo = App.instance().getPackageManager()
                    .getPackageInfo(App.instance().getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Integer.toString(versionCode);
    }

    /**
     * Android version name of the full application
     *
     * @return the version name of the application as string
     */
    public static String getVersionName() {
        // Falls back to "1" if the package lookup fails.
        String versionName = "1";
        PackageInfo packageInfo;
        try {
            packageInfo = App.instance().getPackageManager()
                    .getPackageInfo(App.instance().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Getting the value for determining the quality of the images depending on the resolution of the device
     *
     * @return returns string of the value of the quality
     */
    public static String getPixelRatio() {
        float scale = App.instance().getResources().getDisplayMetrics().density;
        // The cast truncates the density, so 1.5 gives "1", 2.625 gives "2" and 0.75 gives "0".
        return String.valueOf((int)scale);
    }

    public static boolean isUrlValid(CharSequence target) {
        // The null check comes first so that null returns false before the pattern match.
        return target != null && !TextUtils.isEmpty(target) && Patterns.WEB_URL.matcher(target).matches();
    }

    /**
     * Convert long value of timestamp to time difference human like.
     *
     * @param time long value of TimeStamp in seconds
     *
     * @return value display like "10 min(s) ago".
     * */
    public static CharSequence getModifiedDateForNewsHead1(Long time) {
        long now = System.currentTimeMillis();
        // time is in seconds. A minimum resolution of 0 lets spans as small as seconds be shown.
        final CharSequence ago = DateUtils.getRelativeTimeSpanString(time * 1000, now, 0L);
        return ago;
    }


    /**
     * Convert long value of timestamp in milliseconds or in seconds to
     * time difference human like.
     *
     * @param context context for accessing resources
     * @param time    milliseconds of a TimeStamp
     * @return "5 min ago", "10 hours ago"
     */
    public static String getModifiedDateForNewsHead(Context context, Long time) {
        if (context == null) {
            return "";
        }
        final long timestamp;
        // Values below 10^12 are taken as seconds. For example, 1500000000 becomes 1500000000000
        // ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            timestamp = time * 1000;
        } else {
            timestamp = time;
        }
        // This shifts now by the device's raw zone offset minus two hours. At UTC+3, now moves one
        // hour ahead.
        int utcOffset = TimeZone.getDefault().getRawOffset() - 2 * 60 * 60 * 1000;
        final long now = System.currentTimeMillis() + utcOffset;
        // Future or non-positive timestamps show as "0 min".
        if (timestamp > now || timestamp <= 0) {
            return context.getResources().getString(R.string.min_ago, 0);
        }
        final long diff = now - timestamp;

        String res = "";
        // Integer division truncates, so 59 min 59 s shows as 59 min and 25 hours shows as
        // "yesterday".
        if (diff < 60 * 60 * 1000) {
            // diff < 1 hour
            res = context.getResources().getString(R.string.min_ago, diff / 60000);
        } else if (diff < 24 * 60 * 60 * 1000) {
            // diff < 1 day
            res = (context.getResources().getString(R.string.hour_ago, diff / 3600000));
        } else if (diff < 48 * 60 * 60 * 1000) {
            // diff < 2 days
            res = context.getResources().getString(R.string.yesterday);
        } else {
            // diff > 2 days
            res = context.getResources().getString(R.string.day_ago, diff / 86400000);
        }
        return res;
    }

    /**
     * Returning array of feedId. If selected feed equal KEY_FOR_MY_FEEDS it will return
     * array of feedId from myFeeds. In other cases it will return array that consists of one feedId.
     *
     * @param myFeeds list of the user's feeds
     *
     * @return array of feedId
     */
    public static Collection<String> getFeedIdArray(ArrayList<Feed> myFeeds) {
        Collection<String> feedIdArray = new ArrayList<>();
        // In my-feeds mode an empty list gives an empty collection. myFeeds is only read in that
        // mode.
        if (PreferencesUtils.getCurrentFeedId().equals(PreferencesUtils.KEY_FOR_MY_FEEDS)) {
            for (Feed myFeed : myFeeds) {
                feedIdArray.add(myFeed.getId().toString());
            }
        } else {
            feedIdArray.add(PreferencesUtils.getCurrentFeedId());
        }
        return feedIdArray;
    }

    /**
     * Reversing the token value and then hashing it using SHA-256 algorithm.
     *
     * @param token string to hash
     *
     * @return the reversed token if hashing is unavailable, otherwise the hex string of the hash.
     */
    public static String encryptToken(String token) {
        // A null token throws here. The reversal happens before hashing, so the stored hash
        // depends on it.
        StringBuilder sb = new StringBuilder(token);
        token = sb.reverse().toString();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // getBytes uses the platform default charset.
            md.update(token.getBytes());
            byte[] digest = md.digest();
            // %064x zero-pads to 64 hex digits, so digests with leading zero bytes keep a fixed
            // length.
            token = String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException ignored) { }
        return token;
    }

    /**
     * Rendering Avocarrot image into the view, hiding the view when there is no image
     *
     * @param ivImage - View where we render AvocarrotImage
     * @param image   - Avocarrot image
     */
    public static void renderAvocarrotImageView(@NonNull ImageView ivImage, Image image) {
        if (image != null) {
            ivImage.setVisibility(View.VISIBLE);
            // Max width and height only take effect when adjustViewBounds is true.
            ivImage.setAdjustViewBounds(true);
            final int width = image.getWidth();
            final int height = image.getHeight();
            // The image's size caps the view only when both dimensions are positive. Otherwise the
            // view is left unbounded.
            if (width > 0 && height > 0) {
                ivImage.setMaxWidth(width);
                ivImage.setMaxHeight(height);
            }
            ivImage.setImageDrawable(image.getDrawable());
        } else {
            // The drawable is cleared as well as hidden, so a reused view does not keep an old
            // image.
            ivImage.setImageDrawable(null);
            ivImage.setVisibility(View.GONE);
        }
    }
}
