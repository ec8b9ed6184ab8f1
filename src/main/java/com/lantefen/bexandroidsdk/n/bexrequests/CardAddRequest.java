/*
 * Holds the cardLabel, tckn, first6, last4, cvv, uid, tcCitizen flag, channel and source sent to
 * add a card. Lombok's @Data generates getters, setters, equals, hashCode and toString.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Data;

/**
 * Request class for adding card
 */
@Data
public class CardAddRequest {
    String cardLabel;
    String tckn;
    String first6;
    String last4;
    String cvv;
    String uid;
    boolean tcCitizen;
    String channel;
    String source;

    /**
     * The parameter order matches the order in which the Parcelable wrapper reads fields, so both
     * must change together.
     */
    public CardAddRequest(String cardLabel, String tckn, String first6, String last4, String cvv, String uid, boolean tcCitizen, String channel, String source) {
        this.cardLabel = cardLabel;
        this.tckn = tckn;
        this.first6 = first6;
        this.last4 = last4;
        this.cvv = cvv;
        this.uid = uid;
        this.tcCitizen = tcCitizen;
        this.channel = channel;
        this.source = source;

    }
}
