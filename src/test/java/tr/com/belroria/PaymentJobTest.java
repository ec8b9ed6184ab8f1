/*
 * Drives checkout through each payment route in Robolectric against the stub backend, then reads
 * back the order and saved-card records the backend holds. Most tests start from the options
 * screen that options(backend) returns, which ready() fills in before a payment type is picked and
 * Complete is pressed. Card tests go on to the card screen, whose 3-D Secure web view is finished
 * by handing it the backend's close URL. Wallet tests answer the wallet screen through AppConfig's
 * report calls, and bank-page tests go through bankPage(). Each outcome is checked with count()
 * and lastOrder().
 */
package tr.com.belroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.com.belroria.CheckoutJobTest.*;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lantefen.bexandroidsdk.a.AppConfig;
import com.lantefen.bexandroidsdk.ui.activity.L;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

import stub.backend.BackendServer;
import stub.bank.BankPage;
import tr.com.belroria.remote.model.Option;
import tr.com.belroria.ui2.home.HomeActivity;
import tr.com.belroria.ui2.shoppingcart.PaymentSuccessActivity;
import tr.com.belroria.ui2.shoppingcart.ShoppingCartMainActivity;
import tr.com.belroria.ui2.shoppingcart.fastpay.FastPayOperationActivity;

/** Paying for the order: card with 3-D Secure, the wallet (BKM Express) and the bank page (FastPay). */
public class PaymentJobTest extends JobTest {

    /** Options with address delivery, instant, the saved address and the contract agreed. */
    private static Activity ready(Activity options) throws Exception {
        deliver(options, 0, R.id.btnSCOptionsDeliveryAddressHour);
        pickAddress(options);
        agree(options);
        // Returns the screen it was given, so it can wrap options(backend) or follow(cart) inline.
        return options;
    }

    /**
     * Reads the seeded customer's backend record and sizes the named JSON array, such as "cards"
     * or "orders". The seed holds one entry of each, so a count of 1 after paying means nothing
     * was added.
     */
    private int count(String list) {
        return backend.customer(EMAIL).getAsJsonArray(list).size();
    }

    /** Enters the card and submits it on the card screen. */
    private static void submitCard(Activity card, String number) throws Exception {
        // The CVC is always 123, so the tests vary only the card number.
        type(card, R.id.etPayCardCreditCardNumber, number);
        type(card, R.id.etPayCardCVC, "123");
        click(card, R.id.btnPayCardSubmit);
    }

