/*
 * Connects LapsNubMessengerActivity's view fields to views found in source and routes clicks on
 * the send view to its onClick; unbind undoes all of it. The constructor looks up each required
 * id, failing with an error naming the field if a view is missing or of the wrong type. It keeps
 * the send view so unbind can remove the listener. unbind clears every bound field, detaches that
 * listener and drops the target, so a second call throws.
 */
package tr.com.belroria.ui2.customercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;

public class LapsNubMessengerActivity_ViewBinding<T extends LapsNubMessengerActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept only so unbind can remove the click listener from it.
	 */
	private View sendMessageView;

	public LapsNubMessengerActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.incWriting = Utils.findRequiredView(source, R.id.incWriting, "field 'incWriting'");
		target.lvMessengerMessageList = Utils.findRequiredViewAsType(source, R.id.lvMessengerMessageList, "field 'lvMessengerMessageList'", ListView.class);
		target.tvMessengerInfoMessage = Utils.findRequiredViewAsType(source, R.id.tvMessengerInfoMessage, "field 'tvMessengerInfoMessage'", TextView.class);
		target.etMessengerInputMessage = Utils.findRequiredViewAsType(source, R.id.etMessengerInputMessage, "field 'etMessengerInputMessage'", EditText.class);
		view = Utils.findRequiredView(source, R.id.ivMessengerSendMessage, "field 'ivMessengerSendMessage' and method 'onClick'");
		target.ivMessengerSendMessage = Utils.castView(view, R.id.ivMessengerSendMessage, "field 'ivMessengerSendMessage'", ImageView.class);
		sendMessageView = view;
		// The debouncing listener drops clicks that arrive before it re-enables itself on the main
		// thread, so a quick double tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p) {
				target.onClick();
			}
		});
		target.rlMessengerInputRoot = Utils.findRequiredViewAsType(source, R.id.rlMessengerInputRoot, "field 'rlMessengerInputRoot'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A null target means the bindings were already cleared, so unbind may be called only
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.incWriting = null;
		target.lvMessengerMessageList = null;
		target.tvMessengerInfoMessage = null;
		target.etMessengerInputMessage = null;
		target.ivMessengerSendMessage = null;
		target.rlMessengerInputRoot = null;

		sendMessageView.setOnClickListener(null);
		sendMessageView = null;

		this.target = null;
	}
}
