/*
 * Response for a payment cancellation, adding a nested URL attribute object, a boolean flag and a
 * URL string to BaseResponse.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.CancelUrlAttribute;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CancelPaymentResponse extends BaseResponse {

    CancelUrlAttribute cancelUrlAttribute;
    boolean fromMobileApp;
    String mcUrl;

    /**
     * The wrapper's read creates instances through this constructor and then sets the fields.
     */
    public CancelPaymentResponse(){}
}
