package com.lantefen.bexandroidsdk.en;

/**
 * The action an OTP confirms; the number is what the wallet server is sent and what the OTP
 * screen keeps as its action.
 */
public enum OtpActionCodes {
    CONSUMER_CREATE(1), ADD_CARD(2), DO_PAYMENT(3), ADDCARD_WITH_QUICKPAY(4);

    private int value;

    OtpActionCodes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getCode() {
        return value;
    }
}
