/*
 * String helpers that accept null: null counts as empty, and trim gives an empty string for null.
 */
package com.lantefen.bexandroidsdk.a;

public class StringUtils {

	public static boolean isEmpty(String str) {
		// Whitespace alone is not empty here.
		return str == null || str.length() == 0;
	}

	/**
	 * Null equals only null.
	 */
	public static boolean isEqual(String first, String second) {
		return first == null ? second == null : first.equals(second);
	}

	public static String trim(String str) {
		return str == null ? "" : str.trim();
	}
}
