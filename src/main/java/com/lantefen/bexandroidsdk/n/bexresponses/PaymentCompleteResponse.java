/*
 * Data holder for a payment completion reply. Lombok generates accessors and an equals that also
 * compares BaseResponse fields, while the Parcelable wrapper reads these package-private fields
 * directly.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.CancelUrlAttribute;
import com.lantefen.bexandroidsdk.n.bexdomain.SuccessUrlAttribute;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PaymentCompleteResponse extends BaseResponse {

    String token;
    SuccessUrlAttribute successUrlAttribute;
    CancelUrlAttribute cancelUrlAttribute;
    boolean fromMobileApp;
    String msUrl;
    String mcUrl;
    String csrfToken;
}
