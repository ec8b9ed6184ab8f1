/*
 * Data holder with three boolean flags, a receiver name and an int transferTypes, with Lombok
 * supplying accessors, constructor, toString and equality that includes BaseResponse.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@Getter
@Setter
@NoArgsConstructor
@ToString
public class TransferTypesResponse extends BaseResponse
{
	/**
	 * Starts at -1 on construction; unparcelling overwrites it with the stored int.
	 */
	int transferTypes = -1;
	boolean ifAtmAskPaymentType;
	boolean ifMsisdnAskPaymentType;
	boolean ifMsisdnBlackListed;
	String receiverCardHolderName;
}
