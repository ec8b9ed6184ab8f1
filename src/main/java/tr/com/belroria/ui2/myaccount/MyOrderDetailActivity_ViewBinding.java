/*
 * Binds MyOrderDetailActivity's eleven views by resource id onto its fields: ten FYTextViews for
 * order text and scores, and one LinearLayout for the rating block. unbind nulls every field and
 * then target.
 */
package tr.com.belroria.ui2.myaccount;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYTextView;

public class MyOrderDetailActivity_ViewBinding<T extends MyOrderDetailActivity> implements Unbinder {
  protected T target;

  public MyOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing from source or the view is not
    // of the given class, and the quoted field name appears in that error. Lookups run in field
    // order, so the first failure leaves every later field unassigned. Every id here must
    // therefore exist in activity_my_order_detail whatever the order state, even though the rating
    // views are only shown for state 2.
    target.tvOrderDetailProductList = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailProductList, "field 'tvOrderDetailProductList'", FYTextView.class);
    target.tvOrderDetailOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailOrderDate, "field 'tvOrderDetailOrderDate'", FYTextView.class);
    target.tvOrderDetailPaymentType = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailPaymentType, "field 'tvOrderDetailPaymentType'", FYTextView.class);
    target.tvOrderDetailDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailDeliveryDate, "field 'tvOrderDetailDeliveryDate'", FYTextView.class);
    target.tvOrderDetailTasteRate = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailTasteRate, "field 'tvOrderDetailTasteRate'", FYTextView.class);
    target.tvOrderDetailSpeedRate = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailSpeedRate, "field 'tvOrderDetailSpeedRate'", FYTextView.class);
    target.tvOrderDetailServiceRate = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailServiceRate, "field 'tvOrderDetailServiceRate'", FYTextView.class);
    target.llRateResults = Utils.findRequiredViewAsType(source, R.id.llRateResults, "field 'llRateResults'", LinearLayout.class);
    target.tvOrderDetailOrderNote = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailOrderNote, "field 'tvOrderDetailOrderNote'", FYTextView.class);
    target.tvOrderDetailRateNote = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailRateNote, "field 'tvOrderDetailRateNote'", FYTextView.class);
    target.tvOrderDetailPaid = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailPaid, "field 'tvOrderDetailPaid'", FYTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag. It is null after the first unbind, so a repeated call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderDetailProductList = null;
    target.tvOrderDetailOrderDate = null;
    target.tvOrderDetailPaymentType = null;
    target.tvOrderDetailDeliveryDate = null;
    target.tvOrderDetailTasteRate = null;
    target.tvOrderDetailSpeedRate = null;
    target.tvOrderDetailServiceRate = null;
    target.llRateResults = null;
    target.tvOrderDetailOrderNote = null;
    target.tvOrderDetailRateNote = null;
    target.tvOrderDetailPaid = null;

    // target is cleared only after all eleven fields are nulled.
    this.target = null;
  }
}
