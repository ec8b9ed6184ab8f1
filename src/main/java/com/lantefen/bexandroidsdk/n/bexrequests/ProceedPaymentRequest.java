/*
 * Plain payment-request holder; Lombok's all-args constructor takes parameters in declaration
 * order, which the Parcel reader depends on.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ProceedPaymentRequest {
    String userId;
    String token;
    String csrfToken;
    String first6;
    String last4;
    String installmentCount;
    boolean usePoint;
    String pointAmount;
    boolean useCampaign;
    String campaignCode;
    String cvv;
    String channel;
    boolean qr;
}
