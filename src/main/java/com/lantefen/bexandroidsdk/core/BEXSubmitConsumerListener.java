package com.lantefen.bexandroidsdk.core;

/**
 * The caller's view of a submit consumer (card pairing) job.
 */
public interface BEXSubmitConsumerListener {

	void onSuccess();

	void onCancelled();

	void onFailure(int errorId, String errorMessage);
}
