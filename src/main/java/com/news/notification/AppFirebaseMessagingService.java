package com.news.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.news.App;
import com.news.R;
import com.news.utils.AppUtils;
import com.news.utils.ThemeUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Class allowing to parse notifications coming from servers
 * and generate push notification in the notification area of the system
 * */
public class AppFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Method called when message is received with FCM.
     *
     * @param remoteMessage is the instance of the message coming from FCM
     * */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Any exception here drops the message with no notification, for example a missing or
        // non-numeric article_id or message_id.
        try {
            Log.e("onMessageReceived", remoteMessage.getData() + "");
            sendNotification(remoteMessage);
        } catch (Exception e) {
        }
    }


    /**
     * Generate android notification from the data coming from FCM.
     *
     * @param remoteMessage is the instance of the message coming from FCM
     * */
    private void sendNotification(final RemoteMessage remoteMessage) {

        // The article_id must parse as an int. It becomes both the intent extra and the request
        // code.
        final int newsId = Integer.parseInt(remoteMessage.getData().get("article_id"));

        Context context = this.getBaseContext();
        // This can return null, which throws and is swallowed by the catch in onMessageReceived.
        Intent mIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra("KEY_NEWS_ID", newsId);
        // Using newsId as the request code keeps one PendingIntent per article. Otherwise a
        // matching existing intent would be reused with the earlier article's extras.
        PendingIntent pIntent = PendingIntent.getActivity(this, newsId, mIntent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(App.instance().getString(R.string.mainTitle))
                .setContentText(remoteMessage.getData().get("title"))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pIntent);
        // The first notification is always posted without a large icon. If the thumbnail loads, it
        // is posted again later under the same id.
        if (AppUtils.isUrlValid(remoteMessage.getData().get("article_thumbnail"))) {
            loadIcon(notificationBuilder, remoteMessage);
        }
        // The builder is shared with the async load, so these settings also reach the reposted
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            notificationBuilder.setColor(ThemeUtil.getMainAppColor());
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notifications with the same message_id replace each other, and a non-numeric value
        // throws.
        notificationManager.notify(Integer.parseInt(remoteMessage.getData().get("message_id")), notificationBuilder.build());
    }

    /**
     * Loading large icon from FCM so that push message has a large icon.
     *
     * @param notificationBuilder is for displaying messages to the user in a notification area
     * @param remoteMessage is the instance of the message coming from FCM
     * */
    private void loadIcon(final NotificationCompat.Builder notificationBuilder, final RemoteMessage remoteMessage) {
        // Only a successful load reposts. On failure the notification posted without a large icon
        // stays.
        final Target mTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The repost turns on the default sound, vibration and lights.
                notificationBuilder.setLargeIcon(bitmap).setDefaults(NotificationCompat.DEFAULT_ALL);
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                // This reuses message_id so it replaces the notification already shown rather than
                // adding a second one.
                notificationManager.notify(Integer.parseInt(remoteMessage.getData().get("message_id")), notificationBuilder.build());
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };


        // Picasso requires into() on the main thread, and onMessageReceived does not run there.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Picasso.with(AppFirebaseMessagingService.this)
                        .load(remoteMessage.getData().get("article_thumbnail"))
                        .into(mTarget);
            }
        });
    }
}
