/*
 * Base screen for entering a one-time code. Subclasses supply how extras are read, how a code is
 * requested and submitted, and the toolbar setup, and they hand each issued code to showOtpInfo.
 * The send button's text names one of two states. In the complete state a countdown runs and a
 * press submits the typed code once its length matches. When the countdown expires the screen
 * switches to the resend state, where a press requests a new code, up to maxAttempts requests in
 * total. showOtpInfo takes the duration, attempt limit and code length from OtpMobileInfo and
 * restarts the countdown. The countdown runs on java.util.Timer threads and posts every view
 * change through runOnUiThread.
 */
package com.lantefen.bexandroidsdk.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.a.KeyboardUtils;
import com.lantefen.bexandroidsdk.a.StringUtils;
import com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo;
import com.lantefen.bexandroidsdk.ui.dialog.AlertDialogBuilder;

import java.util.Timer;
import java.util.TimerTask;

public abstract class OtpActivity extends BaseActivity {

	protected AppCompatTextView warningText;
	protected AppCompatTextView timerText;
	protected TextInputLayout otpInputLayout;
	protected AppCompatEditText otpInput;
	protected AppCompatTextView refInfoText;
	protected AppCompatTextView bankInfoText;
	protected AppCompatButton sendButton;
	protected String firstSix;
	protected String lastFour;
	private Toolbar toolbar;
	private Timer timer;
	/**
	 * Milliseconds counted by the display task since the countdown started, offset by its start
	 * point.
	 */
	private long elapsedMillis;
	/**
	 * Stays 0 until showOtpInfo sets it from the code's lifetime.
	 */
	private int durationMillis;
	/**
	 * Compared with durationMillis in onCreate to choose where the countdown starts.
	 */
	private long savedRemaining;
	private OtpMobileInfo otpInfo;
	/**
	 * Submissions since the last code was shown; showOtpInfo resets it to 0.
	 */
	int submitCount = 0;
	/**
	 * Default limit used until showOtpInfo replaces it with the server's value.
	 */
	private int maxAttempts = 3;
	/**
	 * Counts every code request, including the first one from onCreate; nothing shown resets it.
	 */
	private int resendCount = 0;

