/*
 * Shows one past order as a list row with its date, status, per-item lines, total paid, a brand
 * logo and three actions. bind reads the order's details to build the item text and to decide
 * whether every item shares one brand, which picks between that brand's logo and the app logo. The
 * detail and rate actions open other screens with the order as an extra, and the repeat action
 * rebuilds the shopping cart from the order. The rate button's look depends on the order state,
 * and each branch sets every attribute so a reused row keeps nothing from the previous order.
 */
package tr.com.belroria.ui2.myaccount.listitems;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.Calendar;

import tr.com.belroria.R;
import tr.com.belroria.remote.model.PreviousOrder;
import tr.com.belroria.remote.model.PreviousOrderDetail;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.myaccount.MyOrderDetailActivity;
import tr.com.belroria.ui2.myaccount.RateOrderActivity;
import tr.com.belroria.ui2.order.sort.PreviousOrderReorderer;
import tr.com.belroria.ui2.shoppingcart.ShoppingCartMainActivity;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.DateFormatter;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYTextView;
import tr.com.belroria.widget.TextWeight;

public class OrderItemView extends LinearLayout {

    /**
     * Kept for image loading, strings and starting activities from the click handlers.
     */
    private Context context;

    FYTextView dateText;
    FYTextView paidText;
    FYTextView detailText;
    FYTextView statusText;
    FYButton detailButton;
    FYButton repeatButton;
    FYButton rateButton;
    ImageView brandLogo;

    public OrderItemView(Context context, final PreviousOrder order) {
        super(context);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_my_order_list_item, this);

        rateButton = (FYButton) findViewById(R.id.btnOrderListRate);
        dateText = (FYTextView) findViewById(R.id.tvOrderListDate);
        paidText = (FYTextView) findViewById(R.id.tvOrderListPaid);
        repeatButton = (FYButton) findViewById(R.id.btnOrderListRepeat);
        detailText = (FYTextView) findViewById(R.id.tvOrderListDetail);
        statusText = (FYTextView) findViewById(R.id.tvOrderListStatusText);
        detailButton = (FYButton) findViewById(R.id.btnOrderListGoToDetail);
        brandLogo = (ImageView) findViewById(R.id.ivMyOrderListItemBrandLogo);

        bind(order);
    }

    public void bind(final PreviousOrder order) {

        Calendar createdAtFormed = Calendar.getInstance();
        // createdAt is read as epoch milliseconds.
        createdAtFormed.setTimeInMillis(order.getCreatedAt());
        dateText.setText(DateFormatter.formatDateTime(createdAtFormed));
        statusText.setText(order.getStatusTextTR());
        String detailString = "";
        boolean isMixed = false;
        // The order's details must be non-empty, or get(0) throws here.
        String cartItemCreatorId = order.getDetails().get(0).getProduct().getBrandId();
        for (PreviousOrderDetail detail: order.getDetails()) {
            // Each item adds a line such as "Name 2 Adet <formatted price>" followed by a newline,
            // so the text ends with a trailing newline.
            detailString = detailString + detail.getProduct().getName() + " "+ detail.getQuantity() + " Adet " + CommonUtils.formatPrice(detail.getPaid()) + "\n";
            // An item whose brand id differs from the first item's, ignoring case, marks the order
            // as mixed.
            if (!detail.getProduct().getBrandId().equalsIgnoreCase(cartItemCreatorId)) {
                isMixed = true;
            }
        }

        detailText.setText(detailString);
        paidText.setText(CommonUtils.formatPrice(order.getPaid()));

        if (isMixed) {
            // Orders from several brands show the generic app logo
            Picasso.with(context).load(R.drawable.logo_big_belroria).into(brandLogo);
        } else {
            // The brand logo is looked up among the session's brands by brand id. Any failure,
            // such as no match, is only logged and the logo is left unchanged.
            try {
                Picasso.with(context).load(AppSession.getInstance().findBrand(order.getDetails().get(0).getProduct().getBrandId()).getImage()).into(brandLogo);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyOrderDetailActivity.class);
                intent.putExtra("orderDetail", order);
                context.startActivity(intent);
            }
        });

        // The cart is cleared before the order is added again, so a repeat replaces the cart's
        // contents instead of merging into them. A non-repeatable order ignores the click.
        repeatButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (order.isRepeatable()) {
                    ShoppingCart.getInstance().clear();
                    PreviousOrderReorderer.forOrder(order).reorder();

                    UiMessages.showShortToast(context.getString(R.string.products_added_to_cart));
                    // The cart screen is started from the session's current activity, not from
                    // this view's context.
                    AppSession.getInstance().getCurrentActivity().startActivityTop(ShoppingCartMainActivity.class);
                }
            }
        });

        rateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // State 0 means the order cannot be rated yet, 1 opens the rating screen and 2
                // means it is already rated. Any other state ignores the click.
                if (order.getState() == 0) {
                    UiMessages.showLongToast(getContext().getString(R.string.youCantRateYourOrderRightNow));
                } else if (order.getState() == 1) {
                    Intent intent = new Intent(context, RateOrderActivity.class);
                    intent.putExtra("orderDetail", order);
                    context.startActivity(intent);
                } else if (order.getState() == 2) {
                    UiMessages.showLongToast(getContext().getString(R.string.youAlreadyRateYourOrder));
                }
            }
        });

        // A rated order shows its three scores as taste|delivery|service, for example "5|4|5", on
        // a gray button without an icon.
        if (order.getState() == 2) {
            rateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            rateButton.setBackgroundResource(R.drawable.button_r_gray);
            rateButton.setText(order.getTaste() + "|" + order.getDelivery() + "|" + order.getService());
            rateButton.setAppearance(R.style.TextSmall_Bold, TextWeight.BOLD);
        } else {
            // Unrated orders get the rating icon, a cyan background and the plain rate label.
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.puanla_icon);
            rateButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            rateButton.setBackgroundResource(R.drawable.button_r_cyan);
            rateButton.setText(R.string.rate);
            rateButton.setAppearance(R.style.TextXSmall, TextWeight.NORMAL);
        }
    }
}
