/*
 * Shows the order-complete screen and reports the finished order to several analytics services
 * before emptying the shopping cart. onCreate reads the OrderCreateResponse from the intent and
 * walks its product list several times: once to build per-product arrays for EventTracker, once
 * per product for Insider, once to build comma-joined strings for one Adjust event, and once per
 * product for Answers purchase events. The cart is read to find shake items before it is cleared,
 * so those two steps must keep their order. Back and "new order" both go to the restaurant list,
 * and the other button opens the order list.
 */
package tr.com.belroria.ui2.shoppingcart;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;
import com.pelteno.insider.Insider;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

import tr.com.belroria.R;
import tr.com.belroria.analytics.EventTracker;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.response.OrderCreateResponse;
import tr.com.belroria.response.OrderCreateResponse.OrderCreateData.OrderedProduct;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.MyOrderListActivity;
import tr.com.belroria.ui2.order.RestaurantListActivity;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;
import tr.com.belroria.ui2.shoppingcart.model.DeliveryTimeType;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.widget.FYButton;

/**
 * Layout, toolbar and view binding come from KDBaseActivity through getContentLayoutId and
 * getNavigationType; this class adds only the order-tracking logic and the button handlers.
 */
public class PaymentSuccessActivity extends KDBaseActivity {

    @BindView(R.id.btnPaymentSuccessNewOrder)
    FYButton btnPaymentSuccessNewOrder;

    /**
     * Set once in onCreate from the "orderCreateResponse" intent extra; every tracking step below
     * reads its data and products from it.
     */
    private OrderCreateResponse orderCreateResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(R.string.sc_order_in_progress);
        toolbar.setNavigationIcon(null);

        // The caller must put this extra, with non-null data and products, into the starting
        // intent; without it the next statements throw.
        orderCreateResponse = (OrderCreateResponse) getIntent().getSerializableExtra("orderCreateResponse");

        // Three parallel arrays are filled index by index, so position i in each refers to the
        // same product; for two products they each have length 2.
        String[] productId = new String[orderCreateResponse.getData().getProducts().size()];
        int[] quantity = new int[orderCreateResponse.getData().getProducts().size()];
        double[] price = new double[orderCreateResponse.getData().getProducts().size()];
        for (int i = 0; i < orderCreateResponse.getData().getProducts().size(); i++) {
            productId[i] = orderCreateResponse.getData().getProducts().get(i).getProductId();
            quantity[i] = orderCreateResponse.getData().getProducts().get(i).getQuantity();
            price[i] = orderCreateResponse.getData().getProducts().get(i).getTotal();
        }
        // The EventTracker payload uses fixed key names, with revenue taken from the order's paid
        // amount and the currency fixed to TRY.
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_id", productId);
        eventValue.put("af_quantity", quantity);
        eventValue.put("af_price", price);
        eventValue.put("af_currency", "TRY");
        eventValue.put("af_revenue", orderCreateResponse.getData().getPaid());
        eventValue.put("af_param_10", orderCreateResponse.getData().getDiscount());
        EventTracker.trackEvent("af_purchase", eventValue);

        // Each product is sent to Insider as a separate purchased item tagged with the shared
        // order id, and the same values are written to the error log for tracing.
        for (int i = 0; i < orderCreateResponse.getData().getProducts().size(); i++) {
            Insider.Instance.trackPurchasedItems(PaymentSuccessActivity.this, orderCreateResponse.getData().getProducts().get(i).getProductId(), orderCreateResponse.getData().getOrderId(),
                    orderCreateResponse.getData().getProducts().get(i).getProductName(), AppSession.getInstance().findBrandName(orderCreateResponse.getData().getProducts().get(i).getBrandId()),
                    orderCreateResponse.getData().getProducts().get(i).getProductGroupName(), orderCreateResponse.getData().getProducts().get(i).getTotal(), "TRY");
            Logger.logError(orderCreateResponse.getData().getProducts().get(i).getProductId() + " - " + orderCreateResponse.getData().getOrderId() + " - " + orderCreateResponse.getData().getProducts().get(i).getProductName() + " - " + AppSession.getInstance().findBrandName(orderCreateResponse.getData().getProducts().get(i).getBrandId()) + " - " + orderCreateResponse.getData().getProducts().get(i).getProductGroupName() + " - " + orderCreateResponse.getData().getProducts().get(i).getTotal() + " - " + "TRY");
        }

