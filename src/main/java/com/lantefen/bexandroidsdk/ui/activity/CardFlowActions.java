/*
 * Static helpers that run the card, payment and quickpay steps of an OtpActivity by sending
 * ApiClient requests and reacting in their callbacks. Each entry method shows progress, then
 * builds its request from SdkSession values such as the user name and token. Each one then either
 * shows the returned OTP info so the user can type a code, or, for the verify methods, finishes
 * the activity with a result. The two request methods that call setOtpInfo supply the otpId that a
 * later verify call sends back. Success paths may continue through private helpers that submit the
 * consumer, reload the cards or reload the account info before finishing, and payment responses
 * overwrite the session order id with any returned CSRF token.
 */
package com.lantefen.bexandroidsdk.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatEditText;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.a.AppConfig;
import com.lantefen.bexandroidsdk.a.AppLogger;
import com.lantefen.bexandroidsdk.a.DialogHelper;
import com.lantefen.bexandroidsdk.a.StringUtils;
import com.lantefen.bexandroidsdk.core.SdkSession;
import com.lantefen.bexandroidsdk.en.OtpActionCodes;
import com.lantefen.bexandroidsdk.model.ApiClient;
import com.lantefen.bexandroidsdk.model.ResponseCallback;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexdomain.PosResult;
import com.lantefen.bexandroidsdk.n.bexrequests.AddCardAndSubmitConsumerRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CardAddRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.DoPaymentRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.OtpMobileAddCardAndSubmitConsumerRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.OtpVerifyRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.QuickPayVerfiyCardRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.SubmitConsumerForQuickpayRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.AccountResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.AddCardAndSubmitConsumerResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.BaseResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.CardAddResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.CardsResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.DoPaymentResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.PaymentCompleteResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse;

/**
 * Holds no state of its own: every method is static and works only through the passed activity,
 * the SdkSession singleton and AppConfig.
 */
public class CardFlowActions {

