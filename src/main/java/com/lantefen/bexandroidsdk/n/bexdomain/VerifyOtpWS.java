/*
 * Plain holder of fourteen fields, thirteen strings and an int resultCode; Lombok @Data supplies
 * the accessors VerifyOtpWS$$Parcelable uses.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import lombok.Data;

@Data
public class VerifyOtpWS {
    String transactionId;
    String tckn;
    String custno;
    String expiryDate;
    String cardholderName;
    String accountId;
    String msisdn;
    String cardLabel;
    String ccInfo;
    String timestamp;
    String signature;
    int resultCode;
    String resultMsg;
    String resultDet;
}
