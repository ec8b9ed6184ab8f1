/*
 * Holds card data in package-visible fields that the Parcel wrapper sets directly; Lombok @Data
 * adds accessors.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import lombok.Data;

@Data
public class CardsMWInfo {
    String tckn, cardholderName, bankId, cardLabel, first6Digits,
            last4Digits, brandType, msisdn, balance, currency, cardVisual;
    boolean atmSupported, tcCitizen, pncSupport;
    String cardType;
    boolean blocked, mainCard;
}
