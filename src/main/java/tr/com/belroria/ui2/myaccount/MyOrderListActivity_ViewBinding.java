/*
 * Binds MyOrderListActivity's order list and empty-info panel onto its fields and routes clicks on
 * the go-home button to target.onClick. unbind reverses both: it nulls the fields and detaches the
 * listener.
 */
package tr.com.belroria.ui2.myaccount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;

public class MyOrderListActivity_ViewBinding<T extends MyOrderListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was attached to.
   */
  private View goHomeButton;

  public MyOrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.lvPreviousOrderList = Utils.findRequiredViewAsType(source, R.id.lvPreviousOrderList, "field 'lvPreviousOrderList'", ListView.class);
    target.llPreviousOrderEmptyInfo = Utils.findRequiredViewAsType(source, R.id.llPreviousOrderEmptyInfo, "field 'llPreviousOrderEmptyInfo'", LinearLayout.class);
    goHomeButton = Utils.findRequiredView(source, R.id.btnPreviousOrderGoHome, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeat clicks and calls doClick for accepted ones.
    // doClick forwards the clicked view to target.onClick.
    goHomeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvPreviousOrderList = null;
    target.llPreviousOrderEmptyInfo = null;

    // Detaching the listener drops the anonymous listener's captured reference to target along
    // with the click routing.
    goHomeButton.setOnClickListener(null);
    goHomeButton = null;

    this.target = null;
  }
}
