/*
 * Value holder whose field order fixes the all-args constructor's argument order.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CardDetailRequest {
    String first6;
    String last4;
    String userId;
}
