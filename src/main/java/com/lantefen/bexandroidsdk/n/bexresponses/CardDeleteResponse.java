/*
 * Delete-card response holding receiver card candidates and a selectCards flag. Lombok supplies
 * accessors, equality including superclass fields, and toString.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class CardDeleteResponse extends BaseResponse {
	CardsMWInfo[] receiverCardCandidates;
	boolean selectCards;
}
