/*
 * Holds eight string values, including amount and timestamp, so no parsing or range checks happen
 * here. Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Data;

@Data
public class PaymentMerchantGroupQrRequest {
    String merchantIndicator;
    String qrId;
    String timestamp;
    String amount;
    String extra;
    String source;
    String deviceType;
    String os;

    public PaymentMerchantGroupQrRequest(String merchantIndicator, String qrId, String timestamp, String amount, String extra, String source, String deviceType, String os) {
        this.merchantIndicator = merchantIndicator;
        this.qrId = qrId;
        this.timestamp = timestamp;
        this.amount = amount;
        this.extra = extra;
        this.source = source;
        this.deviceType = deviceType;
        this.os = os;
    }
}
