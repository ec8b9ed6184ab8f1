/*
 * Holds the fourteen string values of a transfer-finalize request. Lombok supplies the
 * all-arguments constructor in field order, plus getters, setters, equals, hashCode and toString.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class TransferFinalizeRequest {

    String utrn;
    String userId;
    String receiverCardNumber;
    String receiverMsisdn;
    String senderFirst6;
    String senderLast4 ;
    String senderTckn;
    String senderChannelType;
    String explanation;
    String paymentType;
    String amount;
    String transferTypes;
    String mobileChannel;
    String mobileDevice;

}
