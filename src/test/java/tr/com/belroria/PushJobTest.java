/*
 * Checks how the app turns pushes, deep links and token refreshes into notifications, screens and
 * backend calls under Robolectric. push() builds a RemoteMessage from key and value pairs and
 * delivers it to a freshly set up FCM service. The tests then read the posted notification through
 * the shadow NotificationManager. The interactive test instead broadcasts a direction click to the
 * SDK's receiver and renders the expanded view it posts.
 */
package tr.com.belroria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.pelteno.insider.interactive.InteractiveDirectionReceiver;
import com.pelteno.insider.interactive.InteractiveNotifications;
import com.pelteno.insider.interactive.InteractiveUtils;
import com.pelteno.insider.model.InteractivePushData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.deeplinking.ActivityUri;
import tr.com.belroria.fcm.FirebaseIDService;
import tr.com.belroria.fcm.KaplandroidFCMService;
import tr.com.belroria.ui2.splash.SplashActivity;
import tr.com.belroria.ui2.tutorial.TutorialActivity;

public class PushJobTest extends JobTest {

    /**
     * The shadow of this manager lists what the code under test has posted.
     */
    protected static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    protected static void push(String... data) {
        Bundle bundle = new Bundle();
        // Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        // setupService creates and starts a new service for each push, so onMessageReceived can be
        // called directly.
        Robolectric.setupService(KaplandroidFCMService.class).onMessageReceived(new RemoteMessage(bundle));
    }

    @Test
    public void deepLinkStartsTheAppFromSplash() throws Exception {
        // The link activity finishes at once and starts splash, which on a fresh install moves on
        // to the tutorial.
        Activity link = open(ActivityUri.class, new Intent(Intent.ACTION_VIEW, Uri.parse("belroria://kampanya/1")));
        assertTrue(link.isFinishing());
        Activity splash = follow(link);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(follow(splash) instanceof TutorialActivity);
    }

    @Test
    public void pushBecomesNotificationThatOpensSplash() throws Exception {
        push("title", "Kampanya", "message", "Bugün kuryeler bizden", "type", "campaign");
        // The notification is posted with id 1, and tapping it starts splash with the push type
        // carried as pushType.
        Notification notification = shadowOf(notifications()).getNotification(1);
        assertEquals("Kampanya", shadowOf(notification).getContentTitle().toString());
        assertEquals("Bugün kuryeler bizden", shadowOf(notification).getContentText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("campaign", tap.getStringExtra("pushType"));
        assertTrue(follow(open(SplashActivity.class, tap)) instanceof TutorialActivity);

        // cancelAll clears the posted list so each part of the test reads only its own
        // notification.
        notifications().cancelAll();
        // The image is served by the stub backend; settle() lets background work finish before the
        // notification is read.
        push("title", "Resimli", "message", "Yeni menü", "image", backend.baseUrl() + "images/banners/bn-pide-gunleri.png");
        settle();
        assertEquals("Resimli", shadowOf(shadowOf(notifications()).getNotification(1)).getContentTitle().toString());

        notifications().cancelAll();
        // A push whose source is the SDK's is left to the SDK, and the app posts nothing for it.
        push("title", "Insider", "message", "SDK gösterir", "source", "Insider");
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void pushWithUnreachableImageStillShows() throws Exception {
        // The image URL points at a local port where nothing answers, yet the notification is
        // still posted with its title.
        push("title", "Resimli", "message", "Yeni menü", "image", "http://127.0.0.1:1/x.png");
        settle();
        Notification notification = shadowOf(notifications()).getNotification(1);
        assertNotNull(notification);
        assertEquals("Resimli", shadowOf(notification).getContentTitle().toString());
    }

    @Test
    public void tokenRefreshSendsNewToken() throws Exception {
        startApp();
        // The new token is set on the Firebase instance before onTokenRefresh runs, and the
        // backend then holds it under the session's token.
        FirebaseInstanceId.getInstance().setToken("yeni-token");
        Robolectric.setupService(FirebaseIDService.class).onTokenRefresh();
        settle();
        assertEquals("yeni-token", backend.deviceToken(AppSession.getInstance().getToken()));
    }

    @Test
    public void directionClickShowsNextSlide() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String image = backend.baseUrl() + "images/banners/bn-ilk-siparis.png";
        // There are two slides, and the click names page 1, counted from zero, so the expanded
        // view's first title slot shows the second slide.
        InteractivePushData data = InteractiveUtils.parseInteractivePush("{type:0, slides:["
                + "{id:'s1', headline:'Birinci', description:'a', image_url:'" + image + "'},"
                + "{id:'s2', headline:'İkinci', description:'b', image_url:'" + image + "'}]}");
        // The images are cached under camp-1, the same camp_id the click carries.
        InteractiveNotifications.cacheImages(context, data, "camp-1");
        Intent click = new Intent("direction_clicked").setClass(context, InteractiveDirectionReceiver.class)
                .putExtra("interactivePush", data).putExtra("insCurrentPage", 1).putExtra("notificationId", 7)
                .putExtra("title", "Menü").putExtra("message", "Kaydır").putExtra("camp_id", "camp-1");
        // The broadcast is delivered on the main looper, which is idled before the notification
        // with id 7 is read.
        context.sendBroadcast(click);
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf(notifications()).getNotification(7);
        assertEquals("Menü", shadowOf(notification).getContentTitle().toString());
        FrameLayout parent = new FrameLayout(context);
        TextView first = notification.bigContentView.apply(context, parent).findViewById(R.id.title_0);
        assertEquals("İkinci", first.getText().toString());
    }
}
