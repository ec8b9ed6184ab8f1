/*
 * Plain data holder for the ten values that OtpMobileInfo$$Parcelable copies field by field;
 * Lombok supplies accessors, equals, hashCode and toString.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@Data
@ToString
public class OtpMobileInfo {
    String otpId;
    String refNo;
    String count;
    int otpDurInMin;
    String txId;
    int allowedOtpAttempts;
    VerifyOtpWS verifyOtpWSResponse;
    CardInfo cardInfo;
    int otpLenght;
    int otpIndex;
}
