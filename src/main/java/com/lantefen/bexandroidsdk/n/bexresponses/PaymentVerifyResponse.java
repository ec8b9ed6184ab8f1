/*
 * Holds the fields of a payment verification reply; Lombok builds accessors, toString, and an
 * equals and hashCode that also compare BaseResponse state.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.BankListHolder;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexdomain.LoyaltyState;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class PaymentVerifyResponse extends BaseResponse {
    /**
     * Fields are package-private, so the parcel wrapper in this package reads and sets them
     * directly.
     */
    boolean continuePurchase;
    String currency;
    CardsMWInfo[] cardMobileList;
    BankListHolder bankListHolder;
    LoyaltyState[] bankLoyaltyState;
    String merchantName;
    String merchantLogo;
    boolean stkMerchant;
    boolean instDescAvailable;
    String csrfToken;

    public PaymentVerifyResponse() {
    }
}
