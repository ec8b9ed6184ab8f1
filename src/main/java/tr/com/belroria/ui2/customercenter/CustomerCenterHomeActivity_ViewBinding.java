/*
 * Binds the help screen's three views onto CustomerCenterHomeActivity by id. It forwards taps on
 * the button to the activity's onClick and taps on the FAQ text to onFAQClicked. unbind reverses
 * this: it clears the fields and removes both listeners, and it can run only once.
 */
package tr.com.belroria.ui2.customercenter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;

public class CustomerCenterHomeActivity_ViewBinding<T extends CustomerCenterHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View startConversationView;

  private View faqView;

  public CustomerCenterHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llHelpTypesRoot = Utils.findRequiredViewAsType(source, R.id.llHelpTypesRoot, "field 'llHelpTypesRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnHelpStartConversation, "field 'btnHelpStartConversation' and method 'onClick'");
    target.btnHelpStartConversation = Utils.castView(view, R.id.btnHelpStartConversation, "field 'btnHelpStartConversation'", Button.class);
    startConversationView = view;
    // DebouncingOnClickListener ignores further taps until it re-enables clicks on a posted step,
    // so a fast double tap does not call onClick twice within that window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelpFAQ, "field 'tvHelpFAQ' and method 'onFAQClicked'");
    target.tvHelpFAQ = Utils.castView(view, R.id.tvHelpFAQ, "field 'tvHelpFAQ'", TextView.class);
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFAQClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llHelpTypesRoot = null;
    target.btnHelpStartConversation = null;
    target.tvHelpFAQ = null;

    // Detaching the listeners drops their reference to the target, so the views no longer keep the
    // activity reachable through them.
    startConversationView.setOnClickListener(null);
    startConversationView = null;
    faqView.setOnClickListener(null);
    faqView = null;

    this.target = null;
  }
}
