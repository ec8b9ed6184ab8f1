/*
 * Plain holder for five request values. Lombok @Data adds accessors, equals, hashCode and
 * toString, and the package-private fields let the parcel wrapper read them directly.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Data;

@Data
public class OtpVerifyRequest {
    String userId;
    String otpSt;
    String otpId;
    String otpCount;
    int otpActionCodes;

    public OtpVerifyRequest(String userId, String otpSt, String otpId, String otpCount, int otpActionCodes) {
        this.userId = userId;
        this.otpSt = otpSt;
        this.otpId = otpId;
        this.otpCount = otpCount;
        this.otpActionCodes = otpActionCodes;
    }

}
