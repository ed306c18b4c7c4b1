package com.tordalio.oothuu.other;

import G.AudioHelper;
import G.NotificationBuilder;

import W0.ChannelHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.tordalio.oothuu.Welcome;

import g5.NotificationChannelHelper;

import r6.RemoteMessage;

import u.DataMap;

/**
 * Turns every incoming push into one system notification that opens Welcome when tapped.
 */
public class MyFirebaseMessagingService  extends FirebaseMessagingService {

    public final String channelId = "GTS_Channel_id";
    public final String channelName = "GTS_NOTIFICATION_CHANNEL_NAME";

    public NotificationManager notificationManager;
    public NotificationBuilder notificationBuilder;

    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {
        // A message with both a notification part and a non-empty data map triggers two
        // showNotification calls. Both use id 0, so the second replaces the first.
        if (remoteMessage.getNotification() != null) {
            showNotification((String) remoteMessage.getNotification().title, (String) remoteMessage.getNotification().body);
        }

        // Missing "title" or "body" keys come through as null.
        if(((DataMap) remoteMessage.getData()).size > 0) {
            showNotification((String) ((DataMap) remoteMessage.getData()).getOrDefault("title", null), (String) ((DataMap) remoteMessage.getData()).getOrDefault("body", null));
        }
    }

    public final void showNotification(String title, String body){
        Intent intent = new Intent(this, Welcome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent;

        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used there
        // and FLAG_UPDATE_CURRENT below.
        if (Build.VERSION.SDK_INT >= 31) {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Notification builder
        notificationBuilder = new NotificationBuilder(MyFirebaseMessagingService.this, channelId);
        Notification notification = notificationBuilder.notification;


        //Notification Settings
        notification.icon = 2131689472;
        notificationBuilder.contentTitle = NotificationBuilder.limitText(title);
        notificationBuilder.contentText = NotificationBuilder.limitText(body);
        // With auto-cancel off, the notification stays after it is tapped.
        notificationBuilder.setAutoCancel(false);

        notification.sound = Settings.System.DEFAULT_NOTIFICATION_URI;
        // -1 is Notification.STREAM_DEFAULT.
        notification.audioStreamType = -1;

        //Notification sound
        notification.audioAttributes = AudioHelper.build(AudioHelper.setUsage(AudioHelper.setContentType(AudioHelper.newBuilder(), 4), 5));


        notificationBuilder.contentIntent = contentIntent;

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Re-creating an existing channel id leaves its vibration
        // and light settings as first created, so later edits here do not reach devices that
        // already have the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelHelper.ensureInit();
            NotificationChannel channel = NotificationChannelHelper.create(channelName, channelId);

            NotificationChannelHelper.applyLights(channel);

            NotificationChannelHelper.applyBadge(channel);

            NotificationChannelHelper.applyVisibility(channel);

            //Channel Vibration
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 means each new push replaces the previous notification instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
