/*
 * Copies the six POS fields out of a PaymentCompleteResponse's success URL attribute into a
 * Serializable value object, using its Lombok-made setters.
 */
package com.lantefen.bexandroidsdk.n.bexdomain;

import com.lantefen.bexandroidsdk.n.bexresponses.PaymentCompleteResponse;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString
public class PosResult implements Serializable {

    String posMessage;
    String md;
    String signature;
    String timestamp;
    String token;
    String xid;

    public PosResult(PaymentCompleteResponse response) {

        // Throws NullPointerException if response or its success URL attribute is null; the
        // successUrl field is not copied.
        setPosMessage(response.getSuccessUrlAttribute().getPosMessage());
        setMd(response.getSuccessUrlAttribute().getMd());
        setSignature(response.getSuccessUrlAttribute().getSignature());
        setTimestamp(response.getSuccessUrlAttribute().getTimestamp());
        setToken(response.getSuccessUrlAttribute().getToken());
        setXid(response.getSuccessUrlAttribute().getXid());

    }
}