    @Test
    public void onlyTheTypesTheCartsBrandTakesAreOffered() throws Exception {
        // Builds a one-item cart from row 1 of the second brand's menu and checks which payment
        // types are offered for that brand.
        signInSeededCustomer();
        open(HomeActivity.class, null);
        ProductJobTest.click(ProductJobTest.product(ProductJobTest.menu("b-pide-sarayi"), 1), R.id.btnProductDetailAddToBasket);
        Activity cart = open(ShoppingCartMainActivity.class, null);
        click(cart, R.id.btnShoppingCartMainBuy);
        Activity options = follow(cart);
        // Delivery is chosen before the list is read; each row is an Option, and only its id is
        // compared, order included.
        deliver(options, 0, R.id.btnSCOptionsDeliveryAddressHour);
        ListView payments = options.findViewById(R.id.lvSCOptionsPaymentTypes);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < payments.getAdapter().getCount(); i++) {
            offered.add(((Option) payments.getAdapter().getItem(i)).getId());
        }
        assertEquals(List.of("cash", "offline-credit-card", "online-credit-card", "fastpay"), offered);
    }

    @Test
    public void newCardSavedWithThreeDSecure() throws Exception {
        Activity options = ready(options(backend));
        ListView cards = options.findViewById(R.id.lvSCOptionsSavedCCCards);
        // The new-card entry is the list's last row, so its position is the count minus one; with
        // 2 rows it is position 1.
        int newCard = cards.getAdapter().getCount() - 1;
        cards.performItemClick(null, newCard, newCard);
        settle();
        settle();
        click(options, R.id.btnSCOptionsComplete);
        Activity card = follow(options);
        // A card name is typed here, and the last assertion finds that name on the customer's
        // second card, after the seeded one.
        type(card, R.id.etSavedCardName, "Maaş kartım");
        submitCard(card, "4543600000004242");
        // Submitting opens a dialog holding the 3-D Secure web view; no bank page loads, so
        // onPageFinished is called directly with the close URL the backend derives from the URL
        // the view last loaded.
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.wv3DSecure);
        shadowOf(page).getWebViewClient().onPageFinished(page, backend.threeDSecureCloseUrl(shadowOf(page).getLastLoadedUrl()));
        settle();
        assertTrue(follow(card) instanceof PaymentSuccessActivity);
        assertEquals("online-credit-card", lastOrder(backend, "paymentTypeId"));
        assertEquals("Maaş kartım", backend.customer(EMAIL).getAsJsonArray("cards").get(1).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void cardWithoutThreeDSecureWhenOptional() throws Exception {
        Activity options = ready(options(backend));
        pay(options, "online-credit-card");
        click(options, R.id.btnSCOptionsComplete);
        Activity card = follow(options);
        CheckBox threeD = card.findViewById(R.id.checkBox3D);
        assertTrue(threeD.isEnabled());
        assertFalse(threeD.isChecked());
        // This number is one digit shorter than the next one and is refused with the
        // card-number-or-CVC toast; the full number then goes straight to the success screen with
        // no 3-D Secure dialog.
        submitCard(card, "454360000000424");
        assertEquals(text(R.string.ccNoOrCVCError), toast());
        submitCard(card, "4543600000004242");
        assertTrue(follow(card) instanceof PaymentSuccessActivity);
        // No card name was typed, so nothing is saved and the seeded count of 1 stays.
        assertEquals(1, count("cards"));
    }

    @Test
    public void unsavedCardSwitchedToThreeDSecure() throws Exception {
        Activity options = ready(options(backend));
        pay(options, "online-credit-card");
        click(options, R.id.btnSCOptionsComplete);
        Activity card = follow(options);
        // The 3-D box was left unchecked, yet this number still opens the 3-D Secure dialog, which
        // is then finished the same way as in newCardSavedWithThreeDSecure.
        submitCard(card, "5406670000000009");
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.wv3DSecure);
        shadowOf(page).getWebViewClient().onPageFinished(page, backend.threeDSecureCloseUrl(shadowOf(page).getLastLoadedUrl()));
        settle();
        assertTrue(follow(card) instanceof PaymentSuccessActivity);
        // The card was not saved, so the card list is unchanged.
        assertEquals(1, count("cards"));
    }

    @Test
    public void threeDSecureRequiredForLargeOrders() throws Exception {
        signInSeededCustomer();
        Activity cart = cartWithLastOrder();
        // Five extra units of the last order's item make the order large enough for the card
        // screen to force 3-D Secure, with the box checked and locked.
        for (int i = 0; i < 5; i++) {
            click(cart, R.id.btnShoppingItemIncrease);
        }
        click(cart, R.id.btnShoppingCartMainBuy);
        Activity options = ready(follow(cart));
        pay(options, "online-credit-card");
        click(options, R.id.btnSCOptionsComplete);
        Activity card = follow(options);
        CheckBox threeD = card.findViewById(R.id.checkBox3D);
        assertTrue(threeD.isChecked());
        assertFalse(threeD.isEnabled());
        submitCard(card, "4543600000004242");
        // Only the opening of the 3-D Secure dialog is checked; the payment is left unfinished.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.wv3DSecure) instanceof WebView);
    }

    @Test
    public void walletPairingCancelledStartsAgain() throws Exception {
        Activity options = ready(options(backend));
        pay(options, "bkm-express");
        click(options, R.id.btnSCOptionsComplete);
        // Complete starts the wallet SDK's screen L and passes the customer's email as apiKey.
        Intent wallet = shadowOf(options).getNextStartedActivity();
        assertEquals(L.class.getName(), wallet.getComponent().getClassName());
        assertEquals(EMAIL, wallet.getStringExtra("apiKey"));
        // reportCancel plays the SDK reporting a cancelled pairing; settle() lets the app react
        // before the order count is checked.
        AppConfig.reportCancel();
        settle();
        assertEquals(1, count("orders"));

        // Not paired: no last card is offered, the wallet starts again.
        click(options, R.id.btnSCOptionsComplete);
        assertEquals(L.class.getName(), next(options));
    }

    @Test
    public void walletPairingSuccessCreatesOrderThenLastCard() throws Exception {
        Activity options = ready(options(backend));
        pay(options, "bkm-express");
        click(options, R.id.btnSCOptionsComplete);
        shadowOf(options).getNextStartedActivity();
        // reportSuccess(null) reports a successful pairing with no payload; checkout then moves to
        // the success screen and records a wallet order.
        AppConfig.reportSuccess(null);
        settle();
        assertTrue(follow(options) instanceof PaymentSuccessActivity);
        assertEquals("bkm-express", lastOrder(backend, "paymentTypeId"));

        // Paired now: the next checkout offers the last card, which creates the order.
        Activity cart = cartWithLastOrder();
        click(cart, R.id.btnShoppingCartMainBuy);
        options = ready(follow(cart));
        pay(options, "bkm-express");
        click(options, R.id.btnSCOptionsComplete);
        // The second checkout shows a dialog offering the last card, and pressing that button
        // completes the payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBKMDialogUseLastCard).performClick();
        settle();
        assertTrue(follow(options) instanceof PaymentSuccessActivity);
        // Three orders: the seeded one plus one from each checkout in this test.
        assertEquals(3, count("orders"));
    }

    /** Pays on the bank page, whose result the FastPay screen returns to checkout; amount, when given, is what the page is told. */
    private void bankPage(Activity options, String amount) throws Exception {
        // Points the system property named for the bank page's production URL at the stub
        // backend's bank path, before the payment option is chosen.
        System.setProperty("fastpay.url.prod", backend.baseUrl() + "bank");
        pay(options, "fastpay");
        click(options, R.id.btnSCOptionsComplete);
        // Complete only records the start request; the FastPay screen is opened by hand from that
        // intent so its result can be handed back later.
        Intent request = shadowOf(options).getNextStartedActivity();
        Activity fastPay = open(FastPayOperationActivity.class, request);
        // The screen asks for READ_PHONE_STATE; the grant is replayed with the request code it
        // used, and settle() lets the follow-up work run.
        ShadowActivity.PermissionsRequest asked = shadowOf(fastPay).getLastRequestedPermission();
        fastPay.onRequestPermissionsResult(asked.requestCode, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        // The bank web view is taken as the first child of the root layout.
        WebView web = (WebView) ((ViewGroup) fastPay.findViewById(R.id.rlFastPayOpRoot)).getChildAt(0);
        String page = shadowOf(web).getLastLoadedUrl();
        // When an amount is given, the EncryptedAmount query value in the loaded URL is replaced.
        // The new value is the amount's bytes, encrypted with RSA and PKCS#1 padding under the
        // public key in the app's publicCer.cer asset, then written in unpadded Base64url.
        if (amount != null) {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, CertificateFactory.getInstance("X.509").generateCertificate(fastPay.getAssets().open("publicCer.cer")));
            page = page.replaceFirst("EncryptedAmount=[^&]*", "EncryptedAmount=" + Base64.getUrlEncoder().withoutPadding().encodeToString(rsa.doFinal(amount.getBytes())));
        }
        // BankPage builds the result URL from the page URL using the backend's key, and
        // onPageFinished receives it as though the bank had redirected there.
        shadowOf(web).getWebViewClient().onPageFinished(web, new BankPage(BackendServer.FASTPAY_KEY).resultUrlFor(page));
        settle();
        back(options, request, fastPay);
    }

    @Test
    public void bankPagePaymentCreatesOrderWithTicket() throws Exception {
        Activity options = ready(options(backend));
        // Passing null keeps the order's own encrypted amount in the page URL.
        bankPage(options, null);
        assertTrue(follow(options) instanceof PaymentSuccessActivity);
        assertEquals("fastpay", lastOrder(backend, "paymentTypeId"));
    }

    @Test
    public void bankPageDeclinedShowsMessage() throws Exception {
        Activity options = ready(options(backend));
        // A different amount is sent to the bank page, which declines it; the toast shows the
        // bank's message, and the order count stays at the seeded 1.
        bankPage(options, "6000.0");
        assertEquals("Kart limiti yetersiz", toast());
        assertEquals(1, count("orders"));
    }
}
