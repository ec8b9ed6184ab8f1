package tr.com.belroria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import tr.com.belroria.ui2.myaccount.MyAccountHomeActivity;
import tr.com.belroria.ui2.myaccount.UserAgreementActivity;

/** The steps of the account jobs: from the app's start to the account tab, the sign-in chooser and a signed-in customer. */
public abstract class AccountSteps extends JobTest {
    static final String EMAIL = "ayse.yilmaz@ornek.com.tr";

    /** From the app's start (tutorial skipped) to the account tab, the last tab of the home screen. */
    protected Activity accountHome() throws Exception {
        Activity tutorial = startApp();
        ViewPager pager = tutorial.findViewById(R.id.vpTutorialPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        click(tutorial, R.id.btnTutorialSkip);
        Activity home = follow(tutorial);
        ((TabLayout) home.findViewById(R.id.tlHomeNavigation)).getTabAt(4).select();
        return follow(home);
    }

    protected Activity chooser() throws Exception {
        Activity account = accountHome();
        click(account, R.id.btnMyAccountAuthType);
        return follow(account);
    }

    /** Opens the screen {@code from} started for a result, lets {@code user} act on it and hands its result back. */
    protected static Activity forResult(Activity from, Step user) throws Exception {
        Intent request = shadowOf(from).getNextStartedActivity();
        Activity screen = open(Class.forName(request.getComponent().getClassName()).asSubclass(Activity.class), request);
        user.run(screen);
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    /** A tap; the main looper then runs what it posted (the bound buttons take one tap until then). */
    protected static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    protected static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    /** Types the texts into the fields with these ids, in order. */
    protected static void type(Object screen, int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++)
            ((EditText) (screen instanceof Dialog ? ((Dialog) screen).findViewById(ids[i]) : ((Activity) screen).findViewById(ids[i]))).setText(texts[i]);
    }

    protected static void type(Object screen, int id, String text) {
        type(screen, new int[]{id}, text);
    }

    protected static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    /** The class name of the screen {@code from} started last. */
    protected static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps a button of the latest alert dialog. */
    protected static void press(int which) {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    @After
    public void runPosted() throws Exception {
        settle();
    }

    interface Step {
        void run(Activity screen) throws Exception;
    }

    /** Reads the user agreement to its end and accepts it. */
    protected static void readAgreement(Activity from, int agreementText) throws Exception {
        click(from, agreementText);
        forResult(from, agreement -> {
            assertTrue(agreement instanceof UserAgreementActivity);
            assertFalse(agreement.findViewById(R.id.btnAgreementSubmit).isEnabled());
            agreement.findViewById(R.id.wvFAQWeb).scrollTo(0, 400);
            click(agreement, R.id.btnAgreementSubmit);
        });
    }

    /** Signs the seeded customer in with the e-mail code; returns the closed chooser. */
    protected Activity signIn() throws Exception {
        Activity chooser = chooser();
        click(chooser, R.id.llAuthTypeLogin);
        forResult(chooser, login -> {
            type(login, R.id.etLoginEmail, EMAIL.toUpperCase(Locale.ROOT)); // typed in capitals: "I" folds to "i"
            click(login, R.id.btnLoginSend);
            settle();
            type(login, R.id.etLoginActivationCode, backend.lastEmailCode(EMAIL));
            click(login, R.id.btnLoginSend);
            settle();
        });
        return chooser;
    }

    /** The seeded customer signed in, then the account tab's profile entry: the profile screen. */
    protected Activity profileHome() throws Exception {
        signIn();
        Activity account = open(MyAccountHomeActivity.class, null);
        click(account, R.id.btnMyAccountMyProfile);
        return follow(account);
    }

    /** From the profile screen's account menu, the screen the entry opens. */
    protected Activity fromMenu(int entry) throws Exception {
        Activity profile = profileHome();
        click(profile, entry);
        return follow(profile);
    }
}
