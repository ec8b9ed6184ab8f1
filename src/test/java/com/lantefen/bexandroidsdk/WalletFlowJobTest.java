/*
 * Drives the wallet SDK screen by screen under Robolectric. Each test starts a flow through
 * BEXStarter, opens every started screen with open or next, and types and clicks as a user would.
 * unwind then passes each result back so that the Caller listener is told the outcome. A single
 * WalletServer is shared by all tests: server() points the SDK's URL properties at it and clears
 * ApiClient's cached client. settle follows every action that reaches the server, and tests check
 * both the told list and the server's records for their token.
 */
package com.lantefen.bexandroidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantefen.bexandroidsdk.core.BEXPaymentListener;
import com.lantefen.bexandroidsdk.core.BEXStarter;
import com.lantefen.bexandroidsdk.core.BEXSubmitConsumerListener;
import com.lantefen.bexandroidsdk.core.SdkSession;
import com.lantefen.bexandroidsdk.en.Environment;
import com.lantefen.bexandroidsdk.model.ApiClient;
import com.lantefen.bexandroidsdk.n.bexdomain.PosResult;
import com.lantefen.bexandroidsdk.ui.ac.AC;
import com.lantefen.bexandroidsdk.ui.ac.CS;
import com.lantefen.bexandroidsdk.ui.ac.FP;
import com.lantefen.bexandroidsdk.ui.activity.L;
import com.lantefen.bexandroidsdk.ui.activity.OACS;
import com.lantefen.bexandroidsdk.ui.activity.OPYM;
import com.lantefen.bexandroidsdk.ui.activity.OSBC;
import com.lantefen.bexandroidsdk.ui.activity.P;
import com.lantefen.bexandroidsdk.ui.activity.RP;
import com.lantefen.bexandroidsdk.ui.activity.Rg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import stub.wallet.WalletServer;

