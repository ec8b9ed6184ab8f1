package com.lantefen.bexandroidsdk.a;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageButton;

public class PasswordUtils {

	/**
	 * Shows a masked password or masks a shown one, keeping the cursor at the end.
	 */
	public static void togglePasswordVisibility(ImageButton eyeButton, EditText passwordField) {
		boolean masked = passwordField.getTransformationMethod() instanceof PasswordTransformationMethod;
		passwordField.setTransformationMethod(masked ? HideReturnsTransformationMethod.getInstance() : new PasswordTransformationMethod());
		eyeButton.setSelected(masked);
		passwordField.setSelection(passwordField.getText().length());
	}
}
