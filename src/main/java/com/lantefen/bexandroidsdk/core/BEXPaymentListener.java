package com.lantefen.bexandroidsdk.core;

import com.lantefen.bexandroidsdk.n.bexdomain.PosResult;

/**
 * The caller's view of a payment job; success carries the POS result of the payment.
 */
public interface BEXPaymentListener {

	void onSuccess(PosResult posResult);

	void onCancelled();

	void onFailure(int errorId, String errorMessage);
}
