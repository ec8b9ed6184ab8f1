package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Starts a payment with a card; the reply carries the payment OTP.
 */
@Data
@AllArgsConstructor
public class DoPaymentRequest {
    String userId;
    String token;
    String csrfToken;
    String first6;
    String last4;
    String installmentCount;
    boolean saveCard;
    String cardLabel;
    boolean saveCvv;
    String cvv;
    String campaignCode;
    boolean pending;
}
