/*
 * A data holder for one transfer record, extending BaseResponse. Lombok generates its accessors,
 * equals, hashCode and toString, and Parceler serializes it through
 * TransferLogResponse$$Parcelable.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import org.parceler.Parcel;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * callSuper = true makes equals and hashCode also compare the state held in BaseResponse.
 */
@EqualsAndHashCode(callSuper = true)
@Parcel
@ToString
public @Data
class TransferLogResponse extends BaseResponse {

    /**
     * The fields are package-private so that TransferLogResponse$$Parcelable can set them
     * directly.
     */
    String transferId;
    String utrn;
    String provisioNumber;
    long startTime;
    String formattedStartTime;
    long finishTime;
    String formattedFinishTime;
    boolean transferResult;
    String uid;
    String senderFirst6;
    String senderLast4;
    String senderTckn;
    String senderChannelType;
    String senderCardLabel;
    String maskedCardholderName;
    String receiverCardNumber;
    String receiverMsisdn;
    String msisdnTransferType;
    String paymentType;
    String amount;
    String commisionAmount;
    boolean limitsOk;
    boolean commisionOk;
    String limitMessage;
    String explanation;
    String failureCause;
    String mobileChannel;
    String mobileDevice;

}
