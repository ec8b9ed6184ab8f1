/*
 * Connects AuthenticationTypeActivity's layout to its fields and click handler: the constructor
 * looks up each required view by id, stores the checkbox and agreement text in the activity's
 * fields, and sends clicks on all five tappable views to target.onClick. unbind reverses this by
 * nulling the activity's fields, the listeners and its own references, and may run only once.
 */
package tr.com.belroria.ui2.myaccount.authentication;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYTextView;

public class AuthenticationTypeActivity_ViewBinding<T extends AuthenticationTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear the listener on each clicked view, including those the activity holds
   * no field for.
   */
  private View btnAuthTypeRegisterView;

  private View btnAuthTypeFacebookView;

  private View btnAuthTypeGoogleView;

  private View llAuthTypeLoginView;

  private View tvAuthTypeUserAgreementView;

  /**
   * findRequiredView throws if an id is missing from source, so every id here must exist in the
   * layout; the agreement text is both a field and a click target, so it is cast and also given a
   * listener.
   */
  public AuthenticationTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cbAuthTypeUserAgreement = Utils.findRequiredViewAsType(source, R.id.cbAuthTypeUserAgreement, "field 'cbAuthTypeUserAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvAuthTypeUserAgreement, "field 'tvAuthTypeUserAgreement' and method 'onClick'");
    target.tvAuthTypeUserAgreement = Utils.castView(view, R.id.tvAuthTypeUserAgreement, "field 'tvAuthTypeUserAgreement'", FYTextView.class);
    tvAuthTypeUserAgreementView = view;
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so a double
    // tap does not start two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAuthTypeRegister, "method 'onClick'");
    btnAuthTypeRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAuthTypeLogin, "method 'onClick'");
    llAuthTypeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAuthTypeFacebook, "method 'onClick'");
    btnAuthTypeFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAuthTypeGoogle, "method 'onClick'");
    btnAuthTypeGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbAuthTypeUserAgreement = null;
    target.tvAuthTypeUserAgreement = null;

    tvAuthTypeUserAgreementView.setOnClickListener(null);
    tvAuthTypeUserAgreementView = null;
    btnAuthTypeRegisterView.setOnClickListener(null);
    btnAuthTypeRegisterView = null;
    llAuthTypeLoginView.setOnClickListener(null);
    llAuthTypeLoginView = null;
    btnAuthTypeFacebookView.setOnClickListener(null);
    btnAuthTypeFacebookView = null;
    btnAuthTypeGoogleView.setOnClickListener(null);
    btnAuthTypeGoogleView = null;

    this.target = null;
  }
}
