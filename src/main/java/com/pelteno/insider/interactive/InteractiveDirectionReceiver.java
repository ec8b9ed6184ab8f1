/*
 * Rebuilds an interactive push notification each time this broadcast arrives. That covers both the
 * first display and a tap on a direction control, which re-sends the same extras with a new
 * insCurrentPage. A base notification is built from the title, message and camp_id extras, and
 * InteractiveNotifications then fills a custom expanded layout chosen by interactiveType. The
 * notificationId extra (default 0) names the notification, so each rebuild replaces the one
 * already shown. If the layout cannot be filled, that notification is cancelled instead, and any
 * exception is logged with nothing posted.
 */
package com.pelteno.insider.interactive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.pelteno.insider.Insider;

public class InteractiveDirectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder notificationBuilder;
            // Android O and later need a channel id on the builder; older versions use the
            // constructor without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder = new NotificationCompat.Builder(context, "InteractivePush");
            } else {
                notificationBuilder = new NotificationCompat.Builder(context);
            }
            int resId = InteractiveUtils.getNotificationIcon(context);

            notificationBuilder
                    .setSmallIcon(resId)
                    .setContentTitle((CharSequence) intent.getStringExtra("title"))
                    .setContentText(intent.getStringExtra("message"))
                    .setTicker(intent.getStringExtra("message"))
                    .setDeleteIntent(InteractiveUtils.getDeletePendingIntent(context,
                            intent.getStringExtra("camp_id")))
                    .setAutoCancel(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = "InteractivePush";
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                        CHANNEL_ID,
                        NotificationManager.IMPORTANCE_LOW);
                notificationBuilder.setChannelId(CHANNEL_ID);
                // The platform allows creating a channel that already exists, so repeating this on
                // every rebuild does not fail; IMPORTANCE_LOW posts without sound.
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // The expanded view is attached after building, so the setup methods write straight
            // into this Notification's bigContentView field.
            Notification notification = notificationBuilder.build();
            boolean set = false;
            // Type 2 is the discovery layout, everything else is carousel/slider
            if (intent.getIntExtra("interactiveType", 0) == 2) {
                set = InteractiveNotifications.setupDiscoveryView(context, notification, intent,
                        resId);
            } else {
                set = InteractiveNotifications.setupCarouselView(context, notification, intent,
                        resId);
            }

            int id = intent.getIntExtra("notificationId", 0);
            // A false result means a slide image could not be decoded; cancelling removes any
            // earlier version of this notification rather than showing a half-filled layout.
            if (set) {
                notificationManager.notify(id, notification);
            } else {
                notificationManager.cancel(id);
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }
}
