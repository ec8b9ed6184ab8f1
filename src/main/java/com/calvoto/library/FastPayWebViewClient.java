/*
 * Watches the payment web view for the page that carries the payment result. When a loaded page's
 * URL begins with the referrer for the current environment, the client parses the URL into a
 * FastPayResult. It then posts itself to the activity's UI thread, where run clears the parent
 * view and passes that result to the handler. Pages with SSL errors are cancelled rather than
 * loaded.
 */
package com.calvoto.library;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvoto.library.FastPayPublicDataObjects.FastPayResult;

/**
 * This class parse a query from result link and run a method on main thread.
 */
public class FastPayWebViewClient extends WebViewClient implements Runnable {
    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);
    }

    /**
     * Written in onPageFinished before this object is posted, and read later in run on the UI
     * thread.
     */
    private FastPayResult fastPayResult;

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        String referrer = "";
        // The environment must already be set, because switching on a null enum throws
        // NullPointerException. The custom environment uses the same prod property and default as
        // prod.
        switch (FastPayUtility.getInstance().getEnvironment()) {
            case FastPayEnvironmentDev:
                referrer = System.getProperty("fastpay.url.dev", "https://203.0.113.15/FastPayOnlineApiWithResponsiveDesignv2/Testv3.aspx");
                break;
            case FastPayEnvironmentProd:
                referrer = System.getProperty("fastpay.url.prod", "https://payments.bank.example/FastPayApiService/DFP.svc");
                break;
            case FastPayEnvironmentCustom:
                referrer = System.getProperty("fastpay.url.prod", "https://payments.bank.example/FastPayApiService/DFP.svc");
                break;
            default:
                break;
        }
        // If no case matched, referrer stays "", and every URL then matches.
        if (url.startsWith(referrer)) {
            fastPayResult = FastPay.sharedInstance().parseQueryResponse(url);

            // The runnable is this object, so run later reads the result stored just above.
            FastPay.sharedInstance().getActivity().runOnUiThread(this);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load on any certificate error, so such a page never reaches
        // onPageFinished.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void run() {
        FastPay fastPay = FastPay.sharedInstance();
        // The web view's container is emptied before the handler runs, so the handler sees the
        // payment screen already removed.
        fastPay.getParentView().removeAllViews();
        fastPay.callHandler(fastPayResult);
    }
}
