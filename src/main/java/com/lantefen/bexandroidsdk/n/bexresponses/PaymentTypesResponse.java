/*
 * Reply listing payment types as a string array on top of BaseResponse fields, with Lombok
 * accessors.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PaymentTypesResponse extends BaseResponse {

    String[] paymentTypes;
}