	// One task switches to the resend state when time is up, the other
	// updates the mm:ss display every second.
	private void startCountdown(long startMillis) {
		// Cancels any running countdown so only one timer updates timerText.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		timer = new Timer();

		// Starts one second early because the fixed-rate task adds 1000 on its first, immediate
		// run. With startMillis 0, elapsed goes from -1000 to 0, so the full durationMillis shows
		// at once.
		elapsedMillis = startMillis - 1000;
		// Kept in a local so the expiry task can later check whether it still owns the timer
		// field.
		final Timer countdownTimer = timer;
		// Fires once after durationMillis - startMillis, e.g. after 180000 ms for a three-minute
		// code started at 0.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// Cancelling this Timer also stops its display task, so the per-second updates end
				// here.
				countdownTimer.cancel();

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// If a newer countdown has replaced timer, this stale expiry does nothing
						// and leaves the new countdown untouched.
						if (timer == countdownTimer) {
							cancelTimer();
							resetTimerUi();
						}
					}
				});

			}
		}, durationMillis - startMillis);

		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				elapsedMillis += 1000;
				// Example with durationMillis 180000: the first run gives elapsed 0 and remaining
				// 180000, so min is 3 and sec is 0 ("03:00"); after 60 more runs, elapsed is 60000
				// and the display shows "02:00".
				final int remaining = durationMillis - (int) elapsedMillis;
				final int min = (remaining / 1000) / 60;
				final int sec = (remaining / 1000) % 60;

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Pads single digits to two, e.g. 5 becomes "05".
						timerText.setText(new StringBuilder()
								.append(min <= 9 ? "0" + min : min)
								.append(":").append(sec <= 9 ? "0" + sec : sec)
								.toString());
					}
				});
			}
		}, 0, 1000);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bxsdk_activity_otp);

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			firstSix = extras.getString("F_EXTRA_KEY");
			lastFour = extras.getString("L_EXTRA_KEY");
			readIntentExtras(extras);
		} else {
			// finish only schedules closing; the rest of onCreate still runs and binds the views.
			finish();
		}

		bindViews();

		// Below durationMillis the countdown resumes from savedRemaining; above it, the countdown
		// starts at durationMillis. With both at their initial 0, a new code is requested, and
		// that request counts toward resendCount.
		if (savedRemaining < durationMillis) {
			startCountdown(savedRemaining);
		} else if (savedRemaining > durationMillis) {
			startCountdown(durationMillis);
		} else {
			resendOtp();
		}

	}

	protected abstract void readIntentExtras(Bundle extras);

	private void bindViews() {

		warningText = (AppCompatTextView) findViewById(R.id.apptxt_otp_header_info);
		timerText = (AppCompatTextView) findViewById(R.id.apptxt_otp_timer);
		otpInputLayout = (TextInputLayout) findViewById(R.id.txtinp_otp_input);
		otpInput = (AppCompatEditText) findViewById(R.id.appedt_otp_input);
		refInfoText = (AppCompatTextView) findViewById(R.id.apptxt_otp_ref_info);
		bankInfoText = (AppCompatTextView) findViewById(R.id.apptxt_otp_bank_info);
		sendButton = (AppCompatButton) findViewById(R.id.appbtn_otp_send);

		// Any edit clears the error that validateOtpLength put on the layout.
		otpInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				otpInputLayout.setErrorEnabled(false);
				otpInputLayout.setError(null);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});

		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onSendClicked();
			}
		});

		setupToolbar();
	}

	private void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.tlbr_green_payment);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		assert actionBar != null;
		actionBar.setDisplayHomeAsUpEnabled(true);

		onToolbarReady();
	}

	protected abstract void onToolbarReady();

	private void onSendClicked() {
		KeyboardUtils.hide(otpInput);

		// The button text selects the action. In the complete state an input of the wrong length
		// only shows the length error, because the resend branch does not match that text either.
		if (StringUtils.isEqual(sendButton.getText().toString(),
				getString(R.string.complete_job)) && validateOtpLength()) {
			submitCount++;

			submitOtp();
		} else if (StringUtils.isEqual(sendButton.getText().toString(),
				getString(R.string.resend_otp))) {
			// resendCount includes the first request, so with maxAttempts 3 the user gets two
			// resends after the initial code.
			if (resendCount < maxAttempts) {
				resendOtp();
			} else {
				// The dialog cannot be cancelled, and dismissing it closes the screen.
				new AlertDialogBuilder(this)
						.setTitle(R.string.error_title)
						.setCancelable(false)
						.setMessage(R.string.dialog_body_otp_retry_limit_exceeded)
						.setPositiveButton(R.string.dialog_ok, null)
						.setOnDismissListener(
								new DialogInterface.OnDismissListener() {

									@Override
									public void onDismiss(DialogInterface dialog) {
										OtpActivity.this.finish();
									}
								}).show();
			}
		}
	}

	private void resendOtp() {
		requestNewOtp();
		resendCount++;
	}

	/**
	 * Applies a newly issued code: it sets the length, limits and texts, then puts the screen into
	 * the complete state.
	 */
	protected void showOtpInfo(OtpMobileInfo otpInfo) {
		if (resendCount > 1) {
			Toast.makeText(this, R.string.toast_otp_resend, Toast.LENGTH_SHORT)
					.show();
		}

		this.otpInfo = otpInfo;

		// Converts minutes to milliseconds, e.g. 3 becomes 180000.
		durationMillis = otpInfo.getOtpDurInMin() * 60 * 1000;
		maxAttempts = otpInfo.getAllowedOtpAttempts();
		submitCount = 0;
		showMaskedMsisdn();
		refInfoText
				.setText(getString(R.string.referenceText, otpInfo.getRefNo()));
		showBankInfo();
		// Restarts the countdown from 0 for every code shown.
		showCompleteState();

		KeyboardUtils.show(otpInput);
	}

	private void showMaskedMsisdn() {
		// A length of 0 skips the reset, because a LengthFilter of 0 would reject every typed
		// character.
		if (otpInfo.getOtpLenght() != 0) {
			resetOtpInput();
		}

		String msisdn = otpInfo.getVerifyOtpWSResponse().getMsisdn();
		if (StringUtils.isEmpty(msisdn)) {
			warningText
					.setText(getString(R.string.bxsdk_otp_label_warning1_part2));
		} else {
			// drop the leading zero of an 11 digit number before masking
			if (msisdn.length() == 11 && msisdn.charAt(0) == '0') {
				msisdn = otpInfo.getVerifyOtpWSResponse().getMsisdn()
						.substring(1);
			}
			String maskedMsisdn = msisdn;
			// Example: "01234567890" drops its leading zero to "1234567890", which keeps
			// characters 0-2 and 6-9 and becomes "123***7890"; numbers shorter than 10 characters
			// are shown unmasked.
			if (msisdn.length() >= 10) {
				String firstPart = msisdn.substring(0, 3);
				String lastPart = msisdn.substring(6, msisdn.length());
				maskedMsisdn = firstPart + "***" + lastPart;
			}
			warningText.setText(getString(R.string.bxsdk_otp_label_warning1_part1, maskedMsisdn));
		}
	}

	private void showBankInfo() {
		// Uses a fixed label whenever the bank short name cannot be read or is empty.
		if (otpInfo == null || otpInfo.getCardInfo() == null || otpInfo.getCardInfo().getBankShortName() == null || otpInfo.getCardInfo().getBankShortName().isEmpty()) {
            bankInfoText.setText(getString(R.string.senderText, "Bankanız"));
        } else {
            bankInfoText.setText(getString(R.string.senderText, otpInfo.getCardInfo().getBankShortName()));
        }
	}

	/**
	 * Reached when the countdown expires; the new button text switches onSendClicked to the resend
	 * branch.
	 */
	private void resetTimerUi() {
		timerText.setText("00:00");
		sendButton.setText(R.string.resend_otp);
	}

	private void showCompleteState() {
		sendButton.setText(R.string.complete_job);
		startCountdown(0);
	}

	public void showErrorDialog(String errMsg,
			DialogInterface.OnDismissListener listener) {
		new AlertDialogBuilder(this)
				.setTitle(R.string.error_title)
				.setMessage(errMsg)
				.setPositiveButton(R.string.dialog_ok, null)
				.setOnDismissListener(listener).show();
	}

	/**
	 * On dismiss it clears the input, then either closes the screen or brings back the keyboard so
	 * the code can be retyped.
	 */
	public void showErrorDialogFinishing(String errMsg,
			final boolean isFinish) {

		new AlertDialogBuilder(this)
				.setTitle(R.string.error_title)
				.setMessage(errMsg)
				.setPositiveButton(R.string.dialog_ok, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						resetOtpInput();

						if (isFinish) {
							OtpActivity.this.finish();
						} else {
							KeyboardUtils.show(otpInput);
						}
					}
				}).show();
	}

	protected abstract void submitOtp();

	protected abstract void requestNewOtp();

	/**
	 * Needs otpInfo to be set, since the typed length must equal its code length exactly; the
	 * error stays until the next edit.
	 */
	public boolean validateOtpLength() {
		boolean isValid = true;
		if (otpInput.length() != otpInfo.getOtpLenght()) {
			otpInputLayout
					.setError(getString(R.string.validator_message_non_valid_otp));
			isValid = false;
		}

		return isValid;
	}

	/**
	 * Does nothing when no countdown is running.
	 */
	public void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Caps input at 8 characters before any code info arrives, and at the code length after.
	 */
	public void resetOtpInput() {
		otpInput.setText("");
		otpInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				otpInfo == null ? 8 : otpInfo.getOtpLenght()) });
	}

	public OtpMobileInfo getOtpInfo() {
		return otpInfo;
	}

	public void setOtpInfo(OtpMobileInfo otpInfo) {
		this.otpInfo = otpInfo;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Stops the timer threads so they no longer post updates to the destroyed views.
		cancelTimer();
	}

	@Override
	public void onBackPressed() {
		KeyboardUtils.hide(otpInput);

		new AlertDialogBuilder(this)
				.setTitle(R.string.dialog_title_confirm)
				.setMessage(R.string.dialog_message_do_you_want_to_cancel)
				.setPositiveButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// Calls the superclass directly, which skips this dialog and performs the
						// default back action.
						OtpActivity.super.onBackPressed();
					}
				})
				.setNegativeButton(R.string.dialog_dismiss, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// Closing the dialog brings the keyboard back, since it was hidden when
						// back was pressed.
						KeyboardUtils.show(otpInput);
					}
				})
				.show();
	}
}
