/*
 * Holds process-wide SDK state, reached through getInstance: context, environment, token, OTP,
 * order identifiers, account and verification responses, POS result, cards and citizen data.
 * Setters fill it as flows progress. clearSession resets only the token and payment fields.
 * trackActivity records the last activity class name and, when a token is present and the same
 * class is tracked again, sends a request whose result is ignored. applyLocale forces a Turkish
 * locale on the given context and stores that context.
 */
package com.lantefen.bexandroidsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.a.EmailDialogs;
import com.lantefen.bexandroidsdk.a.StringUtils;
import com.lantefen.bexandroidsdk.en.Environment;
import com.lantefen.bexandroidsdk.model.ApiClient;
import com.lantefen.bexandroidsdk.model.ResponseCallback;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexdomain.PosResult;
import com.lantefen.bexandroidsdk.n.bexresponses.AccountResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.LoginResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.PaymentVerifyResponse;

import java.util.Locale;

public class SdkSession {

	private static SdkSession instance;

	private Context context;
	private Environment environment;

	private String activityName = "";
	private boolean activityTracked;

	private AccountResponse accountResponse;
	private PaymentVerifyResponse paymentVerifyResponse;

	private PosResult posResult;

	private CardsMWInfo[] cards;

	private boolean paymentFlow;
	private boolean cardsLoaded;

	private String paymentId = "";

	private String token, otp;
	private String orderId = "";
	private boolean pending;
	private String userName = "";

	private int citizenType;
	private long citizenId;
	private boolean saved;

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static SdkSession getInstance() {
		if (instance == null) {
			instance = new SdkSession();
		}
		return instance;
	}
	
    private void sendDummyCall(Activity activity) {
        // Both callbacks are empty, so the response is discarded; the request carries the current
        // user name and a string resource value.
        ApiClient.getService().requestDummyCall(getInstance().getUserName(), activity.getString(R.string.bxsdk_dc_p)).enqueue(new ResponseCallback<LoginResponse>(activity) {
            @Override
            public void onSuccess(LoginResponse data) {
            }

            @Override
            public void onError(LoginResponse data, String resultCode, String resultMessage) {
            }
        });
    }

	public void setCitizenType(int citizenType) {
		this.citizenType = citizenType;
	}

	public void setCitizenId(long citizenId) {
		this.citizenId = citizenId;
	}

	public void trackActivity(Activity activity) {
        String currActivity = activity.getClass().getName();
        // For example, if the same activity class calls trackActivity twice while a token is set,
        // the second call sends the request; a different class only updates activityName.
        if (!StringUtils.isEmpty(SdkSession.getInstance().getToken()) && this.activityName.equals(currActivity)) {
        	sendDummyCall(activity); // şuanki activityde ve son aktiviteyle aynı ise dummy call gönderilir
        }
        this.activityName = currActivity;
        this.activityTracked = true;
    }

	public void applyLocale(Context context) {
		Locale locale = new Locale("tr", "TR");
	    // Locale.setDefault changes the default for the whole process, not only for this context.
	    Locale.setDefault(locale);
	    Configuration config = new Configuration();
	    config.locale = locale;
	    context.getResources().updateConfiguration(config,context.getResources().getDisplayMetrics());
	    this.setContext(context);
	}

	/**
	 * Only clears the flag; activityName is kept, so returning to the same activity still counts
	 * as a repeat in trackActivity.
	 */
	public void untrackActivity(Activity activity) {
		this.activityTracked = false;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setEnvironment(Environment environment) {
		this.environment = environment;
	}

	public void setPosResult(PosResult posResult) {
		this.posResult = posResult;
	}

	/**
	 * A non-null response also overwrites citizenId and citizenType and passes its email to
	 * EmailDialogs.saveEmail; null replaces only the stored response and leaves the citizen fields
	 * as they were.
	 */
	public void setAccountResponse(AccountResponse accountResponse) {
		this.accountResponse = accountResponse;
		if (accountResponse != null) {
			this.citizenId = this.accountResponse.getCitizenId();
			this.citizenType = this.accountResponse.getCitizenType();
            EmailDialogs.saveEmail(accountResponse.getEmail());
		}
	}

	public void setPaymentVerifyResponse(PaymentVerifyResponse paymentVerifyResponse) {
		this.paymentVerifyResponse = paymentVerifyResponse;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPaymentFlow(boolean value) {
		this.paymentFlow = value;
	}

	/**
	 * cardsLoaded becomes true even for a null or empty array, which marks that a load finished.
	 */
	public void setCards(CardsMWInfo[] cards) {
		this.cards = cards;
		this.cardsLoaded = true;
	}

	public void setSaved(boolean value) {
		this.saved = value;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * otp, cards, responses, citizen data and userName all survive this reset.
	 */
	public void clearSession() {
		this.token = "";
		this.paymentId = "";
		this.orderId = "";
		this.pending = false;
		this.posResult = null;
	}

	/**
	 * Unlike clearSession, this keeps the order and payment fields and the pending flag.
	 */
	public void clearToken() {
		this.token = "";
	}

	public Context getContext(){
		return this.context;
	}

	public Environment getEnvironment() {
		return this.environment;
	}

	public String getToken() {
		return this.token;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public String getUserName() {
		return this.userName;
	}

	public boolean getPending() {
		return this.pending;
	}

	public PosResult getPosResult() {
		return this.posResult;
	}

	public int getCitizenType() {
		return this.citizenType;
	}

	public long getCitizenId() {
		return this.citizenId;
	}

	public CardsMWInfo[] getCards() {
		return this.cards;
	}

	public String getOtp() {
		return this.otp;
	}

	public boolean getSaved() {
		return this.saved;
	}

}
