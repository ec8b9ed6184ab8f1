/*
 * Turns incoming push data into a system notification. onMessageReceived logs every data pair and
 * passes the data map to showNotification, unless the message's source field holds one excluded
 * value. showNotification builds a single notification that opens the splash screen with the push
 * type attached. Without an image it posts at once; with an image it first downloads the picture
 * through OkHttp and posts from the download callback. Every path posts under the same id, so a
 * newer push replaces the one still on screen, and each displayed push is tracked as an analytics
 * event.
 */
package tr.com.belroria.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import tr.com.belroria.R;
import tr.com.belroria.appbase.FoodApplication;
import tr.com.belroria.analytics.EventTracker;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.splash.SplashActivity;

public class KaplandroidFCMService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        Logger.logDebug("Acme FCM Service", "From: " + remoteMessage.getFrom());

        String allData = "";
        // Joins each pair as a "key - value" line, so {title: A, type: B} gives "title - A\ntype -
        // B\n" in map iteration order. The string is only logged.
        for (String key : remoteMessage.getData().keySet()) {
            allData += key + " - " + remoteMessage.getData().get(key) + "\n";
        }
        Logger.logDebug("incoming push", allData);

        // containsKey is checked first, so a message without the field goes to the display path,
        // as does a message whose field holds any other value.
        if (remoteMessage.getData().containsKey("source") && remoteMessage.getData().get("source").equals("Insider")) {
            //Pushes sent by Insider are not shown here
        } else {
            showNotification(remoteMessage.getData());
        }
    }

    private int getNotificationIcon() {
        // From Lollipop on, small icons are drawn from their alpha channel only. That version
        // range therefore gets the separate small-icon resource, and older versions use the full
        // logo.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.notif_icon_small : R.drawable.logo_big_belroria;
    }

    private void showNotification(Map<String, String> wa_notification) {
        // /////////////////////////////////////////////////////////////////////////////////////////
        // Get required parameters from the push data
        // /////////////////////////////////////////////////////////////////////////////////////////
        final String push_message_title = wa_notification.get("title");
        // Any of these keys may be absent, and the value is then null. A null title or message is
        // handed to the builder as it is.
        final String push_message_image = wa_notification.get("image");
        final String message = wa_notification.get("message");

        String type = null;
        try {
            type = wa_notification.get("type");
        } catch (Exception e) {
            Logger.logException(e);
        }

        // /////////////////////////////////////////////////////////////////////////////////////////
        // Create default notification builder
        // /////////////////////////////////////////////////////////////////////////////////////////
        Intent intent;
        PendingIntent pendingIntent;

        // The builder is final because the image callbacks keep configuring and building it on
        // OkHttp's worker thread after this method has returned.
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);

        intent = new Intent();
        // The extras tell the splash screen that the launch came from a push and which type it
        // carried. With CLEAR_TOP and SINGLE_TOP, a splash instance already in the task has the
        // activities above it cleared and receives the intent through onNewIntent, instead of a
        // new instance being created.
        intent.setClass(getApplicationContext(), SplashActivity.class);
        intent.putExtra("calledFrom", "fcmPush");
        intent.putExtra("pushType", type);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every push share one PendingIntent whose
        // extras are overwritten, so the pending intent always carries the latest push type. With
        // notification id 1 below, only one such notification is visible at a time anyway.
        pendingIntent = PendingIntent.getActivity(
                KaplandroidFCMService.this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setSmallIcon(getNotificationIcon());
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                R.drawable.logo_big_belroria));
        mBuilder.setContentTitle(push_message_title);
        mBuilder.setContentText(message);
        mBuilder.setTicker(message);
        mBuilder.setSound(Uri.parse("android.resource://"
                + FoodApplication.getContext().getPackageName() + "/" + R.raw.definite));
        mBuilder.setAutoCancel(true);
        mBuilder.setPriority(Notification.PRIORITY_HIGH);

        // The arguments are an ARGB color, then the on and off times in milliseconds: the LED is
        // lit for 800 ms and dark for 2000 ms on devices that have one.
        mBuilder.setLights(0xFFE61B80, 800, 2000);

        // /////////////////////////////////////////////////////////////////////////////////////////
        // If receiver message contains an image then update the builder up to Big Picture Style
        // /////////////////////////////////////////////////////////////////////////////////////////
        if (push_message_image != null && push_message_image.length() > 0) {
            // With an image, the notification is posted only from the download callback, after
            // this method has returned. If the download fails, the push is posted without the
            // image.
            OkHttpClient client = new OkHttpClient();

            // Request.Builder.url throws IllegalArgumentException for text that is not an http or
            // https URL. The image value must therefore be such a URL, and a failing value throws
            // before anything is posted.
            Request request = new Request.Builder().url(push_message_image).build();

            // enqueue returns immediately and runs the callbacks on an OkHttp worker thread, so
            // posting from either callback happens off the main thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.printObject("request failed: " + e.getMessage());
                    mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
                    Notification notification = mBuilder.build();
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notification.defaults |= Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // /////////////////////////////////////////////////////////////////////////////////////////
                    // Set the notification to be Big Picture Style
                    // /////////////////////////////////////////////////////////////////////////////////////////
                    Bitmap bitmap;
                    try {
                        // The body is closed in finally, so the connection is released even when
                        // decoding throws. onResponse is reached for any completed HTTP exchange,
                        // whatever its status code.
                        bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    } finally {
                        response.body().close();
                    }
                    // In the expanded view, the title appears again as the big title and the
                    // message becomes the summary text under the picture.
                    mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                            .setBigContentTitle(push_message_title)
                            .setSummaryText(message)
                            .bigPicture(bitmap));

                    // /////////////////////////////////////////////////////////////////////////////////////////
                    // Now that our notification is ready let's push it up !!
                    // /////////////////////////////////////////////////////////////////////////////////////////
                    NotificationManager notificationManager = (NotificationManager) getSystemService(
                            Context.NOTIFICATION_SERVICE);

                    Notification notification = mBuilder.build();
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notification.defaults |= Notification.DEFAULT_LIGHTS;
                    notification.defaults |= Notification.DEFAULT_VIBRATE;

                    // Id 1 is shared with every other post in this class, so this replaces any
                    // earlier push notification that is still shown.
                    notificationManager.notify(
                            1,
                            notification);
                }
            });
        } else {
            // /////////////////////////////////////////////////////////////////////////////////////////
            // Set the text style for a notification without an image
            // /////////////////////////////////////////////////////////////////////////////////////////
            mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(message));

            // /////////////////////////////////////////////////////////////////////////////////////////
            // Now that our notification is ready let's push it up !!
            // /////////////////////////////////////////////////////////////////////////////////////////
            NotificationManager notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);

            Notification notification = mBuilder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            notification.defaults |= Notification.DEFAULT_VIBRATE;

            notificationManager.notify(1, notification);
        }

        // /////////////////////////////////////////////////////////////////////////////////////////
        // Track push event
        // /////////////////////////////////////////////////////////////////////////////////////////
        HashMap evtValue = new HashMap();
        // The type is sent only when present. Tracking runs before any image download finishes, so
        // it is recorded before that path posts.
        if (type!=null) evtValue.put("type", type);
        // Only the type goes into the event values, so two pushes with the same type record
        // identical values.
        EventTracker.trackEvent("af_push_view", evtValue);
    }

}
