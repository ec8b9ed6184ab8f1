/*
 * Plain data holder of flags and strings; Lombok generates getters, setters, a no-arg constructor,
 * toString, and equals/hashCode that also compare BaseResponse state.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@ToString
public class TransferProceedResponse extends BaseResponse
{
	/**
	 * The fields are package-private, so the Parcelable wrapper in this package reads and writes
	 * them directly.
	 */
	boolean limitsOk;
	boolean transferOk;
	String limitMessage;
	String commisionAmount;
	String maskedCardholderName;
	String receiverMsisdn;
	String senderFirst6;
	String senderLast4;
	String senderCardLabel;
	String paymentType;
	String explanation;
	String amount;
	String utrn;
	String transferTypes;
}
