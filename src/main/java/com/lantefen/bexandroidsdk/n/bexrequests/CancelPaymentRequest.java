/*
 * Holds the userId, token, csrfToken and channel sent to cancel a payment. Lombok's @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Data;

/**
 * Request for cancel a payment request
 */
@Data
public class CancelPaymentRequest {
    String userId;
    String token;
    String csrfToken;
    String channel;

    public CancelPaymentRequest(String userId, String token, String csrfToken, String channel) {
        this.userId = userId;
        this.token = token;
        this.csrfToken = csrfToken;
        this.channel = channel;
    }
}
