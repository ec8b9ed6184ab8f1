/*
 * Shows and edits the user's one-tap order template: the delivery address, the payment type and
 * the product list, all held in the shared OrderTemplateSettings object from AppSession. Every
 * edit action puts the Complete button into save mode; saving sends a create or update request,
 * and a successful save switches the button to order mode, where tapping it places an order from
 * the stored template. All server replies come back through onResponseReceived, which tells them
 * apart by endpoint string. The address picker result returns through onActivityResult under
 * request code 111.
 */
package tr.com.belroria.ui2.ordertemplate;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import java.util.ArrayList;

import tr.com.belroria.R;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.CreateOrderTemplateRequest;
import tr.com.belroria.api.request.OrderCreateRequest;
import tr.com.belroria.api.request.ScanPaymentTypesRequest;
import tr.com.belroria.api.request.UpdateOrderTemplateRequest;
import tr.com.belroria.order.model.OrderItemDetail;
import tr.com.belroria.response.OrderCreateResponse;
import tr.com.belroria.response.OrderTemplateResponse;
import tr.com.belroria.response.ScanPaymentTypesResponse;
import tr.com.belroria.remote.model.Address;
import tr.com.belroria.remote.model.Option;
import tr.com.belroria.ui2.product.util.ModifierUtils;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.order.OrderTemplateSettings;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.home.HomeActivity;
import tr.com.belroria.ui2.myaccount.MyProfileHomeActivity;
import tr.com.belroria.ui2.order.RestaurantListActivity;
import tr.com.belroria.ui2.ordertemplate.productlist.OrderTemplateProductView;
import tr.com.belroria.ui2.shoppingcart.PaymentSuccessActivity;
import tr.com.belroria.ui2.shoppingcart.SCAddressListActivity;
import tr.com.belroria.ui2.shoppingcart.model.SCartModel;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYButton;

public class OrderTemplateSettingsActivity extends KDBaseActivity implements ResponseListener {

