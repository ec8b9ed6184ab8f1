/*
 * Holds the userId, cardLabel, tckn, msisdn, first6, last4 and the mainCard and receiverCard flags
 * for deleting a card. Lombok's @Data adds accessors, equals, hashCode and toString.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Data;

/**
 * Request for deleting a card
 */
@Data
public class CardDeleteRequest {
    String userId;
    String cardLabel;
    String tckn;
    String msisdn;
    String first6;
    String last4;
    boolean mainCard;
    boolean receiverCard;

    /**
     * The Parcelable wrapper passes values in this positional order, so a change here must be made
     * there too.
     */
    public CardDeleteRequest(String userId, String cardLabel, String tckn, String msisdn, String first6, String last4, boolean mainCard, boolean receiverCard) {
        this.userId = userId;
        this.cardLabel = cardLabel;
        this.tckn = tckn;
        this.msisdn = msisdn;
        this.first6 = first6;
        this.last4 = last4;
        this.mainCard = mainCard;
        this.receiverCard = receiverCard;
    }
}
