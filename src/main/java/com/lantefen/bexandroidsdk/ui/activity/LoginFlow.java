/*
 * Drives the SDK login sequence for the login screens. Inputs are checked and a login request is
 * sent. On success the session is filled by a chain of requests: login, then account info, then
 * the card list in SUBMIT_CONSUMER mode, and only then is the screen for AppConfig.loginMode
 * started. Each step runs in the success callback of the one before, so the order is fixed. The
 * progress indicator shown at login stays up until openNextScreen hides it or login fails. State
 * passes through the SdkSession singleton and the static AppConfig.loginMode, which several
 * methods read and AppConfig.reset clears.
 */
package com.lantefen.bexandroidsdk.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.a.AppConfig;
import com.lantefen.bexandroidsdk.a.AppLogger;
import com.lantefen.bexandroidsdk.a.DeviceInfo2;
import com.lantefen.bexandroidsdk.a.DialogHelper;
import com.lantefen.bexandroidsdk.a.EmailDialogs;
import com.lantefen.bexandroidsdk.a.InputValidator;
import com.lantefen.bexandroidsdk.core.SdkSession;
import com.lantefen.bexandroidsdk.en.LoginMode;
import com.lantefen.bexandroidsdk.model.ApiClient;
import com.lantefen.bexandroidsdk.model.ResponseCallback;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexrequests.ApiKeyValidateRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CancelPaymentRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.LoginRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.AccountResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.BaseResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.CancelPaymentResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.CardsResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.LoginResponse;
import com.lantefen.bexandroidsdk.ui.ac.CS;
import com.lantefen.bexandroidsdk.ui.dialog.AlertDialogBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Holds only static helpers; each one takes the BaseActivity it shows dialogs, progress and
 * screens on.
 */
public class LoginFlow {

	/**
	 * Hides the progress shown since login began, then starts the screen for AppConfig.loginMode
	 * with request code 4. Without a mode (the config was reset meanwhile) it starts nothing.
	 */
	protected static void openNextScreen(final BaseActivity activity) {
		// Runs before any early return, so the login progress is cleared even when no screen is
		// started.
		activity.hideProgress();

		Intent intent = null;
		if (AppConfig.loginMode == null) {
			return;
		}
		switch (AppConfig.loginMode) {
		case PAYMENT:
			intent = new Intent(activity, P.class);
			break;
		case SUBMIT_CONSUMER:
			intent = new Intent(activity, CS.class);
			break;
		// Any other mode clears the config and returns without starting a screen.
		default:
			AppConfig.reset();
			return;
		}

		activity.startActivityForResult(intent, 4);
	}

	/**
	 * Sends the login request only when both fields pass; otherwise the field errors set by
	 * validateInputs stay on screen and nothing is sent.
	 */
	protected static void validateAndLogin(final BaseActivity activity,
			final AppCompatEditText email,
			final TextInputLayout emailInputLayout,
			final AppCompatEditText password,
			final TextInputLayout passwordInputLayout) {

		if (!LoginFlow.validateInputs(activity, email, emailInputLayout,
				password, passwordInputLayout)) {
			return;
		}

		LoginFlow.login(activity, email.getText().toString(), password
				.getText().toString());
	}

