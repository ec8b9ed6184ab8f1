/*
 * Holds an add-card request's values; Lombok's @Data generates the accessors, and the constructor
 * sets every field through the setters.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.Data;

@Data
public class AddCardAndSubmitConsumerRequest {

    /**
     * Package-private so the Parcelable wrapper in this package can read the fields directly.
     */
    boolean tcCitizen;
    String tckn;
    String first6;
    String last4;
    String cvv;
    String uid;
    String channel;
    String cardLabel;

    public AddCardAndSubmitConsumerRequest(boolean tcCitizen, String tckn, String first6, String last4, String cvv, String uid, String channel, String cardLabel) {

        setTcCitizen(tcCitizen);
        setTckn(tckn);
        setFirst6(first6);
        setLast4(last4);
        setCvv(cvv);
        setUid(uid);
        setChannel(channel);
        setCardLabel(cardLabel);

    }

}
