/*
 * Hides or shows the soft keyboard for one view through the input method service.
 */
package com.lantefen.bexandroidsdk.a;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

	public static void hide(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding uses the view's window token, so the view has to be attached to a window.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Focuses the view and opens the keyboard for it.
	 */
	public static void show(View view) {
		// Focus comes first because showSoftInput acts on the focused view.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}
}