    /**
     * Verifies the OTP code entered for an add card with submit consumer request.
     * Error code "174" reloads the cards after the error dialog is dismissed.
     */
    protected static void submitAddCardOtp(final OtpActivity activity, final AppCompatEditText etCode) {

        // The request values are read before progress is shown. otpId falls back to an empty
        // string when no OTP info is set, and submitCount is the activity counter as decimal text,
        // so a count of 2 is sent as "2".
        String token = SdkSession.getInstance().getToken();
        String code = etCode.getText().toString();
        String otpId = activity.getOtpInfo() == null ? "" : activity.getOtpInfo().getOtpId();
        String submitCount = "" + activity.submitCount;

        activity.showProgress();
        // The activity must also be an OACS instance, or the cast throws ClassCastException. The
        // action code read here is the one submitAddCardWithQuickPay stores after its request
        // succeeds.
        ApiClient.getService().requestVerifyOtpAddCardWithSubmitConsumer(
                SdkSession.getInstance().getUserName(),
                new OtpMobileAddCardAndSubmitConsumerRequest(token, code, otpId, submitCount, ((OACS) activity).getOtpActionCode(), SdkSession.getInstance().getOtp(), "", "", true),
                activity.getString(R.string.bxsdk_o_ac_sc_p)
        ).enqueue(new ResponseCallback<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse model) {
                // The timer is stopped as soon as the code is accepted, before the dialog appears;
                // the other verify successes also stop it first.
                activity.cancelTimer();
                activity.hideProgress();
                DialogHelper.showDialog(activity, activity.getString(R.string.dialog_title_info), activity.getString(R.string.bxsdk_quickpay_submit_consumer_success), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The activity finishes only after the user clicks the dialog button,
                        // not when the response arrives.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                });
            }

            @Override
            public void onError(BaseResponse model, String errorCode, String message) {
                // Both branches hide progress first. Only the non-174 branch ends through
                // showErrorDialogFinishing; the 174 branch keeps the activity open until the cards
                // reload finishes.
                if ("174".equals(errorCode)) {

                    activity.hideProgress();
                    loadCardsOnDismiss(activity, message);
                } else {

                    activity.hideProgress();
                    // The second argument is false only for error code "15" and true for any other
                    // code, so "16" or a null code gives true.
                    activity.showErrorDialogFinishing(message, !"15".equals(errorCode));
                }
            }
        });
    }

    /**
     * Starts the payment with the given card and shows the returned OTP info.
     */
    protected static void startPayment(final OtpActivity activity, final CardsMWInfo card, final String installmentCount, final boolean keepSavedCard,
                                       final String cardAlias, final boolean keepCvc, final String cvc) {

        // Progress is shown before the card digits are read, so a null card still shows the
        // spinner and sends the request.
        activity.showProgress();

        // A null card sends empty strings for both digit fields instead of throwing.
        String firstDigits = "";
        String lastDigits = "";
        if (card != null) {
            firstDigits = card.getFirst6Digits();
            lastDigits = card.getLast4Digits();
        }

        // Besides the card data, the request carries the session otp, order id and pending value,
        // with an empty literal in the slot after the cvc.
        ApiClient.getService().requestDoPayment(SdkSession.getInstance().getUserName(),
                new DoPaymentRequest(SdkSession.getInstance().getToken(), SdkSession.getInstance().getOtp(), SdkSession.getInstance().getOrderId(),
                        firstDigits, lastDigits, installmentCount, keepSavedCard, cardAlias, keepCvc, cvc, "", SdkSession.getInstance().getPending()),
                activity.getString(R.string.bxsdk_o_pym_p)).enqueue(new ResponseCallback<DoPaymentResponse>(activity) {
            @Override
            public void onSuccess(DoPaymentResponse model) {
                activity.hideProgress();

                // The returned CSRF token replaces the session order id only when it is non-empty.
                // An empty token keeps the previous order id, which later DoPaymentRequest builds
                // read again.
                if (!StringUtils.isEmpty(model.getCsrfToken())) {
                    SdkSession.getInstance().setOrderId(model.getCsrfToken());
                }

                activity.showOtpInfo(model.getOtpMobileInfo());
            }

            @Override
            public void onError(DoPaymentResponse model, String errorCode, String message) {
                // On error the response model may be null, so it is checked before the token is
                // read, unlike in onSuccess.
                if (model != null && !StringUtils.isEmpty(model.getCsrfToken())) {
                    SdkSession.getInstance().setOrderId(model.getCsrfToken());
                }

                activity.hideProgress();
                // A failed payment start always passes true, whatever the error code, unlike the
                // verify methods that treat "15" separately.
                activity.showErrorDialogFinishing(message, true);
            }
        });
    }


    /**
     * Verifies the payment OTP code and completes the payment.
     */
    protected static void verifyPaymentOtp(final OtpActivity activity, String code) {

        activity.showProgress();
        String token = SdkSession.getInstance().getToken();
        String otpId = activity.getOtpInfo() == null ? "" : activity.getOtpInfo().getOtpId();
        String submitCount = "" + activity.submitCount;

        // The code arrives as text from the caller instead of being read from an edit text, and
        // the action code is DO_PAYMENT.getValue().
        ApiClient.getService().requestVerifyOtpPayment(
                SdkSession.getInstance().getUserName(),
                new OtpVerifyRequest(token, code, otpId, submitCount, OtpActionCodes.DO_PAYMENT.getValue()),
                activity.getString(R.string.bxsdk_og_p))
                .enqueue(new ResponseCallback<PaymentCompleteResponse>(activity) {
                    @Override
                    public void onSuccess(PaymentCompleteResponse model) {
                        // The activity must also be an OPYM instance for this cast. The full
                        // response is handed to it before the session is updated.
                        activity.cancelTimer();
                        ((OPYM) activity).setPaymentResponse(model);

                        if (!StringUtils.isEmpty(model.getCsrfToken())) {
                            SdkSession.getInstance().setOrderId(model.getCsrfToken());
                        }
                        // The PosResult is built from the response and stored in SdkSession before
                        // finish(), so it is in place by the time the activity returns RESULT_OK.
                        SdkSession.getInstance().setPosResult(new PosResult(model));
                        activity.hideProgress();
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    public void onError(PaymentCompleteResponse model, String errorCode, String message) {
                        // The order id update happens on errors too, as long as a model with a
                        // non-empty token came back.
                        if (model != null && !StringUtils.isEmpty(model.getCsrfToken())) {
                            SdkSession.getInstance().setOrderId(model.getCsrfToken());
                        }
                        activity.hideProgress();
                        activity.showErrorDialogFinishing(message, !"15".equals(errorCode));
                    }
                });
    }

    /**
     * Checks a card for quickpay and shows the returned OTP info.
     */
    protected static void verifyQuickPayCard(final OtpActivity activity, String first6Digits, String last4Digits) {

        // The citizen id is sent as text via string concatenation. The boolean flag is true only
        // when the citizen type equals 1, so type 2 sends false.
        activity.showProgress();
        ApiClient.getService().requestVerifyCardForQuickpay(SdkSession.getInstance().getUserName(),
                new QuickPayVerfiyCardRequest("" + SdkSession.getInstance().getCitizenId(), first6Digits, last4Digits,
                        SdkSession.getInstance().getCitizenType() == 1), activity.getString(R.string.bxsdk_o_q_p)).enqueue(new ResponseCallback<QuickPayVerfiyCardResponse>(activity) {
            @Override
            public void onSuccess(QuickPayVerfiyCardResponse model) {
                activity.hideProgress();
                // The OTP info is stored before it is shown, so getOtpInfo returns this response's
                // otpId when the entered code is verified.
                activity.setOtpInfo(model.getOtpMobileInfo());
                activity.showOtpInfo(model.getOtpMobileInfo());
            }

            @Override
            public void onError(QuickPayVerfiyCardResponse model, String errorCode, String message) {
                activity.hideProgress();
                activity.showErrorDialogFinishing(message, true);
            }
        });
    }

    /**
     * Sends an add card with submit consumer request and shows the returned OTP info.
     */
    protected static void submitAddCardWithQuickPay(final OtpActivity activity, boolean tcCitizen, String tckn, String first6, String last4, String cvc) {

        activity.showProgress();
        ApiClient.getService().requestAddCardWithSubmitConsumer(SdkSession.getInstance().getUserName(),
                new AddCardAndSubmitConsumerRequest(tcCitizen, tckn, first6, last4, cvc, SdkSession.getInstance().getToken(), "MBL_SDK", ""),
                activity.getString(R.string.bxsdk_ac_sc_p)).enqueue(new ResponseCallback<AddCardAndSubmitConsumerResponse>(activity) {
            @Override
            public void onSuccess(AddCardAndSubmitConsumerResponse model) {
                activity.hideProgress();
                // Stored for the same reason as in the quickpay card check. The OTP action code
                // is set only after the OTP info is shown.
                activity.setOtpInfo(model.getOtpMobileInfo());
                activity.showOtpInfo(model.getOtpMobileInfo());
                ((OACS) activity).setOtpActionCode(OtpActionCodes.ADDCARD_WITH_QUICKPAY.getCode());
            }

            @Override
            public void onError(AddCardAndSubmitConsumerResponse model, String errorCode, String message) {
                // Any failure here passes true to showErrorDialogFinishing, regardless of the
                // error code.
                activity.hideProgress();
                activity.showErrorDialogFinishing(message, true);
            }
        });
    }

    /**
     * Verifies the consumer create OTP code and then submits the consumer for quickpay.
     */
    protected static void verifyConsumerCreateOtp(final OtpActivity activity, AppCompatEditText etCode) {

        // The fields are prepared the same way as in submitAddCardOtp: an empty otpId without OTP
        // info, and the submit count as text.
        String token = SdkSession.getInstance().getToken();
        String code = etCode.getText().toString();
        String otpId = activity.getOtpInfo() == null ? "" : activity.getOtpInfo().getOtpId();
        String submitCount = "" + activity.submitCount;

        activity.showProgress();
        ApiClient.getService().requestVerifyGeneralOTP(
                SdkSession.getInstance().getUserName(),
                new OtpVerifyRequest(token, code, otpId, submitCount, OtpActionCodes.CONSUMER_CREATE.getValue()),
                activity.getString(R.string.bxsdk_og_p))
                .enqueue(new ResponseCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        // Progress is left showing on success because submitConsumerForQuickPay
                        // continues the chain and hides it itself.
                        activity.cancelTimer();
                        submitConsumerForQuickPay(activity);
                    }

                    @Override
                    public void onError(BaseResponse model, String errorCode, String message) {
                        activity.hideProgress();
                        // As in the other verify methods, only error code "15" passes false.
                        activity.showErrorDialogFinishing(message, !"15".equals(errorCode));
                    }
                });
    }

    /**
     * Verifies the add card OTP code and then reloads the basic account info.
     */
    protected static void verifyAddCardOtp(final OtpActivity activity, String code) {

        String token = SdkSession.getInstance().getToken();
        String otpId = activity.getOtpInfo() == null ? "" : activity.getOtpInfo().getOtpId();
        String submitCount = "" + activity.submitCount;

        activity.showProgress();
        ApiClient.getService().requestVerifyGeneralOTP(
                SdkSession.getInstance().getUserName(),
                new OtpVerifyRequest(token, code, otpId, submitCount, OtpActionCodes.ADD_CARD.getValue()),
                activity.getString(R.string.bxsdk_og_p)).enqueue(new ResponseCallback<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse model) {
                // The session is marked as saved before the account reload, and progress stays
                // visible until loadBasicInfo hides it.
                activity.cancelTimer();
                SdkSession.getInstance().setSaved(true);
                loadBasicInfo(activity);
            }

            @Override
            public void onError(BaseResponse model, String errorCode, String message) {
                activity.hideProgress();
                activity.showErrorDialogFinishing(message, !"15".equals(errorCode));
            }
        });
    }

    /**
     * Sends an add card request and shows the returned OTP info.
     */
    protected static void requestCardAdd(final OtpActivity activity, boolean tcCitizen, String tckn, String first6, String last4, String cvc) {
        activity.showProgress();

        // Argument order differs from AddCardAndSubmitConsumerRequest: tcCitizen comes after the
        // token here, the first field is empty, and two fixed "MBL_SDK" literals close the list.
        ApiClient.getService().requestCardAdd(
                SdkSession.getInstance().getUserName(),
                new CardAddRequest(
                        "",
                        tckn, first6, last4, cvc, SdkSession.getInstance().getToken(), tcCitizen, "MBL_SDK", "MBL_SDK"), activity.getString(R.string.bxsdk_o_ac_p)).enqueue(new ResponseCallback<CardAddResponse>(activity) {
            @Override
            public void onSuccess(CardAddResponse model) {
                activity.hideProgress();
                // Unlike the quickpay variants, this success path does not call setOtpInfo.
                activity.showOtpInfo(model.getOtpMobileInfo());
            }

            @Override
            public void onError(CardAddResponse model, String errorCode, String message) {
                activity.hideProgress();
                activity.showErrorDialogFinishing(message, true);
            }
        });
    }

    /**
     * Runs only after the consumer create OTP has been accepted, sending the session otp and the
     * literal "true". Success finishes with RESULT_OK only when the dialog button is clicked.
     * Failure ends the activity at once with result code 5.
     */
    private static void submitConsumerForQuickPay(final OtpActivity activity) {

        ApiClient.getService().requestSubmitConsumerForQuickPay(SdkSession.getInstance().getUserName(),
                new SubmitConsumerForQuickpayRequest(SdkSession.getInstance().getOtp(), "", "", "true"),
                activity.getString(R.string.bxsdk_sc_p)).enqueue(new ResponseCallback<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse model) {
                activity.hideProgress();
                DialogHelper.showDialog(activity, activity.getString(R.string.dialog_title_info), activity.getString(R.string.bxsdk_quickpay_submit_consumer_success), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                });
            }

            @Override
            public void onError(BaseResponse model, String errorCode, String message) {
                activity.hideProgress();
                // The error code and message are written into the activity's own intent so that
                // setResult returns them to the caller under "errorId" and "error".
                activity.getIntent().putExtra("errorId", errorCode);
                activity.getIntent().putExtra("error", message);
                activity.setResult(5, activity.getIntent());
                activity.finish();
            }
        });
    }

    /**
     * Shows the error message, and everything else runs in the dismiss listener. Because an
     * OnDismissListener fires however the dialog closes, the cards are reloaded on any dismissal.
     */
    private static void loadCardsOnDismiss(final OtpActivity activity, String message) {

        activity.showErrorDialog(message, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The OTP input and the timer are reset before the cards request is sent, while
                // the activity stays open.
                activity.resetOtpInput();
                activity.cancelTimer();
                activity.showProgress();
                ApiClient.getService().requestCards(SdkSession.getInstance().getUserName(), SdkSession.getInstance().getToken(),
                        activity.getString(R.string.bxsdk_crd_p)).enqueue(new ResponseCallback<CardsResponse>(activity) {
                    @Override
                    public void onSuccess(CardsResponse model) {
                        // The array starts empty, so a null model stores an empty array in the
                        // session instead of a null reference.
                        CardsMWInfo[] cards = new CardsMWInfo[0];

                        if (model != null) {
                            cards = model.getCards();
                        }

                        SdkSession.getInstance().setCards(cards);
                        // Progress stays visible here; loadBasicInfo hides it and finishes the
                        // activity.
                        loadBasicInfo(activity);
                    }

                    @Override
                    public void onError(CardsResponse model, String errorCode, String message) {
                        // The log tag is the name of the anonymous callback class, because
                        // getClass() is called inside it.
                        AppLogger.logError(getClass().getName(), message);
                        activity.hideProgress();
                        // This failure path matches submitConsumerForQuickPay: error extras go
                        // into the activity intent, which is returned with result code 5.
                        activity.getIntent().putExtra("errorId", errorCode);
                        activity.getIntent().putExtra("error", message);
                        activity.setResult(5, activity.getIntent());
                        activity.finish();
                    }
                });
            }
        });
    }

    /**
     * Reloads the account info and then ends the activity. Both outcomes hide progress, set the
     * flow result and finish, but only success stores the account response, so a failed reload
     * leaves the earlier account data in SdkSession.
     */
    private static void loadBasicInfo(final OtpActivity activity) {

        ApiClient.getService().requestBasicInfo(SdkSession.getInstance().getUserName(), SdkSession.getInstance().getToken(), activity.getString(R.string.bxsdk_bi_p)).enqueue(new ResponseCallback<AccountResponse>(activity) {
            @Override
            public void onSuccess(AccountResponse model) {
                SdkSession.getInstance().setAccountResponse(model);
                activity.hideProgress();
                setFlowResult(activity);
                activity.finish();
            }

            @Override
            public void onError(AccountResponse model, String errorCode, String message) {
                activity.hideProgress();
                setFlowResult(activity);
                activity.finish();
            }
        });
    }

    /**
     * Maps AppConfig.loginMode to a result code: PAYMENT gives 7, SUBMIT_CONSUMER gives 6, and any
     * other mode sets no result before finish() runs.
     */
    private static void setFlowResult(OtpActivity activity) {

        switch (AppConfig.loginMode) {
            case PAYMENT:
                activity.setResult(7);
                break;
            case SUBMIT_CONSUMER:
                activity.setResult(6);
                break;
            default:
                break;
        }
    }
}