	protected static void login(final BaseActivity activity, String userName,
			String password) {
		// Starts as the empty string, so if encoding throws, the request carries an empty
		// password.
		String encodedPass = "";
		try {
			// The password is URL-encoded with UTF-8 before it goes into the request, e.g. a space
			// becomes "+".
			encodedPass = URLEncoder.encode(password, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			AppLogger.log(e.getLocalizedMessage());
		}

		// Stays visible through the whole chain until openNextScreen or a login error hides it.
		activity.showProgress();
		String progressMessage = activity.getResources().getString(
				R.string.bxsdk_li_p);

		ApiClient
				.getService()
				.requestLogin(
						new LoginRequest(userName, encodedPass, DeviceInfo2
								.getDeviceId(activity.getApplicationContext()),
								"MBL_SDK"), progressMessage)
				.enqueue(new ResponseCallback<LoginResponse>(activity) {

					@Override
					public void onSuccess(LoginResponse response) {
						// Continues the chain with the account and card requests; the screen is
						// opened only at the end of that chain.
						saveLoginResponse(activity, response);
						EmailDialogs.saveEmail(response.getUsername());
					}

					@Override
					public void onError(LoginResponse response, String errCode,
							String errMsg) {
						// A failed login ends the chain here, so the progress must be hidden
						// explicitly.
						activity.hideProgress();
						DialogHelper.showError(activity, errMsg, false);
					}
				});
	}

	/**
	 * Asks the user to confirm leaving; on confirm it cancels the payment on the server and then
	 * closes the activity.
	 */
	protected static void showLeaveDialog(final BaseActivity activity) {
		new AlertDialogBuilder(activity)
				.setTitle(R.string.leave_button)
				.setMessage(R.string.warning_question_leave)
				.setPositiveButton(R.string.dialog_logout,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// SUBMIT_CONSUMER clears the config before the request, PAYMENT
								// shows progress during it, and any other mode does neither.
								if (AppConfig.loginMode == LoginMode.SUBMIT_CONSUMER) {
									AppConfig.reset();
								} else if (AppConfig.loginMode == LoginMode.PAYMENT) {
									activity.showProgress();
								}

								// The cancel request is sent in every mode and uses the session
								// user name and OTP.
								ApiClient
										.getService()
										.requestCancelPaymentBeforeLogin(
												SdkSession.getInstance()
														.getUserName(),
												new CancelPaymentRequest("",
														SdkSession
																.getInstance()
																.getOtp(), "",
														"MBL_SDK"),
												activity.getString(R.string.bxsdk_py_can_b_l))
										.enqueue(
												new ResponseCallback<CancelPaymentResponse>(
														activity) {

													// Success and error are handled the same way, so
													// leaving never depends on whether the cancel
													// succeeded.
													@Override
													public void onSuccess(
															CancelPaymentResponse response) {
														activity.hideProgress();
														AppConfig.reset();
														activity.finish();
													}

													@Override
													public void onError(
															CancelPaymentResponse response,
															String errCode,
															String errMsg) {
														activity.hideProgress();
														AppConfig.reset();
														activity.finish();
													}
												});
							}
						}).setNegativeButton(R.string.dialog_close, null)
				.create().show();
	}

	/**
	 * Fills the two session values that loadAccountInfo and loadCards send, then continues the
	 * chain.
	 */
	static void saveLoginResponse(final BaseActivity activity,
			LoginResponse response) {
		SdkSession.getInstance().setUserName(response.getToken());
		SdkSession.getInstance().setToken(response.getUserId());

		loadAccountInfo(activity);
	}

	protected static boolean validateInputs(BaseActivity activity,
			AppCompatEditText email, TextInputLayout emailInputLayout,
			AppCompatEditText password, TextInputLayout passwordInputLayout) {

		boolean isEmailValid = InputValidator.validateEmail(activity, email,
				emailInputLayout);

		// both validators run so that each field shows its own error
		boolean isValid = InputValidator.validatePasswordPresent(activity,
				password, passwordInputLayout) & isEmailValid;

		// Focus goes to the first invalid field, email before password.
		if (!isValid) {
			if (!isEmailValid) {
				email.requestFocus();
			} else {
				password.requestFocus();
			}
		}

		return isValid;
	}

	/**
	 * The activity must be an L, since its token and API key are read through a cast; the outcome
	 * is reported only through callback.onReady or callback.onFailure.
	 */
	protected static void validateApiKey(final BaseActivity activity,
			final L.LoginCallback callback) {
		// finish does not return from this method, so the request below is still attempted.
		if (AppConfig.loginMode == null) {
			activity.finish();
		}

		try {
			ApiClient
					.getService()
					.requestApiKeyValidation(
							new ApiKeyValidateRequest(
									((L) activity).getToken(),
									((L) activity).getApiKey(),
									AppConfig.loginMode.getValidateType()),
							activity.getString(R.string.bxsdk_vc_p))
					.enqueue(new ResponseCallback<BaseResponse>(activity) {

						@Override
						public void onSuccess(BaseResponse response) {
							callback.onReady();
						}

						@Override
						public void onError(BaseResponse response,
								String code, String message) {
							callback.onFailure(code, message);

						}
					});
		} catch (Exception e) {
			// also reached when no login mode is set
			callback.onFailure("-1", "Sistem Hatas\u0131");
		}

	}

	/**
	 * Stores the account response in the session, then either opens the next screen or loads cards
	 * first, depending on the mode.
	 */
	private static void loadAccountInfo(final BaseActivity activity) {

		ApiClient
				.getService()
				.requestBasicInfo(
						SdkSession.getInstance().getUserName(),
						SdkSession.getInstance().getToken(),
						activity.getString(R.string.bxsdk_bi_p))
				.enqueue(new ResponseCallback<AccountResponse>(activity) {
					@Override
					public void onSuccess(AccountResponse response) {
						SdkSession.getInstance().setAccountResponse(response);

						// Without a mode the chain stops after the account is stored.
						if (AppConfig.loginMode == null) {
							return;
						}
						// PAYMENT needs only the account, while SUBMIT_CONSUMER also needs the
						// card list before its screen opens.
						switch (AppConfig.loginMode) {
						case PAYMENT:
							openNextScreen(activity);

							break;
						case SUBMIT_CONSUMER:
							loadCards(activity);

							break;
						default:
							break;
						}

					}

					@Override
					public void onError(AccountResponse response,
							String errCode, String errMsg) {
						DialogHelper.showError(activity, errMsg, true);
					}
				});

	}

	private static void loadCards(final BaseActivity activity) {

		ApiClient
				.getService()
				.requestCards(SdkSession.getInstance().getUserName(),
						SdkSession.getInstance().getToken(),
						activity.getString(R.string.bxsdk_crd_p))
				.enqueue(new ResponseCallback<CardsResponse>(activity) {
					@Override
					public void onSuccess(CardsResponse response) {
						// A null response stores an empty array instead of leaving the previous
						// cards in the session.
						CardsMWInfo[] cardArray = new CardsMWInfo[0];
						if (response != null) {
							cardArray = response.getCards();
						}

						SdkSession.getInstance().setCards(cardArray);

						openNextScreen(activity);
					}

					@Override
					public void onError(CardsResponse response,
							String errCode, String errMsg) {
						AppLogger.logError(getClass().getName(), errMsg);
						DialogHelper.showError(activity, errMsg, true);
					}
				});

	}
}
