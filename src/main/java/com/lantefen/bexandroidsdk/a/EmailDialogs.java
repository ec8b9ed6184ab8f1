package com.lantefen.bexandroidsdk.a;

/**
 * The last email the user logged in or reset a password with; the login screen prefills it.
 */
public class EmailDialogs {

	private static String savedEmail;

	public static void saveEmail(String email) {
		savedEmail = email;
	}

	public static String getSavedEmail() {
		return savedEmail;
	}
}
