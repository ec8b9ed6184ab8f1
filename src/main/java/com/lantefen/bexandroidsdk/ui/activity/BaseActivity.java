/*
 * Shared base of the SDK screens. It makes a non-cancellable progress dialog on first use, keeps
 * the screen registered with SdkSession only while it is resumed, and treats up navigation as
 * back.
 */
package com.lantefen.bexandroidsdk.ui.activity;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

import com.lantefen.bexandroidsdk.core.SdkSession;

/**
 * Base of the SDK screens: a progress dialog and activity tracking in SdkSession.
 */
public abstract class BaseActivity extends AppCompatActivity {

	private ProgressDialog progress;

	public void showProgress() {
		if (progress == null) {
			progress = new ProgressDialog(this);
			progress.setCancelable(false);
		}
		// Showing is skipped once the activity is finishing, because the closing window can no
		// longer host the dialog.
		if (!progress.isShowing() && !isFinishing()) progress.show();
	}

	public void hideProgress() {
		if (progress != null && progress.isShowing()) progress.dismiss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SdkSession.getInstance().trackActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SdkSession.getInstance().untrackActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Dismissed before destroy so the dialog does not outlive its window.
		hideProgress();
		super.onDestroy();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