        // These strings collect one value per product, each followed by a comma; for products
        // "Burger" and "Fries" itemName becomes "Burger,Fries," and the trailing comma is cut
        // below.
        String itemName = "";
        String itemId = "";
        String itemCategoryId = "";
        String itemCategoryName = "";
        String itemPrice = "";
        String itemQuantity = "";
        String restaurantName = "";
        String restaurantId = "";
        
        String mixedBasket = "false";
        // The first product's brand is the reference for the mixed-basket check, so the product
        // list must hold at least one item or this call throws.
        String firstItemBrandId = orderCreateResponse.getData().getProducts().get(0).getBrandId();
        String isShake = "false";

        for (int i = 0; i < orderCreateResponse.getData().getProducts().size(); i++) {
            itemName = itemName + orderCreateResponse.getData().getProducts().get(i).getProductName() + ",";
            itemId = itemId + orderCreateResponse.getData().getProducts().get(i).getProductId() + ",";
            itemCategoryId = itemCategoryId + orderCreateResponse.getData().getProducts().get(i).getProductGroupId() + ",";
            itemCategoryName = itemCategoryName + orderCreateResponse.getData().getProducts().get(i).getProductGroupName() + ",";
            itemPrice = itemPrice + orderCreateResponse.getData().getProducts().get(i).getTotal() + ",";
            itemQuantity = itemQuantity + orderCreateResponse.getData().getProducts().get(i).getQuantity() + ",";
            restaurantName = restaurantName + AppSession.getInstance().findBrandName(
                    orderCreateResponse.getData().getProducts().get(i).getBrandId()) + ",";
            restaurantId = restaurantId + orderCreateResponse.getData().getProducts().get(i).getBrandId() + ",";

            String brandId = orderCreateResponse.getData().getProducts().get(i).getBrandId();
            // Brands are compared ignoring case; for brands A, A, B the third product differs from
            // the first and sets mixedBasket to "true", which then stays set.
            if(!brandId.equalsIgnoreCase(firstItemBrandId))
                mixedBasket = "true";
        }

        // The shake flag is read from the live shopping cart, so this check must run before the
        // cart is cleared at the end; any failure is logged and leaves isShake at "false".
        try{
            // For a "TYPE_TEK_TUS" order the cart is not checked at all and isShake stays "false".
            if(!getIntent().getBooleanExtra("TYPE_TEK_TUS", false)){
                for(int i = 0; i < ShoppingCart.getInstance().getItems().size(); i++){
                    if(ShoppingCart.getInstance().getItems().get(i).isShake()){
                        isShake = "true";
                        break;
                    }
                }
            }
            
        }catch (Exception e){
            Logger.logException(e);
        }
        
        
        
        //properties for Adjust, without the trailing comma
        itemId = itemId.substring(0, itemId.length()-1);
        // Each of these cuts drops the last character, which is always the comma added in the
        // loop; with an empty product list the earlier get(0) already throws, so this point is
        // reached only with at least one value per string.
        restaurantId = restaurantId.substring(0, restaurantId.length()-1);
        itemName = itemName.substring(0, itemName.length()-1);
        itemPrice = itemPrice.substring(0, itemPrice.length()-1);
        restaurantName = restaurantName.substring(0, restaurantName.length()-1);
        itemCategoryId = itemCategoryId.substring(0, itemCategoryId.length()-1);
        itemCategoryName = itemCategoryName.substring(0, itemCategoryName.length()-1);
        itemQuantity = itemQuantity.substring(0, itemQuantity.length()-1);

        // The delivery time type is optional in the intent; when it is absent, both delivery
        // parameters below report "Unknown".
        DeliveryTimeType timeType = (DeliveryTimeType) getIntent().getSerializableExtra("TYPE_DELIVERY_TIME_TYPE");

