/*
 * Shows the SDK's alert dialogs through AlertDialogBuilder. They cover an error that can also
 * finish the activity, a plain message, a confirm with OK and dismiss buttons, and a cancel
 * confirm built on that confirm which ends the activity with result 9.
 */
package com.lantefen.bexandroidsdk.a;

import android.app.Activity;
import android.content.DialogInterface;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.ui.dialog.AlertDialogBuilder;

public class DialogHelper {

	/**
	 * With finish, closing the dialog finishes the activity.
	 */
	public static void showError(final Activity activity, String message, final boolean finish) {
		// OK has no listener of its own; the finish hangs on dismiss, so back or a touch outside
		// the dialog also finishes the activity.
		new AlertDialogBuilder(activity)
				.setTitle(R.string.error_title)
				.setMessage(message)
				.setPositiveButton(R.string.dialog_ok, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (finish) activity.finish();
					}
				}).show();
	}

	public static void showDialog(Activity activity, String title, String message) {
		// With no listener passed, this dialog stays cancellable.
		showDialog(activity, title, message, null);
	}

	/**
	 * With a listener the dialog cannot be cancelled, so only its button closes it.
	 */
	public static void showDialog(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
		new AlertDialogBuilder(activity)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(listener == null)
				.setPositiveButton(R.string.dialog_ok, listener)
				.show();
	}

	/**
	 * The dismiss button has no listener, so it only closes the dialog; onConfirm runs on OK
	 * alone.
	 */
	public static void showConfirmDialog(Activity activity, String title, String message, DialogInterface.OnClickListener onConfirm) {
		new AlertDialogBuilder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.dialog_ok, onConfirm)
				.setNegativeButton(R.string.dialog_dismiss, null)
				.show();
	}

	/**
	 * Confirms leaving the job; on confirm the activity finishes with result 9 (cancelled).
	 */
	public static void showCancelDialog(final Activity activity) {
		showConfirmDialog(activity, activity.getString(R.string.dialog_title_info),
				activity.getString(R.string.bxsdk_dialog_consume_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The result is set before finish so the activity that started this one
						// receives 9.
						activity.setResult(9);
						activity.finish();
					}
				});
	}
}
