/*
 * Binds RateResultActivity's icon and the two text fields to views in the inflated layout, and
 * routes the OK button's clicks to onClick. The constructor does all lookups at once and fails if
 * an id is missing or has the wrong type. unbind then nulls the fields and detaches the listener,
 * and it may run only once.
 */
package tr.com.belroria.ui2.myaccount;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYTextView;

public class RateResultActivity_ViewBinding<T extends RateResultActivity> implements Unbinder {
	/**
	 * Becomes null in unbind, which marks the binding as already cleared.
	 */
	protected T target;

	/**
	 * Kept only so unbind can remove the click listener.
	 */
	private View okButtonView;

	public RateResultActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.ivRateOrderResultIcon = Utils.findRequiredViewAsType(source, R.id.ivRateOrderResultIcon, "field 'ivRateOrderResultIcon'", ImageView.class);
		target.tvRateOrderResultTitle = Utils.findRequiredViewAsType(source, R.id.tvRateOrderResultTitle, "field 'tvRateOrderResultTitle'", FYTextView.class);
		target.tvRateOrderResultMessage = Utils.findRequiredViewAsType(source, R.id.tvRateOrderResultMessage, "field 'tvRateOrderResultMessage'", FYTextView.class);
		view = Utils.findRequiredView(source, R.id.btnRateOrderResultOK, "method 'onClick'");
		okButtonView = view;
		// DebouncingOnClickListener drops rapid repeated taps, so the activity's onClick runs once
		// per burst.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind call throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivRateOrderResultIcon = null;
		target.tvRateOrderResultTitle = null;
		target.tvRateOrderResultMessage = null;

		// Removing the listener stops the button from keeping the activity reachable through the
		// anonymous class.
		okButtonView.setOnClickListener(null);
		okButtonView = null;

		this.target = null;
	}
}
