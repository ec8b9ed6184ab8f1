/*
 * Value holder with package-visible fields, which the Parcelable wrapper reads directly.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CheckCardNumberRequest {
    String cardLabel;
    String tckn;
    String first6;
    String last4;
    String cvv;
    String uid; //Unique Id
}
