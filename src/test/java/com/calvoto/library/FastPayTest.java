/*
 * Runs a whole payment under Robolectric. pay() initialises the FastPay singleton, asks showView
 * to put a payment WebView into a FrameLayout, and then completes that page by giving its
 * WebViewClient the result URL built from the loaded request. The result reaches Receiver through
 * the callback name passed to showView, and the container must then be empty.
 */
package com.calvoto.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.calvoto.library.FastPayPublicDataObjects.FastPayResult;
import com.calvoto.library.FastPayPublicDataObjects.FastPayServiceParameter;
import com.calvoto.library.enums.FastPayEnvironment;
import com.calvoto.library.enums.FastPayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stub.bank.BankPage;

@RunWith(RobolectricTestRunner.class)
public class FastPayTest {

    /**
     * Kept public along with completed, because showView receives the receiver object and names
     * the method only by the string "completed".
     */
    public static class Receiver {
        public FastPayResult result;

        public void completed(FastPayResult result) {
            this.result = result;
        }
    }

    private FastPayResult pay(String amount) throws Exception {
        System.setProperty("fastpay.url.prod", "http://127.0.0.1:9/bank");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File cert = new File(activity.getCacheDir(), "publicCer.cer");
        // init takes a file path, so the certificate asset is first copied into the cache
        // directory; REPLACE_EXISTING lets the second pay() call overwrite the file.
        Files.copy(activity.getAssets().open("publicCer.cer"), cert.toPath(), StandardCopyOption.REPLACE_EXISTING);
        FastPay.sharedInstance().init(activity, "M1", "U1", "secret", "merchant-key", cert.getPath(),
                FastPayEnvironment.FastPayEnvironmentProd);
        FastPayServiceParameter parameter = new FastPayServiceParameter();
        parameter.setAmount(amount);
        parameter.setMobilePhone("5321234567");
        FrameLayout container = new FrameLayout(activity);
        Receiver receiver = new Receiver();
        FastPay.sharedInstance().showView(FastPayService.FastPayPaymentService, parameter, container,
                new ViewGroup.LayoutParams(-1, -1), "completed", receiver);

        WebView page = (WebView) container.getChildAt(0);
        String request = shadowOf(page).getLastLoadedUrl();
        // No page is really loaded; the client is only told that the result URL finished, and the
        // assertions show that the outcome is read from it.
        shadowOf(page).getWebViewClient().onPageFinished(page, new BankPage("merchant-key").resultUrlFor(request));
        // Drains posted main-thread work so that the callback has run and the view is gone before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        return receiver.result;
    }

    @Test
    public void bankPageResultReachesTheNamedCallback() throws Exception {
        FastPayResult paid = pay("12.5");
        assertEquals(0, paid.getResultCode());
        assertEquals(12.5, paid.getInitialAmount(), 0);
        assertEquals("5321234567", paid.getCustomerGsm());

        // This second call initialises the same singleton again; the amount 6000.0 gets result
        // code 51 where 12.5 got 0.
        FastPayResult declined = pay("6000.0");
        assertEquals(51, declined.getResultCode());
        assertEquals("Kart limiti yetersiz", declined.getErrorMessage());
    }
}
