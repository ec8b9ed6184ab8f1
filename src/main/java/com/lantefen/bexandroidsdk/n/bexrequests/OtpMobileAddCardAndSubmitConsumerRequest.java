/*
 * Request value of nine fields. Because it declares its own constructor, Lombok's @Data adds no
 * other, so the parcel read must pass the arguments in exactly this parameter order.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Data;

@Data
public class OtpMobileAddCardAndSubmitConsumerRequest {

  String userId;
  String otpSt;
  String otpId;
  String otpCount;
  int otpActionCodes;

  String token;
  String timestamp;
  String signature;

  boolean result;

  public OtpMobileAddCardAndSubmitConsumerRequest(String userId, String otpSt, String otpId,
      String otpCount, int otpActionCodes, String token, String timestamp, String signature,
      boolean result) {
    this.userId = userId;
    this.otpSt = otpSt;
    this.otpId = otpId;
    this.otpCount = otpCount;
    this.otpActionCodes = otpActionCodes;
    // The last four fields are set through the setters that @Data provides, which simply assign
    // the value.
    this.setToken(token);
    this.setTimestamp(timestamp);
    this.setSignature(signature);
    this.setResult(result);
  }
}
