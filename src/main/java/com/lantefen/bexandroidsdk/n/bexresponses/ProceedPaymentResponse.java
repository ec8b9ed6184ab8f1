/*
 * Holds a payment-proceed reply's fields on top of BaseResponse, with Lombok accessors, toString
 * and superclass-aware equality.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString
@Setter
@Getter
public class ProceedPaymentResponse extends BaseResponse {

    /**
     * The fields are package-private, so the parcel wrapper in this package sets them directly.
     */
    String merchantName;
    String saleAmount;
    String cargoAmount;
    String installmentNumber;
    String totalAmount;
    String pointUsed;
    String campaignDetail;
    String instAmount;
    String currency;
    boolean qr_nonsecure;
    String csrfToken;

}
