package tr.com.belroria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.TimeZone;

import butterknife.internal.DebouncingOnClickListener;

import stub.backend.BackendServer;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.ui2.myaccount.UserAgreementActivity;
import tr.com.belroria.ui2.myaccount.authentication.ManuelLoginActivity;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;
import tr.com.belroria.ui2.splash.SplashActivity;

/**
 * Base of the job tests: a fresh backend stand-in and fresh app singletons for every test, and
 * the steps a user takes between screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static final String EMAIL = "ayse.yilmaz@ornek.com.tr";
    protected static BackendServer backend;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void startBackend() throws Exception {
        for (Class<?> type : new Class<?>[]{AppSession.class, ApiClient.class, ShoppingCart.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // ButterKnife's click guard is static: a test that ended right after a tap leaves it off.
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.set(null, true);
        backend = new BackendServer();
        System.setProperty("belroria.api.url", backend.start());
        System.setProperty("belroria.places.url", backend.baseUrl() + "places/");
    }

    @After
    public void stopBackend() {
        backend.stop();
        TimeZone.setDefault(zone);
    }

    /** Lets the network threads answer and runs what they post to the main thread. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen that {@code from} started last, or returns null when it started none. */
    protected static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Starts the app and signs the seeded customer in through the app's e-mail code login; returns the screen the start opened. */
    protected static Activity signInSeededCustomer() throws Exception {
        Activity start = startApp();
        Activity login = open(ManuelLoginActivity.class, null);
        ((EditText) login.findViewById(R.id.etLoginEmail)).setText(EMAIL);
        login.findViewById(R.id.btnLoginSend).performClick();
        settle();
        ((EditText) login.findViewById(R.id.etLoginActivationCode)).setText(backend.lastEmailCode(EMAIL));
        login.findViewById(R.id.btnLoginSend).performClick();
        settle();
        assertTrue(login.isFinishing());
        return start;
    }

    /** Signs a customer in with Google from the sign-in chooser after reading the agreement and choosing SMS; returns the chooser. */
    protected Activity signInWithGoogle(Activity chooser, String idToken) throws Exception {
        chooser.findViewById(R.id.tvAuthTypeUserAgreement).performClick();
        Intent read = shadowOf(chooser).getNextStartedActivity();
        Activity agreement = open(UserAgreementActivity.class, read);
        agreement.findViewById(R.id.wvFAQWeb).scrollTo(0, 400);
        agreement.findViewById(R.id.btnAgreementSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(chooser).receiveResult(read, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        chooser.findViewById(R.id.btnAuthTypeGoogle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog channels = ShadowDialog.getLatestDialog();
        ((CheckBox) channels.findViewById(R.id.cbComChDialogSMS)).setChecked(true);
        channels.findViewById(R.id.btnComChDialogSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent google = shadowOf(chooser).getNextStartedActivityForResult().intent;
        shadowOf(chooser).receiveResult(google, Activity.RESULT_OK, new Intent().putExtra("idToken", idToken));
        settle();
        return chooser;
    }

    /** Starts the app from its launcher as a new install; the installation token is then saved. */
    protected static Activity startApp() throws Exception {
        return follow(open(SplashActivity.class, null));
    }
}
