/*
 * Turns incoming Firebase Cloud Messaging pushes into a system notification that opens the Welcome
 * screen when tapped. onMessageReceived takes a title and body from the notification payload, the
 * data payload, or both, and passes each pair to showNotification. showNotification builds the
 * notification, makes sure its channel exists on Android 8 and later, and posts it. Every
 * notification is posted under the same id, so a newer one replaces the one already shown.
 */
package com.tordalio.oothuu.other;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.tordalio.oothuu.Welcome;

import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService  extends FirebaseMessagingService {

    public final String channelId = "GTS_Channel_id";
    public final String channelName = "GTS_NOTIFICATION_CHANNEL_NAME";

    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }

        // A message carrying both payloads reaches showNotification twice, and the second post
        // replaces the first because both use id 0. A missing "title" or "body" key becomes null,
        // which gives a notification without that line.
        if(remoteMessage.getData().size() > 0) {
            showNotification(remoteMessage.getData().getOrDefault("title", null), remoteMessage.getData().getOrDefault("body", null));
        }
    }

    public final void showNotification(String title, String body){
        Intent intent = new Intent(this, Welcome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent;

        // Android 12 (API 31) and later require a mutability flag on every PendingIntent, so the
        // immutable flag is used there.
        if (Build.VERSION.SDK_INT >= 31) {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Notification builder
        notificationBuilder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, channelId);


        //Notification Settings
        notificationBuilder.setSmallIcon(2131689472);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        notificationBuilder.setAutoCancel(false);

        //Notification sound
        notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);


        notificationBuilder.setContentIntent(contentIntent);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

            channel.enableLights(true);

            channel.setShowBadge(true);

            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            //Channel Vibration
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            // The channel is created again on every call. Creating a channel whose id already
            // exists does not reset the settings the user chose for it.
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0, notificationBuilder.build());
    }
}