/**
 * The wallet SDK's flows, each run from BEXStarter's entry calls (with Environment.PROD, as the
 * app's checkout does) against the wallet server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletFlowJobTest {
    /**
     * Static, so every test in this JVM reaches the same server and also sees the records left by
     * earlier tests.
     */
    private static WalletServer server;
    /**
     * Listener calls in the order they arrive; each test compares the whole list, so one extra
     * call fails it.
     */
    private final List<String> told = new ArrayList<>();
    /**
     * Set only by onSuccess(PosResult), just before "success" is added.
     */
    private PosResult posResult;

    /**
     * The one wallet server of this JVM (for every test that runs the SDK): the SDK keeps its client,
     * built on the address set at its first call, so this also drops a client built before.
     */
    public static synchronized WalletServer server() throws Exception {
        // Only the first call starts the server and rewrites the properties; later calls return it
        // unchanged.
        if (server == null) {
            server = new WalletServer();
            String url = server.start();
            // All three environment properties get the same URL, so a flow started with any
            // Environment reaches this server.
            for (String env : new String[]{"test", "preprod", "prod"}) System.setProperty("bexsdk.url." + env, url);
            // set(null, null) works only because both fields are static; a renamed field makes
            // getDeclaredField throw, and every test fails at its first server() call.
            for (String name : new String[]{"retrofit", "service"}) {
                Field field = ApiClient.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        return server;
    }

    /** The caller of the SDK: records what its listener is told. */
    private class Caller implements BEXSubmitConsumerListener, BEXPaymentListener {
        public void onSuccess() { told.add("success"); }
        /**
         * A payment success also keeps its result, so a test can read the token and POS message
         * after checking told.
         */
        public void onSuccess(PosResult result) { posResult = result; told.add("success"); }
        public void onCancelled() { told.add("cancelled"); }
        public void onFailure(int errorId, String message) { told.add("failure " + errorId + " " + message); }
    }

    private L startConsumer(String token) throws Exception {
        // server() runs first so that the URL properties exist before the SDK makes its first
        // request.
        server();
        Application app = RuntimeEnvironment.getApplication();
        BEXStarter.startSDKForSubmitConsumer(app, Environment.PROD, token, "ayse.yilmaz@ornek.com.tr", new Caller());
        // BEXStarter starts the first screen on the application, and getNextStartedActivity takes
        // that intent off the shadow's queue; if nothing was started, the null fails inside open.
        return open(shadowOf(app).getNextStartedActivity());
    }

    private L startPayment(String token) throws Exception {
        server();
        Application app = RuntimeEnvironment.getApplication();
        BEXStarter.startSDKForPayment(app, Environment.PROD, token, "ayse.yilmaz@ornek.com.tr", new Caller());
        return open(shadowOf(app).getNextStartedActivity());
    }

    private static void settle() throws InterruptedException {
        // Forty rounds of draining the main looper, each with a 25 ms sleep, give about one second
        // for server replies to be posted and handled. A step that needs longer would be checked
        // too early.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the intent's component, so this one helper opens any screen. setup
        // runs create, start and resume with the real intent, and the caller's variable type
        // decides the unchecked cast.
        T screen = (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        return screen;
    }

    /** Opens the screen {@code from} started for a result. */
    private static <T extends Activity> T next(Activity from) throws Exception {
        // Finds only screens started for a result; a plain startActivity leaves this null.
        return open(shadowOf(from).getNextStartedActivityForResult().intent);
    }

    /** Hands each finished screen's result to the screen that opened it, from the last one up. */
    private static void unwind(Activity... screens) throws Exception {
        // Walks from the last screen down to index 1, so screens[0] only receives. For example,
        // unwind(login, select, otp) gives otp's result to select, then select's result to login.
        for (int i = screens.length - 1; i > 0; i--) {
            // A screen that has not finished fails the test, named by its class, before any result
            // is passed on.
            assertTrue(screens[i].getClass().getSimpleName() + " finished", screens[i].isFinishing());
            // The finished screen's own intent serves as the request, together with the result
            // code and data it set when it finished.
            shadowOf(screens[i - 1]).receiveResult(screens[i].getIntent(), shadowOf(screens[i]).getResultCode(), shadowOf(screens[i]).getResultIntent());
            settle();
        }
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        settle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Checks the message of the dialog on top and presses its positive button. */
    private static void answerDialog(String message) throws Exception {
        // The latest dialog must be the support AlertDialog; a platform dialog fails this cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Signs in with the seeded account and returns the screen that the login started for a result,
     * typed by the caller's variable.
     */
    private static <T extends Activity> T login(L login) throws Exception {
        type(login, R.id.appedt_user_name, WalletServer.SEED_EMAIL);
        type(login, R.id.appedt_password, WalletServer.SEED_PASSWORD);
        click(login, R.id.appbtn_login);
        return next(login);
    }

    /** The SDK's session token is one the server no longer knows, as after a long pause. */
    private static void expireSession() {
        SdkSession.getInstance().setUserName("expired-session");
    }

    // ---- submit consumer (the app's checkout pairs a wallet card)

    @Test
    public void submitConsumerPairsASavedCardAfterOtp() throws Exception {
        // A fresh UUID keeps this test's consumer record apart from the others on the shared
        // server.
        String token = UUID.randomUUID().toString();
        L login = startConsumer(token);
        CS select = login(login);
        assertEquals("Onayla", text(select, R.id.appbtn_approve));
        click(select, R.id.appbtn_approve);
        OSBC otp = next(select);
        // The countdown may already have run a few seconds, so anything from 03:00 down to 02:50
        // passes; the text itself serves as the failure message.
        assertTrue(text(otp, R.id.apptxt_otp_timer), text(otp, R.id.apptxt_otp_timer).matches("03:00|02:5\\d"));
        assertEquals("İşlemi Tamamla", text(otp, R.id.appbtn_otp_send));
        assertTrue(text(otp, R.id.apptxt_otp_header_info).contains("500***2233"));
        // A three-digit code fails with a field error, while the six-digit wrong code below brings
        // a dialog and leaves the screen open.
        type(otp, R.id.appedt_otp_input, "123");
        click(otp, R.id.appbtn_otp_send);
        assertEquals("Doğrulama kodu geçersiz.", ((TextInputLayout) otp.findViewById(R.id.txtinp_otp_input)).getError().toString());
        type(otp, R.id.appedt_otp_input, "000000");
        click(otp, R.id.appbtn_otp_send);
        answerDialog("Doğrulama kodu hatalı");
        assertFalse(otp.isFinishing());
        // Only the code the server issued for the seeded email is accepted.
        type(otp, R.id.appedt_otp_input, server().lastOtp(WalletServer.SEED_EMAIL));
        click(otp, R.id.appbtn_otp_send);
        answerDialog("Kartınız kaydedildi.");
        // The caller hears success only after the results have been passed back up the chain of
        // screens.
        unwind(login, select, otp);
        assertEquals(Arrays.asList("success"), told);
        assertEquals("Maaş Kartım", server().consumer(token).get("cardLabel").getAsString());
    }

    @Test
    public void otpResendsUpToTheLimitThenCloses() throws Exception {
        CS select = login(startConsumer(UUID.randomUUID().toString()));
        click(select, R.id.appbtn_approve);
        OSBC otp = next(select);
        // Of the three resends, the first two restore the send button's text and show a toast; the
        // third ends in the limit dialog that finishes the screen.
        for (int resend = 0; resend < 3; resend++) {
            // plays the countdown's end (three real minutes)
            ((TextView) otp.findViewById(R.id.appbtn_otp_send)).setText(R.string.resend_otp);
            // The click counts as a resend only because the button now shows the resend text.
            click(otp, R.id.appbtn_otp_send);
            if (resend < 2) {
                assertEquals("İşlemi Tamamla", text(otp, R.id.appbtn_otp_send));
                assertEquals("Doğrulama kodu tekrar gönderildi.", ShadowToast.getTextOfLatestToast());
            }
        }
        answerDialog("Deneme hakkınız doldu.");
        assertTrue(otp.isFinishing());
    }

    @Test
    public void registerThenAddCardPairsTheNewCard() throws Exception {
        String token = UUID.randomUUID().toString();
        L login = startConsumer(token);
        click(login, R.id.appbtn_register);
        Rg register = next(login);
        type(register, R.id.appedt_name, "Ayşe");
        type(register, R.id.appedt_surname, "Kaya");
        type(register, R.id.appedt_user_name, "ayse.kaya@example.com");
        type(register, R.id.appedt_password, "Kmz7413");
        ((CheckBox) register.findViewById(R.id.appcbx_accept_terms)).setChecked(true);
        click(register, R.id.appbtn_register);
        CS select = next(register);
        AC addCard = next(select); // no card yet: the add card form opens at once
        type(addCard, R.id.tinpedt_first6, "454360");
        // Typing the first six digits starts a server call, as typing them after expireSession
        // shows, so its answer is awaited before the other fields are filled.
        settle();
        type(addCard, R.id.tinpedt_last4, "9876");
        type(addCard, R.id.tinpedt_cvc, "123");
        type(addCard, R.id.tinpedt_identity_customer_no, "10000000078");
        click(addCard, R.id.appbtn_continue);
        OACS otp = next(addCard);
        type(otp, R.id.appedt_otp_input, server().lastOtp("ayse.kaya@example.com"));
        click(otp, R.id.appbtn_otp_send);
        answerDialog("Kartınız kaydedildi.");
        // Five screens pass their results back, and the caller is told success once, at the top.
        unwind(login, register, select, addCard, otp);
        assertEquals(Arrays.asList("success"), told);
        // The label saved on the server ends with the last four digits typed on the card form.
        assertEquals("VISA 9876", server().consumer(token).get("cardLabel").getAsString());
    }

    // ---- payment

    /** Continue, pick 3 installments of the 4 options, continue: the payment's OTP screen. */
    private static OPYM payInThree(P payment) throws Exception {
        click(payment, R.id.appbtn_continue);
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.lsv_installment_options_dialog);
        assertEquals(4, options.getCount());
        // Position 2 is the third row, which later shows as 3 installments; getView builds that
        // row afresh only so that it can serve as the clicked view.
        options.performItemClick(options.getAdapter().getView(2, null, options), 2, 2);
        settle();
        click(payment, R.id.appbtn_continue);
        return next(payment);
    }

    @Test
    public void paymentInInstallmentsCompletesAfterOtp() throws Exception {
        String token = server().createPayment("Belroria", 15000, 990);
        L login = startPayment(token);
        P payment = login(login);
        // The expected 159,90 TL equals 15000 + 990 read as hundredths, just as 5000 + 0 gives
        // 50,00 TL in the reset test.
        assertEquals("159,90 TL", text(payment, R.id.aftxt_amount));
        OPYM otp = payInThree(payment);
        assertTrue(text(payment, R.id.installment_text), text(payment, R.id.installment_text).contains("3 Taksit"));
        type(otp, R.id.appedt_otp_input, server().lastOtp(WalletServer.SEED_EMAIL));
        click(otp, R.id.appbtn_otp_send);
        unwind(login, payment, otp);
        assertTrue(login.isFinishing());
        assertEquals(Arrays.asList("success"), told);
        JsonObject paid = server().payment(token);
        assertEquals("PAID", paid.get("status").getAsString());
        assertEquals(3, paid.get("installmentCount").getAsInt());
        assertEquals(token, posResult.getToken());
        assertEquals("Onaylandı", posResult.getPosMessage());
    }

    // ---- cancel and failure reach the caller

    @Test
    public void cancelsAreReportedAndCancelThePayment() throws Exception {
        L login = startConsumer(UUID.randomUUID().toString());
        CS select = login(login);
        // Back asks for confirmation first; only the positive answer cancels and closes the flow.
        select.onBackPressed();
        answerDialog(select.getString(R.string.bxsdk_dialog_consume_cancel));
        unwind(login, select);
        assertEquals(Arrays.asList("cancelled"), told);

        String token = server().createPayment("Belroria", 5000, 0);
        login = startPayment(token);
        P payment = login(login);
        payment.onBackPressed();
        answerDialog(payment.getString(R.string.bxsdk_dialog_payment_cancel));
        unwind(login, payment);
        // told keeps growing across the three cancels, and the server marks each cancelled
        // payment.
        assertEquals(Arrays.asList("cancelled", "cancelled"), told);
        assertEquals("CANCELLED", server().payment(token).get("status").getAsString());

        token = server().createPayment("Belroria", 5000, 0);
        login = startPayment(token);
        // This cancel button finishes the first screen directly, so there is no chain to unwind.
        click(login, R.id.appbtn_cancel_merchant);
        answerDialog(login.getString(R.string.warning_question_leave));
        assertTrue(login.isFinishing());
        assertEquals(Arrays.asList("cancelled", "cancelled", "cancelled"), told);
        assertEquals("CANCELLED", server().payment(token).get("status").getAsString());
    }

    @Test
    public void badTokensAreReportedAsFailures() throws Exception {
        // A bad token finishes the first screen at once, and the caller gets a failure with no
        // success or cancel.
        assertTrue(startConsumer("").isFinishing());
        assertEquals(Arrays.asList("failure 10 Geçersiz token"), told);
        assertTrue(startPayment("no-such-payment").isFinishing());
        // The consumer and payment flows report a bad token with different codes, 10 and 12.
        assertEquals(Arrays.asList("failure 10 Geçersiz token", "failure 12 Geçersiz Token veya API Anahtarı"), told);
    }

    @Test
    public void sessionExpiryFromAnyScreenIsReported() throws Exception {
        // Each of the three flows breaks the session on a different screen, and each must still
        // end with code 11 and every screen finished.
        L login = startPayment(server().createPayment("Belroria", 5000, 0));
        P payment = login(login);
        expireSession();
        OPYM paymentOtp = payInThree(payment);
        unwind(login, payment, paymentOtp);

        login = startConsumer(UUID.randomUUID().toString());
        CS select = login(login);
        expireSession();
        click(select, R.id.appbtn_approve);
        OSBC otp = next(select);
        unwind(login, select, otp);

        login = startConsumer(UUID.randomUUID().toString());
        select = login(login);
        ((ViewPager) select.findViewById(R.id.pager_cards)).setCurrentItem(1);
        // On page 1 of the card pager, past the saved card, the approve button changes its text
        // and leads to the card form.
        assertEquals("Kart Ekle", text(select, R.id.appbtn_approve));
        click(select, R.id.appbtn_approve);
        AC addCard = next(select);
        expireSession();
        type(addCard, R.id.tinpedt_first6, "454360");
        settle();
        unwind(login, select, addCard);
        String expired = "failure 11 Oturum süresi dolmuştur";
        assertEquals(Arrays.asList(expired, expired, expired), told);
    }

    @Test
    public void leavingARotatedLoginWhileTheAccountLoadsOpensNothing() throws Exception {
        WalletServer server = server();
        BEXStarter.startSDKForSubmitConsumer(RuntimeEnvironment.getApplication(), Environment.PROD, UUID.randomUUID().toString(), "ayse.yilmaz@ornek.com.tr", new Caller());
        // The controller is kept so that the same screen can be recreated, as on a rotation.
        ActivityController<L> screen = Robolectric.buildActivity(L.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        settle();
        L first = screen.get();
        type(first, R.id.appedt_user_name, WalletServer.SEED_EMAIL);
        type(first, R.id.appedt_password, WalletServer.SEED_PASSWORD);
        // While the test holds the server's monitor the login is not answered, so the rotation and
        // the leave both happen with it pending.
        synchronized (server) { // a slow server: the login is still loading
            first.findViewById(R.id.appbtn_login).performClick();
            screen.recreate(); // the device turns: the new screen shows no progress, so the user can leave
            screen.get().onBackPressed();
            answerDialog(first.getString(R.string.warning_question_leave));
        }
        // Once the monitor is released, the reply reaches the first screen, yet that screen must
        // start nothing because the user has already left.
        settle(); // the first screen's login goes on to the account info
        assertEquals(Arrays.asList("cancelled"), told);
        assertTrue(screen.get().isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    // ---- forgot password and reset password, from the login screen

    @Test
    public void forgotPasswordMailsACodeAndResetLogsIn() throws Exception {
        L login = startConsumer(UUID.randomUUID().toString());
        type(login, R.id.appedt_user_name, WalletServer.SEED_EMAIL);
        click(login, R.id.appbtn_forgot_password);
        FP forgot = next(login);
        click(forgot, R.id.appbtn_send_mail);
        answerDialog(forgot.getString(R.string.forgot_pass_success_text));
        // In the consumer flow, sending the mail ends in a dialog that closes the screen; in the
        // payment flow below, it opens the reset screen instead.
        assertTrue(forgot.isFinishing());
        assertTrue(server().lastResetCode(WalletServer.SEED_EMAIL) != null);

        String token = server().createPayment("Belroria", 5000, 0);
        login = startPayment(token);
        type(login, R.id.appedt_user_name, WalletServer.SEED_EMAIL);
        click(login, R.id.appbtn_forgot_password);
        forgot = next(login);
        click(forgot, R.id.appbtn_send_mail);
        RP reset = next(forgot);
        // In the payment flow the reset screen also asks for the identity number.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.tinplay_identity_customer_no).getVisibility());
        type(reset, R.id.appedt_password, WalletServer.SEED_PASSWORD);
        type(reset, R.id.appedt_reset_code, server().lastResetCode(WalletServer.SEED_EMAIL));
        type(reset, R.id.tinpedt_identity_customer_no, "10000000146");
        click(reset, R.id.appbtn_continue);
        // A successful reset uses up the code on the server, and the payment screen opens straight
        // after it.
        assertNull(server().lastResetCode(WalletServer.SEED_EMAIL));
        P payment = next(reset);
        assertEquals("50,00 TL", text(payment, R.id.aftxt_amount));
    }
}
