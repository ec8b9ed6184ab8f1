/*
 * Sets up and runs the bank payment page from one shared instance. init stores the merchant
 * settings in the FastPayUtility singleton, with the merchant code, sub code and password
 * encrypted under the encryption key. showView must come after init, because it reads the activity
 * and the stored key and address. showView converts the caller's parameter, builds a query string
 * and loads it into a new WebView inside the given parent. parseQueryResponse turns the result
 * page's URL back into a FastPayResult, and callHandler passes that result to the method named in
 * showView.
 */
package com.calvoto.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calvoto.library.FastPayPublicDataObjects.FastPayResult;
import com.calvoto.library.FastPayPublicDataObjects.FastPayServiceParameter;
import com.calvoto.library.enums.FastPayEnvironment;
import com.calvoto.library.enums.FastPayService;

/**
 * Entry point of the bank payment page: init keeps the merchant's settings, showView puts the
 * bank's page in a WebView, and the result page's query comes back to the caller's named method.
 */
public class FastPay {
    /**
     * Created on first use by sharedInstance; every caller then shares its activity, parent view
     * and handler.
     */
    private static FastPay instance;

    private Activity activity;
    private ViewGroup parentView;
    /**
     * Name of a public method on handlerTarget that takes one FastPayResult; callHandler looks it
     * up by name at run time, so renaming that method on the caller's side only fails when a
     * result arrives.
     */
    private String handlerName;
    private Object handlerTarget;

    public static FastPay sharedInstance() {
        if (instance == null) {
            instance = new FastPay();
        }
        return instance;
    }

    /**
     * Each encryptData call draws a fresh random IV, so the same merchant code gives a different
     * cipher text on every init.
     */
    public void init(Activity activity, String merchantCode, String subMerchantCode, String merchantPassword,
                     String encryptionKey, String certificatePath, FastPayEnvironment environment) {
        this.activity = activity;
        FastPayUtility utility = FastPayUtility.getInstance();
        utility.setContext(activity);
        utility.setEnvironment(environment);
        utility.setApiEncryptionKey(encryptionKey);
        utility.setCertificatePathParamaters(certificatePath);
        utility.setClearMerchantPassword(merchantPassword);
        utility.setEncryptedMerchantCode(CryptoUtil.encryptData(merchantCode, encryptionKey));
        utility.setEncryptedSubMerchantCode(CryptoUtil.encryptData(subMerchantCode, encryptionKey));
        utility.setEncryptedMerchantPassword(CryptoUtil.encryptData(merchantPassword, encryptionKey));
        // For the custom environment the address is left untouched and must be set on
        // FastPayUtility by the caller; dev and prod read a system property and fall back to the
        // built-in default.
        if (environment != FastPayEnvironment.FastPayEnvironmentCustom) {
            utility.setWebApiAddress(environment == FastPayEnvironment.FastPayEnvironmentDev
                    ? System.getProperty("fastpay.url.dev", "https://203.0.113.15/FastPayOnlineApiWithResponsiveDesignv2/Testv3.aspx")
                    : System.getProperty("fastpay.url.prod", "https://payments.bank.example/FastPayApiService/DFP.svc"));
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void showView(FastPayService service, FastPayServiceParameter parameter, ViewGroup parentView,
                         ViewGroup.LayoutParams layoutParams, String handlerName, Object handlerTarget) {
        this.parentView = parentView;
        this.handlerName = handlerName;
        this.handlerTarget = handlerTarget;
        FastPayUtility utility = FastPayUtility.getInstance();
        // The conversion needs the key init stored; the service's value is then set as the
        // request's Method.
        FastPayApiServiceParameter apiParameter = FastPayDataObjectConverter
                .convertToFastPayApiServiceParameter(parameter, utility.getApiEncryptionKey());
        apiParameter.setMethod(service.getValue());

        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new FastPayWebViewClient());
        // Old children are removed first so the new page is the only view in the parent.
        parentView.removeAllViews();
        parentView.addView(webView, layoutParams);
        webView.loadUrl(utility.getWebApiAddress() + "?" + QueryStringUtil.buildQueryStringWithObject(apiParameter));
    }

    public FastPayResult parseQueryResponse(String url) {
        // With no '?' an empty query is parsed, so every field of the result stays unset.
        int start = url.indexOf('?');
        FastPayApiResult result = (FastPayApiResult) QueryStringUtil.parseStringForObjectType(
                start < 0 ? "" : url.substring(start + 1), FastPayApiResult.class);
        return FastPayDataObjectConverter.convertToFastPayResult(result, FastPayUtility.getInstance().getApiEncryptionKey());
    }

    public void callHandler(FastPayResult result) {
        try {
            // getMethod finds only public methods; a missing method or an exception from the
            // handler comes back as an IllegalStateException.
            handlerTarget.getClass().getMethod(handlerName, FastPayResult.class).invoke(handlerTarget, result);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getParentView() {
        return parentView;
    }
}
