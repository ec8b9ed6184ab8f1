/*
 * OTP step for a card payment. It reads the installment count from the extras and the
 * Parceler-wrapped card info from the intent. A resend restarts the payment through startPayment
 * with those values, and a submit verifies the typed code. The toolbar shows a cancel button that
 * asks for confirmation and then cancels the payment through PaymentActions.
 */
package com.lantefen.bexandroidsdk.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.a.DialogHelper;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexresponses.PaymentCompleteResponse;

import org.parceler.Parcels;

public class OPYM extends OtpActivity {

    /**
     * Holds whatever was last passed to setPaymentResponse; nothing in this class reads it.
     */
    private PaymentCompleteResponse paymentResponse;
    private String cardNumber = "";
    private boolean paymentDone = false;
    private String installmentCount;
    private CardsMWInfo cardsInfo;

    @Override
    protected void readIntentExtras(Bundle bundle) {
        installmentCount = bundle.getString("installmentCount");
        // The card info is taken from the activity's intent rather than from the bundle parameter,
        // and Parceler unwraps it back into a CardsMWInfo.
        cardsInfo = Parcels.unwrap(getIntent().getParcelableExtra("CardsMWInfo"));
    }

    public void setPaymentResponse(PaymentCompleteResponse paymentResponse) {
        this.paymentResponse = paymentResponse;
    }

    @Override
    protected void onToolbarReady() {
        AppCompatImageButton cancelPayment = (AppCompatImageButton) findViewById(R.id.toolbar_cancel_payment);
        cancelPayment.setVisibility(View.VISIBLE);
        cancelPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showConfirmDialog(OPYM.this, getString(R.string.dialog_title_info),
                        getString(R.string.bxsdk_dialog_payment_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs only when the confirm dialog's button is pressed; closing
                                // the dialog any other way leaves the payment going.
                                PaymentActions.cancelPayment(OPYM.this);
                            }
                        });
            }
        });
    }

    @Override
    protected void requestNewOtp() {
        // The two false flags and two empty strings are passed the same way on every resend; only
        // the card and the installment count come from the extras.
        CardFlowActions.startPayment(this, cardsInfo,
                installmentCount, false, "", false, "");
    }

    @Override
    protected void submitOtp() {
        CardFlowActions.verifyPaymentOtp(this, otpInput.getText().toString());
    }
}
