package com.lantefen.bexandroidsdk.a;

import android.content.Context;

import com.lantefen.bexandroidsdk.R;

import java.util.Locale;

/**
 * Amounts as the wallet server sends them ("1.234,56") and as the screens show them.
 */
public class AmountFormatter {

	private static final Locale TR = new Locale("tr", "TR");

	/**
	 * With commaDecimal the comma is the decimal mark and dots group thousands; otherwise the dot
	 * is the decimal mark. Blank or unreadable text gives 0.
	 */
	public static double parseAmount(String amount, boolean commaDecimal) {
		if (StringUtils.isEmpty(amount)) return 0;
		String plain = commaDecimal ? amount.replace(".", "").replace(',', '.') : amount.replace(",", "");
		try {
			return Double.parseDouble(plain.replaceAll("[^0-9.-]", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Example: 1234.5 gives "1.234,50 TL" with both flags, "1.235" with neither.
	 */
	public static String formatAmount(Context context, double amount, boolean withDecimals, boolean withCurrency) {
		return String.format(TR, withDecimals ? "%,.2f" : "%,.0f", amount) + (withCurrency ? " TL" : "");
	}

	public static String formatCardNumber(String first6Digits, String last4Digits) {
		String first = first6Digits == null ? "" : first6Digits;
		return (first.length() < 6 ? first : first.substring(0, 4) + " " + first.substring(4)) + "** **** " + (last4Digits == null ? "" : last4Digits);
	}

	/**
	 * A single payment gives the installment_1_exp text; otherwise the server's description when
	 * shown, else the count.
	 */
	public static String formatInstallment(Context context, int nofInst, String expInst, boolean showDescription) {
		if (nofInst <= 1) return context.getString(R.string.installment_1_exp);
		return showDescription && !StringUtils.isEmpty(expInst) ? expInst : nofInst + " Taksit";
	}
}
