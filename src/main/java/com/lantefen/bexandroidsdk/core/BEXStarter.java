/*
 * Public entry points that start the SDK either for a payment or for submitting a consumer. Both
 * pass their arguments unchanged to AppConfig.startSdk and differ only in the listener type they
 * supply.
 */
package com.lantefen.bexandroidsdk.core;

import android.content.Context;

import com.lantefen.bexandroidsdk.a.AppConfig;
import com.lantefen.bexandroidsdk.en.Environment;

public class BEXStarter {

	public static void startSDKForPayment(Context context, Environment environment, String paymentToken, String userName, BEXPaymentListener paymentListener){
		AppConfig.startSdk(context, environment, paymentToken, userName, paymentListener);
	}
	
	public static void startSDKForSubmitConsumer(Context context, Environment environment, String paymentToken, String userName, BEXSubmitConsumerListener submitConsumerListener){
		AppConfig.startSdk(context, environment, paymentToken, userName, submitConsumerListener);
	}
	
}
