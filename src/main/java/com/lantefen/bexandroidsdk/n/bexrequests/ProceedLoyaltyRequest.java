/*
 * Plain holder for six string request values filled by the constructor. Lombok @Data adds getters,
 * setters, equals, hashCode and toString.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Data;

@Data
public class ProceedLoyaltyRequest {
    String userId;
    String token;
    String csrfToken;
    String first6;
    String last4;
    String channel;

    public ProceedLoyaltyRequest(String userId, String token, String csrfToken, String first6, String last4, String channel) {
        this.userId = userId;
        this.token = token;
        this.csrfToken = csrfToken;
        this.first6 = first6;
        this.last4 = last4;
        this.channel = channel;
    }
}