        AdjustEvent adjustEvent = new AdjustEvent("ttwct3");
        adjustEvent.addPartnerParameter("Order Id", orderCreateResponse.getData().getOrderId());
        // The order type follows the same "TYPE_TEK_TUS" extra that controls the shake check,
        // defaulting to "Normal".
        adjustEvent.addPartnerParameter("Order Type", (getIntent().getBooleanExtra("TYPE_TEK_TUS", false) ? "Tek Tuşla Sipariş" : "Normal"));
        adjustEvent.addPartnerParameter("Item Name", itemName);
        adjustEvent.addPartnerParameter("Item Id", itemId);
        adjustEvent.addPartnerParameter("Item Quantity", itemQuantity);
        adjustEvent.addPartnerParameter("Item Price", itemPrice);
        adjustEvent.addPartnerParameter("Restaurant Id", restaurantId);
        adjustEvent.addPartnerParameter("Restaurant Name", restaurantName);
        adjustEvent.addPartnerParameter("Item Category Id", itemCategoryId);
        adjustEvent.addPartnerParameter("Item Category Name", itemCategoryName);
        adjustEvent.addPartnerParameter("Mixed Basket", mixedBasket);
        adjustEvent.addPartnerParameter("Salla Secelim", isShake);
        // The type string is matched ignoring case, so "delivery_pickup" yields "Take Away", while
        // any value other than the three listed yields "Unknown Delivery Type".
        adjustEvent.addPartnerParameter("Delivery Type", timeType == null ? "Unknown" :
                timeType.getType().equalsIgnoreCase("DELIVERY_PICKUP") ? "Take Away" :
                timeType.getType().equalsIgnoreCase("DELIVERY_ADDRESS") ? "Home Delivery" :
                timeType.getType().equalsIgnoreCase("DELIVERY_LOCATION") ? "Location Delivery" :
                        "Unknown Delivery Type");
        // An order counts as scheduled when its delivery time type carries a schedule time; for
        // example, a non-null schedule time gives "true".
        adjustEvent.addPartnerParameter("Is Scheduled", timeType == null ? "Unknown" :
                String.valueOf(timeType.getScheduleTime() != null));
        // Basket Value is the order total, and Paid and the event revenue both use the grand
        // amount, so discount and service fee appear as separate parameters.
        adjustEvent.addPartnerParameter("Basket Value", CommonUtils.formatDecimal(orderCreateResponse.getData().getTotal()));
        adjustEvent.addPartnerParameter("Discount", CommonUtils.formatDecimal(orderCreateResponse.getData().getDiscount()));
        adjustEvent.addPartnerParameter("Hizmet bedeli", CommonUtils.formatDecimal(orderCreateResponse.getData().getShipment()));
        adjustEvent.addPartnerParameter("Paid", CommonUtils.formatDecimal(orderCreateResponse.getData().getGrand()));
        // Adjust receives the order id both as a partner parameter and as the event's order id.
        adjustEvent.setOrderId(orderCreateResponse.getData().getOrderId());
        adjustEvent.setRevenue(orderCreateResponse.getData().getGrand(), "TRY");
        Adjust.trackEvent(adjustEvent);

        // Answers gets one purchase event per product, priced at that product's paid amount; each
        // call has its own try block so a failure on one product is logged without stopping the
        // rest.
        for(OrderedProduct orderedProduct : orderCreateResponse.getData().getProducts()){
            try {
                Answers.getInstance().logPurchase(new PurchaseEvent()
                        .putCurrency(Currency.getInstance("TRY"))
                        .putItemPrice(BigDecimal.valueOf(orderedProduct.getPaid()))
                        .putItemName(orderedProduct.getProductName())
                        .putItemType(AppSession.getInstance().findBrandName(orderedProduct.getBrandId()))
                        .putItemId(orderedProduct.getProductId())
                        .putSuccess(true)
                        .putCustomAttribute("Paid", orderedProduct.getPaid())
                        .putCustomAttribute("Total", orderedProduct.getTotal())
                        .putCustomAttribute("Discount", orderedProduct.getDiscount())
                        .putCustomAttribute("OrderId", orderCreateResponse.getData().getOrderId()));
            }catch (Exception e){
                Logger.logException(e);
            }
        }

        // Clearing runs last, after the shake check has read the cart items.
        ShoppingCart.getInstance().clear();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_peyment_success;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the payment screens; it opens the restaurant list through
        // startActivityTop instead.
        startActivityTop(RestaurantListActivity.class);
    }

    @OnClick(R.id.btnPaymentSuccessNewOrder)
    public void onClick() {
        startActivityTop(RestaurantListActivity.class);
    }

    /**
     * Unlike the new-order button, this handler also finishes the current activity after opening
     * the order list.
     */
    @OnClick(R.id.btnPaymentSuccessGoOrderList)
    public void onClick2() {
        startActivityTop(MyOrderListActivity.class);
        finish();
    }
}
