package com.lantefen.bexandroidsdk.ui.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The SDK's dialog builder; the second constructor also sets the title.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

	public AlertDialogBuilder(Context context) {
		super(context);
	}

	public AlertDialogBuilder(Context context, String title) {
		super(context);
		setTitle(title);
	}
}
