package com.lantefen.bexandroidsdk.a;

import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;

import java.util.Arrays;

public class CardUtils {

	/**
	 * A copy of cards (null counts as none) with card added at the end.
	 */
	public static CardsMWInfo[] appendCard(CardsMWInfo[] cards, CardsMWInfo card) {
		CardsMWInfo[] result = Arrays.copyOf(cards == null ? new CardsMWInfo[0] : cards, (cards == null ? 0 : cards.length) + 1);
		result[result.length - 1] = card;
		return result;
	}
}