    /**
     * Chooses what the Complete button does: true sends a create or update of the template, false
     * asks for confirmation and places an order. Only updateCompleteButton writes it.
     */
    boolean saveMode;
    @BindView(R.id.llOTSettingsProductList)
    LinearLayout llOTSettingsProductList;
    @BindView(R.id.btnOTSettingsAddress)
    FYButton btnOTSettingsAddress;
    @BindView(R.id.btnOTSettingsDeliveryType)
    FYButton btnOTSettingsDeliveryType;
    @BindView(R.id.btnOTSettingsPaymentType)
    FYButton btnOTSettingsPaymentType;
    @BindView(R.id.btnOTSettingsComplete)
    FYButton btnOTSettingsComplete;
    /**
     * The same object AppSession returns, so every change made on this screen (address, payment
     * type, template id) is written straight into session state.
     */
    private OrderTemplateSettings orderTemplate;
    /**
     * Holds only the offline payment options from the last payment-types response; empty until
     * that response arrives.
     */
    private ArrayList<Option> paymentTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.myaccount_order_template_setting);

        orderTemplate = AppSession.getInstance().getOrderSettings();

        if (orderTemplate.getAddress() != null) {
            // Label format is "name - county/city", or just "county/city" when the address has no
            // name; e.g. name "Home", county "Kadıköy", city "İstanbul" gives "Home -
            // Kadıköy/İstanbul".
            btnOTSettingsAddress.setText((orderTemplate.getAddress().getName() != null ? orderTemplate.getAddress().getName() + " - " : "") + orderTemplate.getAddress().getCounty() + "/" + orderTemplate.getAddress().getCity());
        }
        refreshProductList();

        // Payment types are loaded asynchronously with caching enabled; the result fills
        // paymentTypes and may set the payment button's label in onResponseReceived.
        ScanPaymentTypesRequest scanPaymentTypesRequest = new ScanPaymentTypesRequest();
        ApiRequest apiRequest = new ApiRequest(scanPaymentTypesRequest, this);
        apiRequest.setCached(true);
        ApiClient.getInstance().execute(apiRequest);

        // A freshly opened screen is treated as unsaved, so the first Complete tap always saves
        // before any order can be placed.
        updateCompleteButton(true);
    }

    /**
     * Rebuilds every product row from the template's list rather than patching single rows, so the
     * screen always matches the list.
     */
    private void refreshProductList() {
        llOTSettingsProductList.removeAllViews();
        for (SCartModel product : orderTemplate.getProductList()) {
            // When a row reports its removal, the button returns to save mode, because the
            // template no longer matches what was saved, and the rows are rebuilt.
            llOTSettingsProductList.addView(new OrderTemplateProductView(this, product, new OrderTemplateProductView.ItemRemovedListener() {
                @Override
                public void onRemoved() {
                    updateCompleteButton(true);
                    refreshProductList();
                }
            }));
        }
    }

    /**
     * Sets saveMode and the Complete button's label together so the label always reflects what the
     * next tap will do.
     */
    private void updateCompleteButton(boolean isSaveMode) {
        saveMode = isSaveMode;
        if (isSaveMode) {
            btnOTSettingsComplete.setText(R.string.order_template_save_my_order);
        } else {
            btnOTSettingsComplete.setText(R.string.order_template_do_order);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order_template_settings;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @OnClick({R.id.btnOTSettingsAddress, R.id.btnOTSettingsDeliveryType, R.id.btnOTSettingsPaymentType, R.id.btnOTSettingsComplete, R.id.btnOTSettingsAddNewItem})
    public void onClick(final View v) {
        // Every branch except Complete calls updateCompleteButton(true), because any edit may make
        // the template differ from the saved copy.
        switch (v.getId()) {
            case R.id.btnOTSettingsAddress:
                Intent addressIntent = new Intent(this, SCAddressListActivity.class);
                // Request code 111 must match the check in onActivityResult, which stores the
                // chosen address.
                startActivityForResult(addressIntent, 111);
                // Save mode is set as soon as the picker opens, not when an address comes back, so
                // even a cancelled pick requires a new save.
                updateCompleteButton(true);
                break;
            case R.id.btnOTSettingsDeliveryType:
                final ListPopupWindow deliveryTypePopup = new ListPopupWindow(this);
                deliveryTypePopup.setAnchorView(btnOTSettingsDeliveryType);
                deliveryTypePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_color_drawable));
                // The list has a single fixed entry, and picking it only closes the popup; no
                // delivery type is stored in the template.
                deliveryTypePopup.setAdapter(new ArrayAdapter<String>(this, R.layout.custom_product_option_dialog_item, new String[]{getString(R.string.addressDelivery)}));
                // The popup spans 90% of the screen width, truncated to int; on a 1080 px wide
                // screen that is 972 px.
                deliveryTypePopup.setWidth((int) (getResources().getDisplayMetrics().widthPixels * .9));
                deliveryTypePopup.setModal(true);
                deliveryTypePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        deliveryTypePopup.dismiss();
                    }
                });
                deliveryTypePopup.show();

                updateCompleteButton(true);
                break;
            case R.id.btnOTSettingsPaymentType:
                final ListPopupWindow paymentTypePopup = new ListPopupWindow(this);
                paymentTypePopup.setAnchorView(btnOTSettingsPaymentType);
                paymentTypePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_color_drawable));
                // The adapter wraps whichever paymentTypes list exists when the popup opens; if
                // the response has not arrived yet, the popup is empty.
                paymentTypePopup.setAdapter(new ArrayAdapter<Option>(this, R.layout.custom_product_option_dialog_item, paymentTypes));
                paymentTypePopup.setWidth((int) (getResources().getDisplayMetrics().widthPixels * .9));
                paymentTypePopup.setModal(true);
                paymentTypePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        paymentTypePopup.dismiss();
                        // The option's id is stored in the template for the request, and its name
                        // is shown on the button.
                        orderTemplate.setPaymentType(paymentTypes.get(i).getId());
                        btnOTSettingsPaymentType.setText(paymentTypes.get(i).getName());
                    }
                });
                paymentTypePopup.show();

                updateCompleteButton(true);
                break;
            case R.id.btnOTSettingsAddNewItem:
                // An address is required first, because its id is passed on to the restaurant
                // list.
                if (AppSession.getInstance().getOrderSettings().getAddress() == null) {
                    UiMessages.showLongToast("Bütün bilgileri doldurunuz...");
                    break;
                }
                Intent newItemIntent = new Intent(this, RestaurantListActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the back stack instead of
                // stacking a new one.
                newItemIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                newItemIntent.putExtra("addressId", AppSession.getInstance().getOrderSettings().getAddress().getId());
                newItemIntent.putExtra("isOrderTemplate", true);
                startActivity(newItemIntent);
                updateCompleteButton(true);
                break;
            case R.id.btnOTSettingsComplete:
                if (saveMode) {
                    // isOrderValid guarantees a non-empty product list, which the get(0) below and
                    // the trailing-comma trimming depend on.
                    if (isOrderValid()) {
                        String products = "";
                        String ids = "";
                        String category = "";
                        String price = "";
                        String quantity = "";
                        String name = "";
                        String rIds = "";
                        String bValue = null;
                        String paymentType = null;
                        // The first item's brand is the reference for deciding whether the basket
                        // mixes restaurants.
                        String restaurantID = orderTemplate.getProductList().get(0).getItem().getBrandId();
                        //noinspection SpellCheckingInspection
                        String mixedBasket = "false";
                        ArrayList<OrderItemDetail> mealList = new ArrayList<>();
                        double basketValue = 0.0;

                        // Each loop pass appends one value plus a comma to every analytics string,
                        // and adds an OrderItemDetail with quantity, item id and a snapshot of
                        // modifiers to the request payload.
                        for (SCartModel cartModel : orderTemplate.getProductList()) {
                            products = products + cartModel.getItem().getName() + ",";
                            ids = ids + cartModel.getItem().getId() + ",";
                            category = category + cartModel.getItem().getProductGroupId() + ",";
                            price = price + cartModel.getPriceWithOptions() + ",";
                            quantity = quantity + cartModel.getQuantityToBuy() + ",";
                            name = name + AppSession.getInstance().findBrandName(cartModel.getItem().getBrandId()) + ",";
                            rIds = rIds + cartModel.getItem().getBrandId() + ",";
                            // Once any item's brand id differs from the first item's
                            // (case-insensitive), mixedBasket becomes "true" and stays so;
                            // otherwise it keeps its previous value.
                            mixedBasket = !cartModel.getItem().getBrandId().equalsIgnoreCase(restaurantID) ? "true" : mixedBasket;

                            // Running total of unit price with options times quantity; e.g. 2 ×
                            // 12.5 plus 1 × 8.0 gives 33.0.
                            basketValue += cartModel.getPriceWithOptions() * cartModel.getQuantityToBuy();

                            ArrayList<Object> itemModifiers = ModifierUtils.snapshotModifiers(cartModel.getModifierList());
                            // Reformatted on every pass, so the final value reflects the full
                            // basket after the last item.
                            bValue = CommonUtils.formatDecimal(basketValue);
                            paymentType = orderTemplate.getPaymentType();
                            mealList.add(new OrderItemDetail(cartModel.getQuantityToBuy(), cartModel.getItem().getId(), itemModifiers));
                        }

                        // A null template id (kept in templateName) means the template has never been saved, so
                        // it is created. Otherwise that template is updated.
                        if (orderTemplate.getTemplateName() == null) {
                            CreateOrderTemplateRequest createOrderTemplateRequest = new CreateOrderTemplateRequest(orderTemplate.getAddress().getId(), orderTemplate.getPaymentType(), mealList);
                            ApiRequest apiRequest = new ApiRequest(createOrderTemplateRequest, this);
                            ApiClient.getInstance().execute(apiRequest);
                        } else {
                            UpdateOrderTemplateRequest updateOrderTemplateRequest = new UpdateOrderTemplateRequest(orderTemplate.getTemplateName(), orderTemplate.getAddress().getId(), orderTemplate.getPaymentType(), mealList);
                            ApiRequest apiRequest = new ApiRequest(updateOrderTemplateRequest, this);
                            ApiClient.getInstance().execute(apiRequest);
                        }

                        // Drops the single trailing comma from each string, e.g. "12,15," becomes
                        // "12,15"; safe only because the list has at least one item.
                        ids = ids.substring(0, ids.length() - 1);
                        category = category.substring(0, category.length() - 1);
                        rIds = rIds.substring(0, rIds.length() - 1);
                        products = products.substring(0, products.length() - 1);
                        price = price.substring(0, price.length() - 1);
                        name = name.substring(0, name.length() - 1);
                        quantity = quantity.substring(0, quantity.length() - 1);

                        // The analytics event is tracked right after the request is queued, before
                        // its outcome is known, so it is recorded even if the save fails.
                        AdjustEvent adjustEvent = new AdjustEvent("EVENT_TOKEN");
                        adjustEvent.addPartnerParameter("Item Name", products);
                        adjustEvent.addPartnerParameter("Item Id", ids);
                        adjustEvent.addPartnerParameter("Item Quantity", quantity);
                        adjustEvent.addPartnerParameter("Item Price", price);
                        adjustEvent.addPartnerParameter("Restaurant Id", rIds);
                        adjustEvent.addPartnerParameter("Restaurant Name", name);
                        adjustEvent.addPartnerParameter("Item Category Id", category);
                        adjustEvent.addPartnerParameter("Mixed Basket", mixedBasket);
                        adjustEvent.addPartnerParameter("Payment Type", paymentType);
                        adjustEvent.addPartnerParameter("Basket Value", bValue);
                        Adjust.trackEvent(adjustEvent);

                    } else {
                        UiMessages.showLongToast("Bütün bilgileri doldurunuz...");
                    }
                } else {
                    // Order mode: the order is placed only after the user confirms; the negative
                    // button has no listener and just closes the dialog.
                    UiMessages.showTwoButtonDialog("", getString(R.string.order_template_confirmation_dialog_message), getString(R.string.order_template_confirm_do_order), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Ordering sends only the template id. The server
                            // uses the saved template, not any unsaved edits on screen.
                            OrderCreateRequest orderRequest = new OrderCreateRequest();
                            orderRequest.setTemplateId(orderTemplate.getTemplateName());
                            ApiRequest apiRequest = new ApiRequest(orderRequest, OrderTemplateSettingsActivity.this);
                            ApiClient.getInstance().execute(apiRequest);

                        }
                    }, getString(R.string.no), null);
                }
                break;
        }
    }

    /**
     * All three are needed for a save: a payment type, at least one product and an address.
     */
    private boolean isOrderValid() {
        return orderTemplate.getPaymentType() != null && orderTemplate.getProductList().size() != 0 && orderTemplate.getAddress() != null;
    }

    @Override
    public void onResponseReceived(String endPoint, BaseResponse2 response, boolean success) {
        // Endpoints are matched case-insensitively; each branch casts the response to the type
        // that endpoint returns.
        if (endPoint.equalsIgnoreCase("customer/payment/scanPaymentTypes-1.0")) {

            ScanPaymentTypesResponse detailResponse = (ScanPaymentTypesResponse) response;
            paymentTypes = new ArrayList<>();
            for (Option option : detailResponse.getData()) {
                // Only offline options are kept; the button's label is restored when one matches
                // the payment type already stored in the template.
                if (option.isOffline()) {
                    paymentTypes.add(option);
                    if (orderTemplate.getPaymentType() != null && orderTemplate.getPaymentType().equalsIgnoreCase(option.getId())) {
                        btnOTSettingsPaymentType.setText(option.getName());
                    }
                }
            }

        } else if (endPoint.equalsIgnoreCase("customer/order-template/create-1.0")) {
            Logger.logError(response);
            if (success) {
                // After a successful save the button switches to order mode, so the next tap
                // places an order instead of saving again.
                updateCompleteButton(false);
                UiMessages.showDialog("", "Tek tuş sipariş ayarları kaydedildi. :-)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivityTop(HomeActivity.class);
                    }
                }, false);
                // The returned id is stored so that later saves take the update path instead of
                // creating a second template.
                OrderTemplateResponse orderTemplateResponse = (OrderTemplateResponse) response;
                orderTemplate.setTemplateName(orderTemplateResponse.getData().getOrderTemplateId());
            } else {
                // On failure the button stays in save mode and the server's message is shown.
                response.showMessageWithListener(null);
            }
        } else if (endPoint.equalsIgnoreCase("customer/order-template/update-1.0")) {
            Logger.logError(response);
            if (success) {
                updateCompleteButton(false);
                UiMessages.showDialog("", "Tek tuş sipariş ayarları güncellendi. :-)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivityTop(HomeActivity.class);
                    }
                }, false);
            } else {
                response.showMessageWithListener(null);
            }
        } else if (endPoint.equalsIgnoreCase("customer/order/create-1.0")) {
            // A placed order opens the payment success screen with the response and the one-tap
            // flag, then closes this screen.
            if (success) {
                OrderCreateResponse orderCreateResponse = (OrderCreateResponse) response;

                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                intent.putExtra("orderCreateResponse", orderCreateResponse);
                intent.putExtra("TYPE_TEK_TUS", true);
                startActivity(intent);
                finish();
            } else if (response.getCode().equalsIgnoreCase("insufficient-customer-details")) {
                response.showMessageWithListener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivityTop(MyProfileHomeActivity.class);
                    }
                });
            } else {
                response.showMessageWithListener(null);
            }
        }
    }

    @Override
    public void onNetworkErrorReceived(String endPoint, String errorMessage) {

    }

    @Override
    public void onParseErrorReceived(String endPoint, String errorMessage) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 111 with RESULT_OK is handled; the returned Serializable "address"
        // replaces the template's address and the label is rebuilt in the same format as in
        // onCreate.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                orderTemplate.setAddress((Address) data.getSerializableExtra("address"));
                btnOTSettingsAddress.setText((orderTemplate.getAddress().getName() != null ? orderTemplate.getAddress().getName() + " - " : "") + orderTemplate.getAddress().getCounty() + "/" + orderTemplate.getAddress().getCity());
            }
        }
    }
}
