/*
 * Holds the details of one payment card as package-private fields. Lombok @Data generates
 * accessors, equals, hashCode and toString, while the Parcelable wrapper reads and writes the
 * fields directly.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import lombok.Data;

@Data
public class CardInfo {
    String uid;
    String idNo;
    String ccFirst6Digits;
    String ccLast4Digits;
    String expiryDate;
    String cardholderName;
    String msisdn;
    String cvv;
    String cardLabel;
    String ccInfo;
    String addedAt;
    boolean tcCitizen;
    String cardRange;
    String brandType;
    String source;
    String cardType;
    String bankName;
    String bankShortName;
    boolean mainPage;
}
