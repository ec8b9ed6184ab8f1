package com.lantefen.bexandroidsdk.ui.activity;

import android.os.Bundle;

/**
 * OTP step for adding a card. A resend repeats requestCardAdd with the citizen and card details
 * from the extras.
 */
public class OAC extends OtpActivity {

    private boolean isTcCitizen = false;
    private String citizenId = "";
    private String cvc = "";

    @Override
    protected void readIntentExtras(Bundle bundle) {
        // A missing key gives null here, replacing the empty default. A missing boolean gives
        // false.
        citizenId = bundle.getString("CIT_ID_KEY");
        cvc = bundle.getString("CC_KEY");
        isTcCitizen = bundle.getBoolean("IS_TC_CITIZEN_KEY");

    }

    @Override
    protected void onToolbarReady() {

    }

    @Override
    protected void requestNewOtp() {
        CardFlowActions.requestCardAdd(this, isTcCitizen, citizenId, firstSix, lastFour, cvc);
    }

    @Override
    protected void submitOtp() {
        CardFlowActions.verifyAddCardOtp(this, otpInput.getText().toString());
    }

}
