/*
 * Card detail response holding identity strings, the first6 and last4 digit strings, and six
 * boolean card flags. Lombok supplies accessors, equality and toString.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class CardDetailResponse extends BaseResponse {
	String userId;
	String tckn;
	String msisdn;
	String cardName;
	String first6;
	String last4;
	boolean mainCard;
	boolean paymentEnabled;
	boolean receiverCard;
	boolean transferEnabled;
	boolean transferSupported;
	boolean paymentSupported;
}
