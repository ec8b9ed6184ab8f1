/*
 * Displays one past order that was passed in as a serialized PreviousOrder under the "orderDetail"
 * extra; no network request is made. onCreate fills in the order note, the creation and delivery
 * dates, and the payment type name looked up through AppSession. It shows rating scores only for
 * state 2, then builds an HTML product list with modifier descriptions and shows the total paid.
 * onResume redirects logged-out users to authentication.
 */
package tr.com.belroria.ui2.myaccount;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.Calendar;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.remote.model.PreviousOrder;
import tr.com.belroria.remote.model.PreviousOrderDetail;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.product.util.ModifierUtils;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.DateFormatter;
import tr.com.belroria.widget.FYTextView;

public class MyOrderDetailActivity extends KDBaseActivity {

    /**
     * Set once in onCreate from the intent. Inside the product loop a local variable shadows this
     * name, so the field is reached there as this.orderDetail.
     */
    private PreviousOrder orderDetail;

    @BindView(R.id.tvOrderDetailProductList) FYTextView tvOrderDetailProductList;
    @BindView(R.id.tvOrderDetailOrderDate) FYTextView tvOrderDetailOrderDate;
    @BindView(R.id.tvOrderDetailPaymentType) FYTextView tvOrderDetailPaymentType;
    @BindView(R.id.tvOrderDetailDeliveryDate) FYTextView tvOrderDetailDeliveryDate;
    @BindView(R.id.tvOrderDetailTasteRate) FYTextView tvOrderDetailTasteRate;
    @BindView(R.id.tvOrderDetailSpeedRate) FYTextView tvOrderDetailSpeedRate;
    @BindView(R.id.tvOrderDetailServiceRate) FYTextView tvOrderDetailServiceRate;
    @BindView(R.id.llRateResults) LinearLayout llRateResults;
    @BindView(R.id.tvOrderDetailOrderNote) FYTextView tvOrderDetailOrderNote;
    @BindView(R.id.tvOrderDetailRateNote) FYTextView tvOrderDetailRateNote;
    @BindView(R.id.tvOrderDetailPaid) FYTextView tvOrderDetailPaid;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(R.string.myaccount_order_detail_title);
        // The extra must be present. Every line below dereferences orderDetail without a null
        // check.
        orderDetail = (PreviousOrder) getIntent().getSerializableExtra("orderDetail");

        tvOrderDetailOrderNote.setText(orderDetail.getOrderNote());

        Calendar createdAt = Calendar.getInstance();
        // getCreatedAt is treated as epoch milliseconds and wrapped in a Calendar for
        // DateFormatter.
        createdAt.setTimeInMillis(orderDetail.getCreatedAt());

        // When getDeliveredAt is null, the delivery-date view keeps its layout text.
        if(orderDetail.getDeliveredAt() != null) {
            Calendar deliveredAt = Calendar.getInstance();
            deliveredAt.setTimeInMillis(orderDetail.getDeliveredAt());
            tvOrderDetailDeliveryDate.setText(orderDetail.getDeliveredAt() != null?
                    DateFormatter.formatDateTime(deliveredAt) : "-");
        }
        tvOrderDetailOrderDate.setText(DateFormatter.formatDateTime(createdAt));

        // findPaymentType must return a match for the order's payment type id, because getName is
        // called on its result directly.
        tvOrderDetailPaymentType.setText(AppSession.getInstance().findPaymentType(orderDetail.getPaymentTypeId()).getName());

        // State 2 shows the three scores out of ten plus the rate note; for example, a service
        // score of 8 shows "8/10". Any other state hides the whole rating block.
        if (orderDetail.getState() == 2) {
            llRateResults.setVisibility(View.VISIBLE);
            tvOrderDetailServiceRate.setText(orderDetail.getService() + "/10");
            tvOrderDetailSpeedRate.setText(orderDetail.getDelivery() + "/10");
            tvOrderDetailTasteRate.setText(orderDetail.getTaste() + "/10");
            tvOrderDetailRateNote.setText(orderDetail.getRateNote());
        } else {
            llRateResults.setVisibility(View.GONE);
        }

        StringBuilder sb = new StringBuilder();

        // Builds HTML for Html.fromHtml. There is a bold header, then for each item a blank line,
        // a bold "name - formatted price" line, and, if the item has modifiers, a line describing
        // them.
        sb.append("<B>Ürünler</B><br>");
        for(int i=0; i<orderDetail.getDetails().size(); i++){
            PreviousOrderDetail orderDetail = this.orderDetail.getDetails().get(i);
            sb.append("<br><B>").append(orderDetail.getProduct().getName()).
                    append(" - ").append(CommonUtils.formatPrice(orderDetail.getPaid())).append("</B><br>");
            if(orderDetail.getModifiers()!=null && orderDetail.getModifiers().size()>0){
                // Modifiers are reset before the order's modifications are restored onto them. The
                // description is then built from only this item's recorded choices.
                ModifierUtils.resetModifiers(orderDetail.getModifiers());
                ModifierUtils.restoreModifiers(orderDetail.getModifications(),orderDetail.getModifiers());
                sb.append(ModifierUtils.describeModifiers(orderDetail.getModifiers())).append("<br>");
            }
            // The view is given the whole buffer on each pass, so after the last pass it shows
            // every item. With zero items the loop body never runs and the view keeps its layout
            // text.
            tvOrderDetailProductList.setText(Html.fromHtml(sb.toString()));
        }

        // Uses the order-level paid total from the field, not the last item's price.
        tvOrderDetailPaid.setText(CommonUtils.formatPrice(this.orderDetail.getPaid()));
    }

    @Override public int getContentLayoutId() {
        return R.layout.activity_my_order_detail;
    }

    @Override public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override protected void onResume() {
        super.onResume();
        if (!AppSession.getInstance().isLoggedIn()) {
            startActivityTop(AuthenticationTypeActivity.class);
        }
    }
}
