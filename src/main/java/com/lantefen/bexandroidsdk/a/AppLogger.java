/*
 * Writes debug lines under one fixed tag and errors under the caller's tag; String.valueOf prints
 * a null message as "null".
 */
package com.lantefen.bexandroidsdk.a;

import android.util.Log;

public class AppLogger {

	private static final String TAG = "BEXSDK";

	public static void log(String message) {
		Log.d(TAG, String.valueOf(message));
	}

	public static void logError(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}
}
