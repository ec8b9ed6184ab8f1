/*
 * Binds UserAgreementActivity's web view, progress bar and submit button to the inflated layout,
 * and sends the button's clicks to onClick(View). The constructor does each lookup at once and
 * fails if an id is missing or has the wrong type. unbind clears the three fields and the
 * listener, and it must be called only once.
 */
package tr.com.belroria.ui2.myaccount;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYObservableWebView;

public class UserAgreementActivity_ViewBinding<T extends UserAgreementActivity> implements Unbinder {
	/**
	 * Nulled in unbind, and checked there to reject a second call.
	 */
	protected T target;

	/**
	 * Held so unbind can detach the click listener without another lookup.
	 */
	private View submitButtonView;

	public UserAgreementActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.wvFAQWeb = Utils.findRequiredViewAsType(source, R.id.wvFAQWeb, "field 'wvFAQWeb'", FYObservableWebView.class);
		target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
		// The submit view is looked up once and used both as the Button field and as the click
		// source.
		view = Utils.findRequiredView(source, R.id.btnAgreementSubmit, "field 'btnAgreementSubmit' and method 'onClick'");
		target.btnAgreementSubmit = Utils.castView(view, R.id.btnAgreementSubmit, "field 'btnAgreementSubmit'", Button.class);
		submitButtonView = view;
		// Repeated taps are debounced, so setResult and finish run once per burst.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Calling unbind again after clearing throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.wvFAQWeb = null;
		target.progressBar3 = null;
		target.btnAgreementSubmit = null;

		// Detaching the listener lets the button stop referring to the activity.
		submitButtonView.setOnClickListener(null);
		submitButtonView = null;

		this.target = null;
	}
}
