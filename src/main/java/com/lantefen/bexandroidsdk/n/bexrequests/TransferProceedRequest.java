/*
 * Holds a transfer request as thirteen strings. Lombok supplies accessors, equality, a no-argument
 * constructor and an all-fields constructor ordered like the fields.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TransferProceedRequest {

    String userId;
    /**
     * Both empty defaults apply only to the no-argument constructor, since the all-fields
     * constructor overwrites them with whatever it is given, including null.
     */
    String receiverCardNumber = "";
    String receiverMsisdn = "";
    String senderFirst6;
    String senderLast4;
    String senderTckn;
    String senderChannelType;
    String explanation;
    String paymentType;
    String amount;
    String transferTypes;
    String mobileChannel;
    String mobileDevice;

}
