/*
 * Merchant group QR reply: three strings on top of BaseResponse, with Lombok accessors and an
 * equals that includes superclass fields.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PaymentMerchantGroupQrResponse extends BaseResponse {

    String token;
    String timestamp;
    String csrfToken;
}
