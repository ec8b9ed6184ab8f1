/*
 * Connects OrderTemplateSettingsActivity to its layout in the ButterKnife manner: the constructor
 * looks up each view, fills the activity's annotated fields, and routes clicks from all five
 * buttons to the activity's single onClick method. Each clicked view is also kept in a private
 * field so that unbind can detach its listener later. unbind clears the activity's fields and this
 * binder's references, and may be called only once.
 */
package tr.com.belroria.ui2.ordertemplate;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.com.belroria.R;
import tr.com.belroria.widget.FYButton;

/**
 * The five view fields exist only so unbind can remove the click listeners; the add-new-item
 * button has no matching field on the activity.
 */
public class OrderTemplateSettingsActivity_ViewBinding<T extends OrderTemplateSettingsActivity> implements Unbinder {
    protected T target;
    private View viewAddNewItem;
    private View viewAddress;
    private View viewDeliveryType;
    private View viewPaymentType;
    private View viewComplete;

    public OrderTemplateSettingsActivity_ViewBinding(final T target, View source) {
        super();
        this.target = target;

        target.llOTSettingsProductList = Utils.findRequiredViewAsType(source, R.id.llOTSettingsProductList, "field 'llOTSettingsProductList'", LinearLayout.class);
        // The description string is what ButterKnife reports if the view is missing from the
        // layout or has the wrong type.
        View view = Utils.findRequiredView(source, R.id.btnOTSettingsAddress, "field 'btnOTSettingsAddress' and method 'onClick'");
        target.btnOTSettingsAddress = Utils.castView(view, R.id.btnOTSettingsAddress, "field 'btnOTSettingsAddress'", FYButton.class);
        viewAddress = view;
        // DebouncingOnClickListener filters rapid repeat clicks before they reach target.onClick,
        // which then branches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOTSettingsDeliveryType, "field 'btnOTSettingsDeliveryType' and method 'onClick'");
        target.btnOTSettingsDeliveryType = Utils.castView(view, R.id.btnOTSettingsDeliveryType, "field 'btnOTSettingsDeliveryType'", FYButton.class);
        viewDeliveryType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOTSettingsPaymentType, "field 'btnOTSettingsPaymentType' and method 'onClick'");
        target.btnOTSettingsPaymentType = Utils.castView(view, R.id.btnOTSettingsPaymentType, "field 'btnOTSettingsPaymentType'", FYButton.class);
        viewPaymentType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOTSettingsComplete, "field 'btnOTSettingsComplete' and method 'onClick'");
        target.btnOTSettingsComplete = Utils.castView(view, R.id.btnOTSettingsComplete, "field 'btnOTSettingsComplete'", FYButton.class);
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This button is looked up only to wire its click; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.btnOTSettingsAddNewItem, "method 'onClick'");
        viewAddNewItem = view;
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
        // A second unbind finds target already null and throws instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llOTSettingsProductList = null;
        target.btnOTSettingsAddress = null;
        target.btnOTSettingsDeliveryType = null;
        target.btnOTSettingsPaymentType = null;
        target.btnOTSettingsComplete = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        viewAddNewItem.setOnClickListener(null);
        viewAddNewItem = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewDeliveryType.setOnClickListener(null);
        viewDeliveryType = null;
        viewPaymentType.setOnClickListener(null);
        viewPaymentType = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;

        this.target = null;
    }
}
