/*
 * OTP step for adding a card with quick pay. A resend calls submitAddCardWithQuickPay with the
 * citizen flag, citizen id and CVC from the extras plus firstSix and lastFour from the base class.
 * Submitting passes the otpInput field itself to submitAddCardOtp.
 */
package com.lantefen.bexandroidsdk.ui.activity;

import android.os.Bundle;

public class OACS extends OtpActivity {
    /**
     * Set only through setOtpActionCode, and 0 until then.
     */
    protected int otpActionCode;
    private boolean isTcCitizen = false;
    private String citizenId = "";
    private String cvc = "";

    /**
     * The only way to change otpActionCode; getOtpActionCode returns whatever was set here last.
     */
    public void setOtpActionCode(int otpActionCode) {
        this.otpActionCode = otpActionCode;
    }

    @Override
    protected void readIntentExtras(Bundle bundle) {
        citizenId = bundle.getString("CIT_ID_KEY");
        cvc = bundle.getString("CC_KEY");
        isTcCitizen = bundle.getBoolean("IS_TC_CITIZEN_KEY");

    }

    @Override
    protected void onToolbarReady() {

    }

    @Override
    protected void requestNewOtp() {
        CardFlowActions.submitAddCardWithQuickPay(this, isTcCitizen, citizenId, firstSix, lastFour, cvc);
    }

    @Override
    protected void submitOtp() {
        CardFlowActions.submitAddCardOtp(this, otpInput);
    }

    public int getOtpActionCode() {
        return otpActionCode;
    }
}
