/*
 * Binds the payment success screen's two buttons to a PaymentSuccessActivity: the new-order button
 * fills a field and calls onClick, and the order-list button only calls onClick2. Both use
 * debounced listeners that are removed again in unbind, which also clears the target so that a
 * second unbind throws.
 */
package tr.com.belroria.ui2.shoppingcart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYButton;

public class PaymentSuccessActivity_ViewBinding<T extends PaymentSuccessActivity> implements Unbinder {
    protected T target;

    private View btnPaymentSuccessNewOrderView;
    private View btnPaymentSuccessGoOrderListView;

    public PaymentSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view = source;
        // The new-order button is both a field and a click source, so it is looked up once and
        // used for both.
        view = Utils.findRequiredView(view, R.id.btnPaymentSuccessNewOrder, "field 'btnPaymentSuccessNewOrder' and method 'onClick'");
        target.btnPaymentSuccessNewOrder = Utils.castView(view, R.id.btnPaymentSuccessNewOrder, "field 'btnPaymentSuccessNewOrder'", FYButton.class);
        btnPaymentSuccessNewOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // The order-list button has no field on the activity, so only its View is kept, for
        // removing the listener later.
        view = Utils.findRequiredView(source, R.id.btnPaymentSuccessGoOrderList, "method 'onClick2'");
        btnPaymentSuccessGoOrderListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick2();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnPaymentSuccessNewOrder = null;

        // Listeners are removed through the stored views, since only one of the two buttons has a
        // field on the target.
        btnPaymentSuccessNewOrderView.setOnClickListener(null);
        btnPaymentSuccessNewOrderView = null;
        btnPaymentSuccessGoOrderListView.setOnClickListener(null);
        btnPaymentSuccessGoOrderListView = null;

        this.target = null;
    }
}
