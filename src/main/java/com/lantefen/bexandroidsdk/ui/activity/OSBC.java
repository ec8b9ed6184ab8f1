package com.lantefen.bexandroidsdk.ui.activity;

import android.os.Bundle;

/**
 * Reads no extras. A resend uses firstSix and lastFour from the base class.
 */
public class OSBC extends OtpActivity {

    @Override
    protected void readIntentExtras(Bundle bundle) {

    }

    @Override
    protected void onToolbarReady() {

    }

    @Override
    protected void requestNewOtp() {
        CardFlowActions.verifyQuickPayCard(this, firstSix, lastFour);
    }

    @Override
    protected void submitOtp() {
        CardFlowActions.verifyConsumerCreateOtp(this, otpInput);
    }
}
