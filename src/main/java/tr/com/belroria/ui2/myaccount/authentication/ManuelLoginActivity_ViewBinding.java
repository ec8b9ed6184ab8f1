/*
 * Wires ManuelLoginActivity's layout to its fields: it looks up the email and code fields, the
 * send button and the info text under id textView4, and routes send-button clicks to the
 * activity's no-argument onClick with repeated quick clicks ignored. unbind nulls those fields and
 * the listener, and throws if the bindings were already cleared.
 */
package tr.com.belroria.ui2.myaccount.authentication;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYEditText;
import tr.com.belroria.widget.FYTextView;

public class ManuelLoginActivity_ViewBinding<T extends ManuelLoginActivity> implements Unbinder {
  protected T target;

  private View btnLoginSendView;

  public ManuelLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etLoginEmail = Utils.findRequiredViewAsType(source, R.id.etLoginEmail, "field 'etLoginEmail'", FYEditText.class);
    target.etLoginActivationCode = Utils.findRequiredViewAsType(source, R.id.etLoginActivationCode, "field 'etLoginActivationCode'", FYEditText.class);
    view = Utils.findRequiredView(source, R.id.btnLoginSend, "field 'btnLoginSend' and method 'onClick'");
    target.btnLoginSend = Utils.castView(view, R.id.btnLoginSend, "field 'btnLoginSend'", FYButton.class);
    btnLoginSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view because the send button is its only click source.
        target.onClick();
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvInfo'", FYTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLoginEmail = null;
    target.etLoginActivationCode = null;
    target.btnLoginSend = null;
    target.tvInfo = null;

    btnLoginSendView.setOnClickListener(null);
    btnLoginSendView = null;

    this.target = null;
  }
}
