package com.lantefen.bexandroidsdk.ui.activity;

import android.content.Intent;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.a.StringUtils;
import com.lantefen.bexandroidsdk.core.SdkSession;
import com.lantefen.bexandroidsdk.model.ApiClient;
import com.lantefen.bexandroidsdk.model.ResponseCallback;
import com.lantefen.bexandroidsdk.n.bexdomain.Brand;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexrequests.CancelPaymentRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.InitPaymentRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.CancelPaymentResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.PaymentVerifyResponse;

import org.parceler.Parcels;

/**
 * Static steps of the payment screens: load the payment, pick a card's installments, go on to the
 * payment OTP, cancel.
 */
public class PaymentActions {

    public interface PaymentVerifyCallback {
        void onResponse(PaymentVerifyResponse response);
    }

    /**
     * Loads the payment of the merchant token (amounts, cards, installments). A failure finishes
     * the screen with result 5 and "errorId"/"error" in its intent.
     */
    protected static void loadVerifyResponse(final BaseActivity activity, final PaymentVerifyCallback callback) {
        SdkSession session = SdkSession.getInstance();
        ApiClient.getService().requestInitPayment(session.getUserName(),
                new InitPaymentRequest(session.getToken(), session.getOtp(), session.getOrderId(), "MBL_SDK"),
                activity.getString(R.string.bxsdk_ip_p)).enqueue(new ResponseCallback<PaymentVerifyResponse>(activity) {
            @Override
            public void onSuccess(PaymentVerifyResponse response) {
                if (!StringUtils.isEmpty(response.getCsrfToken())) {
                    SdkSession.getInstance().setOrderId(response.getCsrfToken());
                }
                callback.onResponse(response);
            }

            @Override
            public void onError(PaymentVerifyResponse response, String errorCode, String message) {
                activity.hideProgress();
                activity.getIntent().putExtra("errorId", errorCode);
                activity.getIntent().putExtra("error", message);
                activity.setResult(5, activity.getIntent());
                activity.finish();
            }
        });
    }

    /**
     * The brand whose card label is the card's, or null (also for the "ADD" tile).
     */
    protected static Brand findBrand(PaymentVerifyResponse response, CardsMWInfo card) {
        if (response == null || response.getBankListHolder() == null || response.getBankListHolder().getBrands() == null) {
            return null;
        }
        for (Brand brand : response.getBankListHolder().getBrands()) {
            if (brand.getCard() != null && StringUtils.isEqual(brand.getCard().getLabel(), card.getCardLabel())) {
                return brand;
            }
        }
        return null;
    }

    /**
     * Opens the payment OTP step for the card under request code 7.
     */
    protected static void continuePayment(BaseActivity activity, CardsMWInfo card, int installmentCount) {
        Intent intent = new Intent(activity, OPYM.class);
        intent.putExtra("installmentCount", String.valueOf(installmentCount));
        intent.putExtra("CardsMWInfo", Parcels.wrap(card));
        activity.startActivityForResult(intent, 7);
    }

    /**
     * Cancels the payment on the server; whatever the answer, the screen finishes with result 9.
     */
    public static void cancelPayment(final BaseActivity activity) {
        activity.showProgress();
        SdkSession session = SdkSession.getInstance();
        ApiClient.getService().requestCancelPayment(session.getUserName(),
                new CancelPaymentRequest(session.getToken(), session.getOtp(), session.getOrderId(), "MBL_SDK"),
                activity.getString(R.string.bxsdk_py_can_p)).enqueue(new ResponseCallback<CancelPaymentResponse>(activity) {
            @Override
            public void onSuccess(CancelPaymentResponse response) {
                onError(response, null, null);
            }

            @Override
            public void onError(CancelPaymentResponse response, String errorCode, String message) {
                activity.hideProgress();
                activity.setResult(9);
                activity.finish();
            }
        });
    }
}
