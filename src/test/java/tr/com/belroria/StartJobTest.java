/*
 * Tests app start from the splash screen: installation registration and refresh, the tutorial, the
 * popup sent by the server, and the dialogs for a registration error, an unreachable server and no
 * network. Each test shapes BackendServer before opening the splash, by setting popup or
 * registerError or by stopping or replacing the server. It then reads the outcome from
 * Preferences, AppSession and the latest dialog. The helpers cast the latest dialog, read a view's
 * text and click a dialog button, then drain the main looper so the queued handler runs before the
 * next assertion.
 */
package tr.com.belroria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.ui2.home.HomeActivity;
import tr.com.belroria.ui2.splash.SplashActivity;
import tr.com.belroria.ui2.tutorial.TutorialActivity;
import tr.com.belroria.util.Preferences;

public class StartJobTest extends JobTest {

    /**
     * The cast throws ClassCastException when the newest dialog is not this support AlertDialog.
     */
    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * This throws NullPointerException when the dialog has no view with this id.
     */
    protected static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Clicks a dialog button; the dialog hands the click to the main looper. */
    protected static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartRegistersLaterStartsRefresh() throws Exception {
        Activity tutorial = startApp();
        assertTrue(tutorial instanceof TutorialActivity);
        // The first start must save a token, and the backend must map it to the current Firebase
        // token.
        String token = Preferences.loadString("KEY_TOKEN");
        assertNotNull(token);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), backend.deviceToken(token));

        // A second splash start still ends on the tutorial, because it was not skipped, and it
        // keeps the same token in the session.
        assertTrue(follow(open(SplashActivity.class, null)) instanceof TutorialActivity);
        assertEquals(token, AppSession.getInstance().getToken());
    }

    @Test
    public void tutorialPagesThenSkipToHome() throws Exception {
        Activity tutorial = startApp();
        ViewPager pager = tutorial.findViewById(R.id.vpTutorialPager);
        View skip = tutorial.findViewById(R.id.btnTutorialSkip);
        assertEquals(3, pager.getAdapter().getCount());
        // Right after start, the title found through the pager must equal tutorialPage2.
        assertEquals(tutorial.getString(R.string.tutorialPage2), ((TextView) pager.findViewById(R.id.tvTutorialTitle)).getText().toString());
        // Skip is hidden on the first page and shown on index 2, the last of the 3 pages.
        assertNotEquals(View.VISIBLE, skip.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        // Skipping sets KEY_TUTORIAL, and the later splash start at the end goes straight to
        // HomeActivity.
        assertTrue(Preferences.loadBoolean("KEY_TUTORIAL"));
        assertTrue(follow(tutorial) instanceof HomeActivity);
        assertTrue(tutorial.isFinishing());
        assertTrue(follow(open(SplashActivity.class, null)) instanceof HomeActivity);
    }

    @Test
    public void aTutorialPageSurvivesRecreation() throws Exception {
        startApp();
        // The activity is built with a null intent, set up and recreated, and the title must still
        // read tutorialPage2 afterwards.
        ActivityController<TutorialActivity> tutorial = Robolectric.buildActivity(TutorialActivity.class, null).setup();
        tutorial.recreate();
        assertEquals(tutorial.get().getString(R.string.tutorialPage2), ((TextView) tutorial.get().findViewById(R.id.tvTutorialTitle)).getText().toString());
    }

    @Test
    public void popupButtonsActOnTheirActions() throws Exception {
        // The checks show the mapping: the first ok button becomes positive, the none button
        // leaves negative not visible, and the store button sits on neutral.
        backend.popup = JsonParser.parseString("{title:'Duyuru', body:'Yeni sürüm çıktı', buttons:["
                + "{text:'Devam', action:'ok'}, {text:'Gizli', action:'none'}, {text:'Mağaza', action:'store', packageName:'tr.com.belroria'},"
                + "{text:'Dördüncü', action:'ok'}]}").getAsJsonObject();
        Activity splash = open(SplashActivity.class, null);
        AlertDialog popup = dialog();
        assertEquals("Duyuru", text(popup, R.id.alertTitle));
        assertEquals("Yeni sürüm çıktı", text(popup, android.R.id.message));
        assertEquals("Devam", popup.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertNotEquals(View.VISIBLE, popup.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        click(popup, AlertDialog.BUTTON_NEUTRAL);
        // The store action opens a market URI built from the button's packageName and finishes the
        // splash.
        assertEquals("market://details?id=tr.com.belroria", shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());

        // A new splash gets the same popup, and its ok button continues to the tutorial.
        splash = open(SplashActivity.class, null);
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(follow(splash) instanceof TutorialActivity);
    }

    @Test
    public void popupWithOnlyAFourthButtonOffersTheUpdate() throws Exception {
        // With the first three buttons hidden, the dialog must show the app's own update text and
        // button instead of the server's.
        backend.popup = JsonParser.parseString("{title:'Duyuru', body:'Yeni sürüm çıktı', buttons:["
                + "{text:'Gizli', action:'none'}, {text:'Gizli', action:'none'}, {text:'Gizli', action:'none'},"
                + "{text:'Dördüncü', action:'ok'}]}").getAsJsonObject();
        Activity splash = open(SplashActivity.class, null);
        AlertDialog update = dialog();
        assertEquals(splash.getString(R.string.update_message), text(update, android.R.id.message));
        assertEquals(splash.getString(R.string.update_button), update.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(update, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=tr.com.belroria", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedRegisterShowsServerMessage() throws Exception {
        // The message set here must come back verbatim in the dialog.
        backend.registerError = "Kurulum kaydedilemedi.";
        Activity splash = open(SplashActivity.class, null);
        AlertDialog error = dialog();
        assertEquals("Kurulum kaydedilemedi.", text(error, android.R.id.message));
        // Acknowledging the error finishes the splash without starting another screen.
        click(error, AlertDialog.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void unreachableServerOffersRetry() throws Exception {
        backend.stop();
        Activity splash = open(SplashActivity.class, null);
        AlertDialog retry = dialog();
        assertEquals(splash.getString(R.string.connectionProblemPleaseTryAgain), text(retry, android.R.id.message));
        // Retry must reach the restarted server, whose URL the app receives through the
        // belroria.api.url property.
        System.setProperty("belroria.api.url", backend.start());
        click(retry, AlertDialog.BUTTON_POSITIVE);
        settle();
        assertTrue(follow(splash) instanceof TutorialActivity);
    }

    @Test
    public void refreshOfAnUnknownInstallationRegistersAgain() throws Exception {
        startApp();
        String old = Preferences.loadString("KEY_TOKEN");
        backend.stop();
        // A new BackendServer does not know the token saved by the first start.
        backend = new BackendServer();
        System.setProperty("belroria.api.url", backend.start());
        // The first follow yields another SplashActivity and the second the tutorial. The saved
        // token must then be new and known to the new server.
        Activity splash = follow(open(SplashActivity.class, null));
        assertTrue(splash instanceof SplashActivity);
        assertTrue(follow(splash) instanceof TutorialActivity);
        assertNotEquals(old, Preferences.loadString("KEY_TOKEN"));
        assertNotNull(backend.deviceToken(Preferences.loadString("KEY_TOKEN")));
    }

    @Test
    public void offlineStartShowsConnectionDialog() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network the splash shows the connection error title, and no token is
        // saved.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = open(SplashActivity.class, null);
        assertEquals(splash.getString(R.string.connectionError), text(dialog(), R.id.alertTitle));
        assertNull(Preferences.loadString("KEY_TOKEN"));
    }

    @Test
    public void loggedInStartFetchesProfile() throws Exception {
        signInSeededCustomer();
        AppSession.getInstance().setUserProfile(null); // a new process has no profile yet

        open(SplashActivity.class, null);
        // Opening the splash while signed in must load the profile again, since it was cleared
        // above.
        assertEquals("ayse.yilmaz@ornek.com.tr", AppSession.getInstance().getUserProfile().getEmail());
    }
}
