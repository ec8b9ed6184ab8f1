/*
 * Inflates one past-order card for the home screen. bind walks the order details once to build the
 * brand-name line, one text line per product, and a flag for mixed brands. That flag picks between
 * a generic logo and the main brand's logo. The repeat button refills the shared ShoppingCart from
 * the order and opens the cart. The rate button acts on the order's state, which also decides
 * whether the button shows the saved scores or the "rate" label.
 */
package tr.com.belroria.ui2.home.widget2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.Set;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.remote.model.PreviousOrder;
import tr.com.belroria.remote.model.PreviousOrderDetail;
import tr.com.belroria.ui2.myaccount.RateOrderActivity;
import tr.com.belroria.ui2.order.sort.PreviousOrderReorderer;
import tr.com.belroria.ui2.shoppingcart.ShoppingCartMainActivity;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYTextView;

public class HomePreviousOrderItemView extends LinearLayout {
    private Context context;
    FYTextView tvHomePrevOrderName;
    FYTextView tvHomePrevOrderInfo;
    FYTextView tvHomePrevOrderPrice;
    FYButton btnHomePrevOrderRate;
    FYButton btnHomePrevOrderRepeat;
    ImageView ivHomePrevOrderLogo;

    public HomePreviousOrderItemView(Context context, final PreviousOrder previousOrder) {
        super(context);
        this.context = context;
        LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.cv_home_widget_previous_order_item, this);
        tvHomePrevOrderName = (FYTextView) findViewById(R.id.tvHomePrevOrderName);
        tvHomePrevOrderInfo = (FYTextView) findViewById(R.id.tvHomePrevOrderInfo);
        tvHomePrevOrderPrice = (FYTextView) findViewById(R.id.tvHomePrevOrderPrice);
        btnHomePrevOrderRate = (FYButton) findViewById(R.id.btnHomePrevOrderRate);
        btnHomePrevOrderRepeat = (FYButton) findViewById(R.id.btnHomePrevOrderRepeat);
        ivHomePrevOrderLogo = (ImageView) findViewById(R.id.ivHomePrevOrderLogo);
        bind(previousOrder);
    }

    public void bind(final PreviousOrder previousOrder) {
        // Precondition: the order has at least one detail, since the first detail's product brand
        // is taken as the main brand. The set is seeded with that brand's name so it is not listed
        // twice.
        String mainBrand = previousOrder.getDetails().get(0).getProduct().getBrandId();
        String brandNames = AppSession.getInstance().findBrandName(mainBrand);
        Set<String> addedBrandNames = new HashSet<String>();
        addedBrandNames.add(brandNames);
        String orderLines = "";
        boolean differentBrandId = false;
        // Each detail adds one line "<name> <qty> Adet <price>\n". A known brand name is appended
        // only if it has not already been added.
        for (PreviousOrderDetail detail : previousOrder.getDetails()) {
            orderLines = orderLines + detail.getProduct().getName() + " " + detail.getQuantity() + " Adet " + CommonUtils.formatPrice(detail.getPaid()) + "\n";
            String brandName = AppSession.getInstance().findBrandName(detail.getProduct().getBrandId());
            // Set.add returns false for a name already present, so each name appears once, in
            // first-seen order. For example, brands A, B, A named "Pizza" and "Burger" give
            // "Pizza, Burger". Empty names are skipped.
            if (!brandName.isEmpty() && addedBrandNames.add(brandName)) {
                brandNames = brandNames + ", " + brandName;
            }
            // Brand ids are compared ignoring case, so "ab1" and "AB1" count as the same brand.
            if (!detail.getProduct().getBrandId().equalsIgnoreCase(mainBrand)) {
                differentBrandId = true;
            }
        }
        tvHomePrevOrderName.setText(brandNames);
        tvHomePrevOrderInfo.setText(orderLines);
        tvHomePrevOrderPrice.setText(CommonUtils.formatPrice(previousOrder.getPaid()));
        // Orders spanning several brands show the generic logo
        if (differentBrandId) {
            Picasso.with(context).load(R.drawable.logo_big_belroria).into(ivHomePrevOrderLogo);
        } else {
            // Any exception while finding the brand or reading its image is logged, and the logo
            // view is left as it was.
            try {
                Picasso.with(context).load(AppSession.getInstance().findBrand(previousOrder.getDetails().get(0).getProduct().getBrandId()).getImage()).into(ivHomePrevOrderLogo);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        btnHomePrevOrderRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orders that are not repeatable ignore the tap. The cart is cleared first, so it
                // ends up holding only this order's products before the cart screen opens.
                if (previousOrder.isRepeatable()) {
                    ShoppingCart.getInstance().clear();
                    PreviousOrderReorderer.forOrder(previousOrder).reorder();
                    UiMessages.showShortToast(context.getString(R.string.products_added_to_cart));
                    AppSession.getInstance().getCurrentActivity().startActivityTop(ShoppingCartMainActivity.class);
                }
            }
        });

        btnHomePrevOrderRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 1 opens RateOrderActivity with the whole order as "orderDetail". States 0
                // and 2 only show a long toast, and any other value does nothing.
                if(previousOrder.getState() == 0) {
                    UiMessages.showLongToast(getContext().getString(R.string.youCantRateYourOrderRightNow));
                } else if(previousOrder.getState() == 1){
                    Intent intent = new Intent(context, RateOrderActivity.class);
                    intent.putExtra("orderDetail", previousOrder);
                    context.startActivity(intent);
                }else if(previousOrder.getState() == 2){
                    UiMessages.showLongToast(getContext().getString(R.string.youAlreadyRateYourOrder));
                }
            }
        });
        // A rated order shows its three scores joined by "|", e.g. taste 5, delivery 4 and service
        // 3 give "5|4|3".
        if(previousOrder.getState()==2){
            btnHomePrevOrderRate.setText(previousOrder.getTaste() + "|" + previousOrder.getDelivery() + "|" + previousOrder.getService());
        }else{
            btnHomePrevOrderRate.setText(R.string.rate);
        }
    }
}
