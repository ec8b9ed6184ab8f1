/*
 * Value holder whose all-args constructor takes userId, tckn, msisdn, cardLabel, first6, last4 and
 * updateCode in that order.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import com.lantefen.bexandroidsdk.en.CardsUpdateType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CardUpdateRequest {
    String userId;
    String tckn;
    String msisdn;
    String cardLabel;
    String first6;
    String last4;
    CardsUpdateType updateCode;
}
