/*
 * Tracks one SDK job in static state: its login mode and the listener passed to whichever startSdk
 * overload began it. startSdk first resets any earlier job, which tells a listener that is still
 * waiting that it was cancelled. It then stores the new listener, sets the environment on
 * SdkSession and launches the L activity with the token and API key. Each report method copies the
 * listeners, clears them and only then calls them. A listener that starts a new job from inside
 * its callback therefore keeps the new listener set.
 */
package com.lantefen.bexandroidsdk.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lantefen.bexandroidsdk.core.BEXPaymentListener;
import com.lantefen.bexandroidsdk.core.BEXSubmitConsumerListener;
import com.lantefen.bexandroidsdk.core.SdkSession;
import com.lantefen.bexandroidsdk.en.Environment;
import com.lantefen.bexandroidsdk.en.LoginMode;
import com.lantefen.bexandroidsdk.n.bexdomain.PosResult;
import com.lantefen.bexandroidsdk.ui.activity.L;

/**
 * The running SDK job: its mode and the caller's listener. Each outcome is reported once; after a
 * report, or reset, the job is over.
 */
public class AppConfig {

	/**
	 * Public so screens such as CardFormHelper can pick the PAYMENT or SUBMIT_CONSUMER flow; reset
	 * sets it back to null, while a report leaves it as it was.
	 */
	public static LoginMode loginMode;
	/**
	 * Since reset clears both listeners before one is stored, at most one of these two is set at a
	 * time.
	 */
	private static BEXSubmitConsumerListener submitConsumerListener;
	private static BEXPaymentListener paymentListener;

	public static void startSdk(Context context, Environment environment, String token, String apiKey, BEXSubmitConsumerListener listener) {
		reset();
		submitConsumerListener = listener;
		start(context, environment, token, apiKey, LoginMode.SUBMIT_CONSUMER);
	}

	public static void startSdk(Context context, Environment environment, String token, String apiKey, BEXPaymentListener listener) {
		reset();
		paymentListener = listener;
		start(context, environment, token, apiKey, LoginMode.PAYMENT);
	}

	private static void start(Context context, Environment environment, String token, String apiKey, LoginMode mode) {
		loginMode = mode;
		SdkSession.getInstance().setEnvironment(environment);
		Intent intent = new Intent(context, L.class).putExtra("token", token).putExtra("apiKey", apiKey);
		// A context that is not an Activity has no task to start into, so Android requires
		// FLAG_ACTIVITY_NEW_TASK for it to start L.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void reportSuccess(PosResult posResult) {
		BEXSubmitConsumerListener submitConsumer = submitConsumerListener;
		BEXPaymentListener payment = paymentListener;
		// Clearing before the calls means a second report for the same job reaches no listener.
		clear();
		if (submitConsumer != null) submitConsumer.onSuccess();
		if (payment != null) payment.onSuccess(posResult);
	}

	public static void reportCancel() {
		BEXSubmitConsumerListener submitConsumer = submitConsumerListener;
		BEXPaymentListener payment = paymentListener;
		clear();
		if (submitConsumer != null) submitConsumer.onCancelled();
		if (payment != null) payment.onCancelled();
	}

	public static void reportError(int errorId, String errorMessage) {
		BEXSubmitConsumerListener submitConsumer = submitConsumerListener;
		BEXPaymentListener payment = paymentListener;
		clear();
		if (submitConsumer != null) submitConsumer.onFailure(errorId, errorMessage);
		if (payment != null) payment.onFailure(errorId, errorMessage);
	}

	/**
	 * Ends the job: a caller still waiting for an outcome is told it was cancelled.
	 */
	public static void reset() {
		reportCancel();
		// Unlike a report, reset also drops the mode.
		loginMode = null;
	}

	private static void clear() {
		submitConsumerListener = null;
		paymentListener = null;
	}
}
