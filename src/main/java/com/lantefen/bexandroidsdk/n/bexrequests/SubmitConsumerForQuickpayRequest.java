/*
 * Holds the token, timestamp, signature and result strings of a request; @Data generates the
 * accessors used below.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Data;

@Data
public class SubmitConsumerForQuickpayRequest {
    public String token;
    public String timestamp;
    public String signature;
    public String result;

    public SubmitConsumerForQuickpayRequest(String token, String timestamp, String signature, String result) {
        // The constructor sets fields through the @Data setters instead of assigning them
        // directly.
        setToken(token);
        setTimestamp(timestamp);
        setSignature(signature);
        setResult(result);
    }
}
