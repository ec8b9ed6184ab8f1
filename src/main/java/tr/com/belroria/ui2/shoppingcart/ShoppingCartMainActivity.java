/*
 * Shows the shopping cart, asks the server to price it, and takes the user through login, phone
 * verification by one-time code and an optional first-order gift choice before opening the
 * checkout options screen. Items come from the ShoppingCart singleton, and every cart change
 * arriving on the shared EventBus subject starts a new price calculation. Only the reply tagged
 * with the latest requestId redraws the totals. Every request made with this activity as listener
 * returns through one onResponseReceived that branches on the endpoint path. A side path gets a
 * location fix for the shake dialog, and another rebuilds the cart from the newest previous order.
 */
package tr.com.belroria.ui2.shoppingcart;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.StartCheckoutEvent;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

import tr.com.belroria.R;
import tr.com.belroria.analytics.EventTracker;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.bus.EventBus;
import tr.com.belroria.log.Logger;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.CalculateOrderRequest;
import tr.com.belroria.api.request.GetProfileRequest;
import tr.com.belroria.api.request.OrderCreateRequest;
import tr.com.belroria.api.request.ScanPreviousOrdersRequest;
import tr.com.belroria.api.request.StartVerifyPhoneRequest;
import tr.com.belroria.api.request.VerifyPhoneCompleteRequest;
import tr.com.belroria.response.GetProfileResponse;
import tr.com.belroria.response.OrderCalculateResponse;
import tr.com.belroria.response.ScanPreviousOrdersResponse;
import tr.com.belroria.remote.model.FirstOrder;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.MyProfileHomeActivity;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.order.sort.PreviousOrderReorderer;
import tr.com.belroria.ui2.shake.dialog.ShakeDialog;
import tr.com.belroria.ui2.shoppingcart.adapter.CartItemAdapter;
import tr.com.belroria.ui2.shoppingcart.dialogs.MultibrandDialog;
import tr.com.belroria.ui2.shoppingcart.dialogs.VerifyPhoneDialog;
import tr.com.belroria.ui2.shoppingcart.event.CartEvent;
import tr.com.belroria.ui2.shoppingcart.event.CartEventFlag;
import tr.com.belroria.ui2.shoppingcart.model.SCartModel;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.Preferences;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYButton;

public class ShoppingCartMainActivity extends KDBaseActivity implements ResponseListener {

    @BindView(R.id.rlShoppingCartListRoot)
    RelativeLayout rlShoppingCartListRoot;
    @BindView(R.id.lvShoppingCartMainList)
    ListView lvShoppingCartMainList;
    @BindView(R.id.tvShoppingCartMainTotalPrice)
    TextView tvShoppingCartMainTotalPrice;
    @BindView(R.id.tvShoppingCartMainOldPrice)
    TextView tvShoppingCartMainOldPrice;
    @BindView(R.id.btnShoppingCartMainBuy)
    FYButton btnShoppingCartMainBuy;
    @BindView(R.id.svShoppingCartEmptyInfo)
    ScrollView svShoppingCartEmptyInfo;
    @BindView(R.id.rlShoppingCartMainPoset)
    RelativeLayout rlShoppingCartMainPoset;
    @BindView(R.id.cbShoppingCartMainPoset)
    CheckBox cbShoppingCartMainPoset;
    @BindView(R.id.ivShoppingCartMainPosetInfo)
    ImageView ivShoppingCartMainPosetInfo;

    @BindView(R.id.rgFirstOrderPromotion)
    RadioGroup rgFirstOrderPromotion;

    /**
     * Last successful calculate reply, assigned before the tag check in onResponseReceived, so it
     * can come from an older request. onClick does nothing while it is still null, so the buy
     * button has no effect until a first calculation succeeds.
     */
    private OrderCalculateResponse calculation;

    /**
     * Time of the last discount toast, used to show that toast at most once every 4000 ms however
     * often the cart is recalculated.
     */
    private long lastWinningInfoTime;

    /**
     * Both subscriptions are made in onResume and released in onPause; the subscribe helpers only
     * create a new one when there is none or the old one was unsubscribed, which prevents
     * duplicate handlers.
     */
    private Subscription totalSubscription;
    private Subscription cartCountSubscription;
    /**
     * Set from each calculate reply; when it is available, startCheckout requires a selected gift
     * product before leaving the screen.
     */
    private FirstOrder firstOrderPromotion;

    /**
     * Phone verification progress reported to analytics in onPause: 0 nothing to report, 1 code
     * requested, 2 verification succeeded, 3 verification failed. It returns to 0 once reported.
     */
    private int otpState = 0;

    /**
     * Both actions subscribe to the same bus subject, so each one filters by event type; this one
     * reacts only to CartEvent.
     */
    private final Action1<Object> cartTotalAction = new Action1<Object>() {
        @Override
        public void call(Object o) {
            if (o instanceof CartEvent) {
                // Shows the locally summed total right away, before the server reply replaces it
                // with the paid amount.
                tvShoppingCartMainTotalPrice.setText(CommonUtils.formatPrice(ShoppingCart.getInstance().getTotalPrice()));
                calculateCart(null);
            }
        }
    };

    private final Action1<Object> cartCountAction = new Action1<Object>() {
        @Override
        public void call(Object o) {
            // Reacts only to CartEventFlag. A non-empty cart is redrawn in place through the
            // existing adapter. An emptied cart restarts this screen through startActivityTop
            // instead.
            if (o instanceof CartEventFlag) {
                if (ShoppingCart.getInstance().getItemCount() != 0) {
                    refreshCart(true);
                } else {
                    startActivityTop(ShoppingCartMainActivity.class);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(R.string.shoppingcart_title);
        toolbar.setNavigationIcon(null);

        tvShoppingCartMainOldPrice.setVisibility(View.GONE);

        // The row with the checkbox appears only when the cart holds an item from the current
        // seller, and it starts checked when the current product is already in the cart.
        if (ShoppingCart.getInstance().containsCurrentSeller()) {
            rlShoppingCartMainPoset.setVisibility(View.VISIBLE);
            if (ShoppingCart.getInstance().containsCurrentProduct()) {
                cbShoppingCartMainPoset.setChecked(true);
            }
        } else {
            rlShoppingCartMainPoset.setVisibility(View.GONE);
        }

        // The listener is attached after the initial setChecked call, so pre-checking the box does
        // not add the product a second time. Checking adds the product and rebuilds the adapter;
        // unchecking removes it and refreshes the existing adapter.
        cbShoppingCartMainPoset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ShoppingCart.getInstance().addCurrentProduct();
                    refreshCart(false);
                } else {
                    ShoppingCart.getInstance().removeCurrentProduct();
                    refreshCart(true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Subscriptions are restored before refreshCart so that cart events raised from now on
        // reach this screen. The cart address is cleared afterwards; calculateCart clears it again
        // before every request.
        setSelectedTab(3);

        subscribeCartCount();
        subscribeCartTotal();

        refreshCart(false);
        ShoppingCart.getInstance().setAddress(null);
    }

    /**
     * With isUpdate true the list adapter must already be a CartItemAdapter set by an earlier call
     * with false, or the cast fails. With false, a new adapter is built over the cart's item list.
     */
    private void refreshCart(boolean isUpdate) {
        tvShoppingCartMainTotalPrice.setText(CommonUtils.formatPrice(ShoppingCart.getInstance().getTotalPrice()));
        if (isUpdate) {
            ((CartItemAdapter) lvShoppingCartMainList.getAdapter()).notifyDataSetChanged();
        } else {
            lvShoppingCartMainList.setAdapter(new CartItemAdapter(this, ShoppingCart.getInstance().getItems()));
        }

        // An empty cart shows the empty-info view and sends no calculate request; a non-empty one
        // shows the list and asks for a new price.
        if (ShoppingCart.getInstance().getItemCount() == 0) {
            rlShoppingCartListRoot.setVisibility(View.GONE);
            svShoppingCartEmptyInfo.setVisibility(View.VISIBLE);
        } else {
            rlShoppingCartListRoot.setVisibility(View.VISIBLE);
            svShoppingCartEmptyInfo.setVisibility(View.GONE);
            calculateCart(null);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_shopping_cart_main;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shopping_option_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The confirm dialog puts the "no" label in the positive slot, where it does nothing, and
        // the "yes" label in the negative slot. The yes button empties the cart and restarts this
        // screen, which then shows the empty view.
        if (id == R.id.menuClearBasket) {
            AlertDialog.Builder builder

                    = new AlertDialog.Builder(this);
            builder.setMessage(R.string.clearBasketQuestion);


            // Set the action buttons
            builder.setPositiveButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id

                ) {
                    // do nothing
                }
            });

            builder.setNegativeButton(getString(R.string.yes),

                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id

                        ) {
                            ShoppingCart.getInstance().clear();
                            startActivityTop(ShoppingCartMainActivity.class);
                        }
                    });

            AlertDialog dialog = builder.create();

            // show the alert dialog
            dialog.show();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_ALLlk";
    }


    /**
     * The buy and login buttons share this handler. A guest is sent to the authentication screen.
     * A logged-in user with a verified phone goes straight to checkoutWithPrompt. Otherwise the
     * profile is fetched, and its reply starts phone verification in onResponseReceived.
     */
    @OnClick({R.id.btnShoppingCartMainBuy, R.id.btnLogin})
    public void onClick() {
        if (AppSession.getInstance().isLoggedIn()) {
            if (calculation != null) {
                if (calculation.getData().isPhoneVerified()) {
                    checkoutWithPrompt();
                } else {
                    GetProfileRequest getProfileRequest = new GetProfileRequest();
                    ApiRequest apiRequest = new ApiRequest(getProfileRequest, this);
                    ApiClient.getInstance().execute(apiRequest);
                }
            }
        } else {
            startActivityTop(AuthenticationTypeActivity.class);
        }
    }

    /**
     * When the cart mixes sellers and the "KEY_SC_DONT_SHOW" preference is not set, the
     * multi-brand dialog is shown first and its button submits. Every other case submits at once.
     */
    private void checkoutWithPrompt() {
        if (ShoppingCart.getInstance().hasMixedSellers()) {
            if (!Preferences.loadBoolean("KEY_SC_DONT_SHOW")) {
                new MultibrandDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submitCheckout();
                    }
                }).show();
            } else {
                submitCheckout();
            }
        } else {
            submitCheckout();
        }
    }

    /**
     * Runs one more calculation with validation turned on and its own listener, so this reply
     * skips the activity's tag check and screen update. Success moves on to startCheckout. An
     * "insufficient-customer-details" error shows its message and then opens the profile screen;
     * any other error only shows its message.
     */
    private void submitCheckout() {
        calculateCart(new ResponseListener() {
            @Override
            public void onResponseReceived(String endpoint, BaseResponse2 response, boolean isSuccess) {
                if (isSuccess) {
                    OrderCalculateResponse calculateResponse = (OrderCalculateResponse) response;
                    startCheckout(calculateResponse);
                } else {
                    if (response.getCode().equalsIgnoreCase("insufficient-customer-details")) {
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
            public void onNetworkErrorReceived(String endpoint, String description) {

            }

            @Override
            public void onParseErrorReceived(String endpoint, String description) {

            }

        });
    }

    /**
     * A first-order promotion that is available blocks checkout until a radio button has set a
     * selected product. Without an available promotion, checkout continues directly.
     */
    private void startCheckout(OrderCalculateResponse calculateResponse) {
        if (firstOrderPromotion != null && firstOrderPromotion.isAvailable()) {
            if (firstOrderPromotion.getSelectedOrder() != null) {
                openOptionsAndLogCheckout(calculateResponse);
            } else {
                UiMessages.showDialog(null, getString(R.string.cat_first_order_selection_error));
            }
        } else {
            openOptionsAndLogCheckout(calculateResponse);
        }
    }

    /**
     * Starts the options screen and logs a checkout start to Answers, using the server's paid
     * amount, the ISO currency code TRY and the current item count.
     */
    private void openOptionsAndLogCheckout(OrderCalculateResponse calculateResponse) {
        startActivityTop(ShoppingCartOptionsActivity.class);
        Answers.getInstance().logStartCheckout(new StartCheckoutEvent()
                .putTotalPrice(BigDecimal.valueOf(calculateResponse.getData().getPaid()))
                .putCurrency(Currency.getInstance("TRY"))
                .putItemCount(ShoppingCart.getInstance().getItemCount()));
    }

    @OnClick({R.id.llNearByShake, R.id.llNearByRepeatLastOrder})
    public void onClick3(View view) {
        switch (view.getId()) {
            case R.id.llNearByShake:
                onClick2();
                break;
            // Asks for previous orders only when logged in; the reply is handled in the
            // scanPreviousOrders2 branch of onResponseReceived.
            case R.id.llNearByRepeatLastOrder:
                if (AppSession.getInstance().isLoggedIn()) {
                    ScanPreviousOrdersRequest scanPreviousOrdersRequest = new ScanPreviousOrdersRequest();
                    ApiRequest request = new ApiRequest(scanPreviousOrdersRequest, this);
                    ApiClient.getInstance().execute(request);
                } else {
                    startActivityTop(AuthenticationTypeActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btnShoppingCartMainShakeSelect)
    public void onClick2() {
        // A fix is reused when it exists and is less than 5 * 60 * 1000 = 300000 ms old. The
        // location fields are static, so a fix taken on an earlier instance of this screen also
        // counts.
        if (System.currentTimeMillis() - lastLocationTime < 5 * 60 * 1000 && lastLocation != null) {
            showShakeDialog();
        } else {
            requestLocationPermission();
        }
    }

    private void requestLocationPermission() {
        // The request code 3 must match the case in onRequestPermissionsResult, which is the only
        // place that starts location updates.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                3);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3: {
                // An empty grantResults array counts as a denial. Only the first entry is checked
                // because just one permission is requested.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationUpdates();
                } else {
                    AlertDialog.Builder builder

                            = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.permission_request);
                    builder.setMessage(R.string.permission_location_info);


                    // Set the action buttons
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id

                        ) {
                            requestLocationPermission();
                        }
                    });

                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });

                    builder.setNeutralButton(R.string.settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent =
                                    new Intent(Settings
                                            .ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });


                    // The dialog cannot be dismissed by tapping outside, so the user has to pick
                    // one of the three buttons.
                    builder.setCancelable(false);

                    // show the alert dialog
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            builder.create().show();
                        }
                    });
                }
                break;
            }
        }
    }

    private LocationManager gpsLocationManager;
    private LocationManager networkLocationManager;
    private LocationUpdateListener locationListener;

    private ProgressDialog locationProgressDialog;

    /**
     * Static, so the last fix and its time outlive this activity and are shared by every instance;
     * onClick2 compares them against the 300000 ms limit.
     */
    private static long lastLocationTime;
    private static Location lastLocation;

    private void startLocationUpdates() {
        // Both fields hold the location system service, looked up twice. They are kept apart only
        // to name which provider each call is about.
        gpsLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        networkLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationUpdateListener();

        // When both GPS and network providers are off, a dialog offers the location settings. Its
        // cancel button removes the listener from both managers and closes this activity.
        if (!gpsLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                !networkLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.pleaseOpenHighAccuracyGPS);

            // Set the action buttons
            builder.setPositiveButton(R.string.goToSettings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                }
            });

            builder.setNegativeButton(R.string.cancel,

                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id

                        ) {
                            gpsLocationManager.removeUpdates(locationListener);
                            networkLocationManager.removeUpdates(locationListener);

                            dialog.dismiss();
                            finish();
                        }
                    });

            builder.setCancelable(false);
            AlertDialog dialog = builder.create();

            // show the alert dialog
            dialog.show();
        } else {
            // Both providers feed the same listener, with at least 5000 ms and 10 metres between
            // updates. The first fix from either one ends the updates, so whichever answers first
            // wins.
            networkLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5 * 1000, 10, locationListener);
            gpsLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5 * 1000, 10, locationListener);

            locationProgressDialog = new ProgressDialog(getActivity());
            locationProgressDialog.setMessage("Konumunuz aliniyor...");
            // The progress dialog cannot be cancelled by the user. It closes only when a fix
            // arrives or the activity is destroyed.
            locationProgressDialog.setCancelable(false);
            locationProgressDialog.show();
        }
    }

    private void showShakeDialog() {
        ShakeDialog shakeDialog = new ShakeDialog(getActivity());
        shakeDialog.show();
    }

    @OnClick(R.id.ivShoppingCartMainPosetInfo)
    public void onClick4(View view) {
        switch (view.getId()) {
            case R.id.ivShoppingCartMainPosetInfo:
                UiMessages.showDialog("", getString(R.string.poset_info_text));
                break;
        }
    }

    private void subscribeCartTotal() {
        if (totalSubscription == null || totalSubscription.isUnsubscribed()) {
            totalSubscription = EventBus.getInstance().getSubject().subscribe(cartTotalAction);
        }
    }

    private void subscribeCartCount() {
        if (cartCountSubscription == null || cartCountSubscription.isUnsubscribed()) {
            cartCountSubscription = EventBus.getInstance().getSubject().subscribe(cartCountAction);
        }
    }

    /**
     * Copies address, payment and product packages from the cart's basket request into a calculate
     * request. With a listener given, the server validates the basket, no progress is shown and
     * the reply goes to that listener. Without one, no validation is asked for, progress is shown
     * and the reply goes to this activity.
     */
    public void calculateCart(ResponseListener responseListener) {
        ShoppingCart.getInstance().setAddress(null);
        OrderCreateRequest createRequest = ShoppingCart.getInstance().buildBasketRequest();

        CalculateOrderRequest calculateOrderRequest = new CalculateOrderRequest();
        calculateOrderRequest.setAddressId(createRequest.getAddressId());
        calculateOrderRequest.setPayment(createRequest.getPayment());
        calculateOrderRequest.setProductPackages(createRequest.getProductPackages());
        calculateOrderRequest.setDoValidationCheck(responseListener != null);

        // The tag is the current time in milliseconds and replaces requestId on every call,
        // including calls with a custom listener. A reply from an earlier plain calculation
        // therefore no longer matches and leaves the screen alone.
        requestId = String.valueOf(System.currentTimeMillis());
        ApiRequest apiRequest = new ApiRequest(calculateOrderRequest, responseListener != null ? responseListener : this);
        apiRequest.setShowProgress(responseListener == null);
        apiRequest.setTag(requestId);
        Logger.logError("rq: " + requestId);
        ApiClient.getInstance().execute(apiRequest);


    }

    /**
     * Tag of the newest calculate request, compared with the tag echoed back in the calculate
     * reply.
     */
    String requestId;

    @Override
    protected void onPause() {
        // Unsubscribing here stops cart events from touching this screen's views while it is
        // paused; onResume subscribes again.
        cartCountSubscription.unsubscribe();
        totalSubscription.unsubscribe();

        // Reports the verification outcome once per pause to Answers, the app's EventTracker and
        // Adjust, all with the same three flags. For example, otpState 3 sends OTP_FAIL "true" and
        // OTP_SUCCESS "false". The state is then reset so the next pause reports nothing.
        if (otpState != 0) {
            CustomEvent otpEvent = new CustomEvent("OTP")
                    .putCustomAttribute("OTP_STARTED", "true")
                    .putCustomAttribute("OTP_SUCCESS", String.valueOf(otpState == 2))
                    .putCustomAttribute("OTP_FAIL", String.valueOf(otpState == 3));

            Logger.logError(otpEvent);
            Answers.getInstance().logCustom(otpEvent);

            HashMap<String, Object> params = new HashMap<>();
            params.put("OTP_STARTED", "true");
            params.put("OTP_FAIL", String.valueOf(otpState == 3));
            params.put("OTP_SUCCESS", String.valueOf(otpState == 2));

            EventTracker.trackEvent("OTP", params);

            AdjustEvent adjustEvent = new AdjustEvent("qs7x0o");
            adjustEvent.addPartnerParameter("OTP_STARTED", "true");
            adjustEvent.addPartnerParameter("OTP_FAIL", String.valueOf(otpState == 3));
            adjustEvent.addPartnerParameter("OTP_SUCCESS", String.valueOf(otpState == 2));

            Adjust.trackEvent(adjustEvent);
            otpState = 0;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // locationListener is created only in startLocationUpdates together with both managers, so
        // this check also guards the two manager references.
        if (locationListener != null) {
            gpsLocationManager.removeUpdates(locationListener);
            networkLocationManager.removeUpdates(locationListener);
        }
        // A dialog still showing when the activity is destroyed would outlive its window, so it is
        // dismissed first.
        if (locationProgressDialog != null && locationProgressDialog.isShowing()) {
            locationProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResponseReceived(String url, BaseResponse2 response, boolean isSuccess) {
        if (url.equalsIgnoreCase("customer/order/scanPreviousOrders2")) {
            if (isSuccess) {
                ScanPreviousOrdersResponse scanPreviousOrdersResponse = (ScanPreviousOrdersResponse) response;

                // Only the first entry of the returned list is looked at. If it is repeatable, the
                // cart is emptied, refilled from that order and the cart screen restarted.
                // Otherwise a toast says it cannot be repeated, and an empty list gives a
                // no-previous-order toast.
                if (scanPreviousOrdersResponse.getData().size() > 0) {
                    if (scanPreviousOrdersResponse.getData().get(0).isRepeatable()) {
                        ShoppingCart.getInstance().clear();
                        PreviousOrderReorderer.forOrder(scanPreviousOrdersResponse.getData().get(0)).reorder();

                        UiMessages.showShortToast(getString(R.string.products_added_to_cart));
                        // Goes through the session's current activity, not this one, to open the
                        // cart screen.
                        AppSession.getInstance().getCurrentActivity().startActivityTop(ShoppingCartMainActivity.class);
                    } else {
                        UiMessages.showLongToast(getString(R.string.yourLastOrderIsNotRepeatable));
                    }
                } else {
                    UiMessages.showLongToast(getString(R.string.thereIsntPreviousOrder));
                }
            }
        } else if (url.equalsIgnoreCase("customer/profile/get-1.0")) {
            if (isSuccess) {
                GetProfileResponse getProfileResponse = (GetProfileResponse) response;
                // The fetched profile is stored in the session before the verification code is
                // requested; the start-verify reply continues the flow below.
                AppSession.getInstance().setUserProfile(getProfileResponse.getData());

                StartVerifyPhoneRequest startVerifyPhoneRequest = new StartVerifyPhoneRequest();
                ApiRequest apiRequest = new ApiRequest(startVerifyPhoneRequest, this);
                ApiClient.getInstance().execute(apiRequest);
            } else {
                response.showMessageWithListener(null);
            }
        } else if (url.equalsIgnoreCase("customer/order/calculate-1.0")) {
            if (isSuccess) {
                calculation = (OrderCalculateResponse) response;
                Logger.logError("rs: " + calculation.getRequestTag());
                // Only the response to the latest calculation request updates the screen
                if (!calculation.getRequestTag().equalsIgnoreCase(requestId))
                    return;

                tvShoppingCartMainOldPrice.setText(CommonUtils.formatPrice(calculation.getData().getTotal()));
                tvShoppingCartMainTotalPrice.setText(CommonUtils.formatPrice(calculation.getData().getPaid()));

                // The crossed-out total shown before the discount appears only when the discount
                // is at least 1. Smaller amounts, including 0, hide it.
                if (calculation.getData().getDiscount() < 1) {
                    tvShoppingCartMainOldPrice.setVisibility(View.GONE);
                } else {
                    tvShoppingCartMainOldPrice.setVisibility(View.VISIBLE);
                }

                if (calculation.getData().getDiscountDisplay() != null) {
                    if (System.currentTimeMillis() - lastWinningInfoTime > 4000) {
                        UiMessages.showShortToast("\"" + calculation.getData().getDiscountDisplay() +
                                "\n " + getString(R.string.shoppingcart_campaing_winning_info));

                        lastWinningInfoTime = System.currentTimeMillis();
                    }
                }

                String idsCombined = "";
                String namesCombined = "";
                String quantitiesCombined = "";
                String categoryIdsCombined = "";
                String restaurantIdsCombined = "";
                String itemPricesCombined = "";
                String restaurantNamesCombined = "";
                boolean mixedBasket = false;
                boolean hasShakeItem = false;
                // The loop below and the trailing-comma trimming need at least one item; an empty
                // cart stops here after the totals are drawn.
                if (ShoppingCart.getInstance().getItemCount() == 0)
                    return;
                String firstSellerId = ShoppingCart.getInstance().getItems().get(0).getItem().getBrandId();

                for (int i = 0; i < ShoppingCart.getInstance().getItems().size(); i++) {
                    SCartModel cartItem = ShoppingCart.getInstance().getItems().get(i);
                    namesCombined += cartItem.getItem().getName() + ",";
                    idsCombined += cartItem.getItem().getId() + ",";
                    categoryIdsCombined += cartItem.getItem().getProductGroupId() + ",";
                    itemPricesCombined += cartItem.getPriceWithOptions() + ",";
                    quantitiesCombined += cartItem.getQuantityToBuy() + ",";
                    restaurantNamesCombined += AppSession.getInstance().findBrandName(cartItem.getItem().getBrandId()) + ",";
                    restaurantIdsCombined += cartItem.getItem().getBrandId() + ",";

                    // The basket counts as mixed as soon as any item's brand id differs from the
                    // first item's, compared without regard to case.
                    if (!cartItem.getItem().getBrandId().equalsIgnoreCase(firstSellerId)) {
                        mixedBasket = true;
                    }
                    if (cartItem.isShake()) {
                        hasShakeItem = true;
                    }
                }

                firstOrderPromotion = calculation.getData().getFirstOrder();
                AppSession.getInstance().setFirstOrder(firstOrderPromotion);

                if (firstOrderPromotion != null) {
                    if (firstOrderPromotion.isAvailable()) {
                        // The radio buttons are rebuilt on every accepted reply. Each checked
                        // button stores its product id in the promotion object, and startCheckout
                        // reads that id back.
                        rgFirstOrderPromotion.removeAllViews();
                        for (final Product product : firstOrderPromotion.getProducts()) {
                            RadioButton rbProduct = new RadioButton(getActivity());
                            rbProduct.setText(product.getName());
                            rbProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        firstOrderPromotion.setSelectedOrder(product.getId());
                                    }
                                }
                            });


                            rgFirstOrderPromotion.addView(rbProduct);
                        }

                        rgFirstOrderPromotion.setVisibility(View.VISIBLE);
                    } else {
                        // An unavailable promotion shows its display text as a toast and hides the
                        // choice.
                        UiMessages.showShortToast(firstOrderPromotion.getDisplay());
                        rgFirstOrderPromotion.setVisibility(View.GONE);
                    }
                } else {
                    rgFirstOrderPromotion.setVisibility(View.GONE);
                }



                // Each list was built with a comma after every entry, so dropping the last
                // character leaves a clean list. For example, items with ids 11 and 12 give
                // "11,12," and then "11,12". It cannot fail here because the cart had at least one
                // item.
                idsCombined = idsCombined.substring(0, idsCombined.length() - 1);
                categoryIdsCombined = categoryIdsCombined.substring(0, categoryIdsCombined.length() - 1);
                restaurantIdsCombined = restaurantIdsCombined.substring(0, restaurantIdsCombined.length() - 1);
                namesCombined = namesCombined.substring(0, namesCombined.length() - 1);
                itemPricesCombined = itemPricesCombined.substring(0, itemPricesCombined.length() - 1);
                restaurantNamesCombined = restaurantNamesCombined.substring(0, restaurantNamesCombined.length() - 1);
                quantitiesCombined = quantitiesCombined.substring(0, quantitiesCombined.length() - 1);


                AdjustEvent adjustEvent = new AdjustEvent("598gwd");
                adjustEvent.addPartnerParameter("Item Name", namesCombined);
                adjustEvent.addPartnerParameter("Item Id", idsCombined);
                adjustEvent.addPartnerParameter("Item Quantity", quantitiesCombined);
                adjustEvent.addPartnerParameter("Item Price", itemPricesCombined);

                adjustEvent.addPartnerParameter("Restaurant Id", restaurantIdsCombined);
                adjustEvent.addPartnerParameter("Restaurant Name", restaurantNamesCombined);

                adjustEvent.addPartnerParameter("Item Category Id", categoryIdsCombined);

                adjustEvent.addPartnerParameter("Mixed Basket", String.valueOf(mixedBasket));
                adjustEvent.addPartnerParameter("Salla Secelim", String.valueOf(hasShakeItem));

                adjustEvent.addPartnerParameter("Discount", CommonUtils.formatDecimal(calculation.getData().getDiscount()));
                adjustEvent.addPartnerParameter("Discount Name", calculation.getData().getDiscountDisplay());
                adjustEvent.addPartnerParameter("Basket Value", CommonUtils.formatDecimal(calculation.getData().getPaid()));

                Adjust.trackEvent(adjustEvent);
            } else {
                // A "product-unavailable" error empties the cart and restarts this screen. Other
                // calculate errors are ignored here.
                if (response.getCode().equalsIgnoreCase("product-unavailable")) {
                    ShoppingCart.getInstance().clear();
                    startActivityTop(ShoppingCartMainActivity.class);
                }
            }
        } else if (url.equalsIgnoreCase("customer/start-verify-phone")) {
            if (isSuccess) {
                // Marks verification as started so onPause reports it. Each code typed into the
                // dialog is sent as a complete-verify request that comes back to this method.
                otpState = 1;
                new VerifyPhoneDialog(getActivity(), new VerifyPhoneDialog.OtpListener() {
                    @Override
                    public void onOtpEntered(String otp) {
                        VerifyPhoneCompleteRequest completeRequest = new VerifyPhoneCompleteRequest(otp);
                        ApiRequest apiRequest = new ApiRequest(completeRequest, ShoppingCartMainActivity.this);
                        ApiClient.getInstance().execute(apiRequest);
                    }
                }).show();
            } else {
                // A phone that the server reports as already verified skips the dialog and goes
                // straight to checkout.
                if (response.getCode().equalsIgnoreCase("phone-already-verified")) {
                    checkoutWithPrompt();
                } else {
                    response.showMessageWithListener(null);
                }
            }
        } else if (url.equalsIgnoreCase("customer/complete-verify-phone")) {
            if (isSuccess) {
                // Success (2) or failure (3) is kept for the onPause report. A failed code leaves
                // the user on this screen with the error message.
                otpState = 2;
                checkoutWithPrompt();
            } else {
                otpState = 3;
                response.showMessageWithListener(null);
            }
        }
    }

    @Override
    public void onNetworkErrorReceived(String url, String description) {

    }

    @Override
    public void onParseErrorReceived(String url, String description) {

    }

    private class LocationUpdateListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // Stores the fix both in the static fields read by onClick2 and in the session, then
            // stops both providers so that only one fix is taken per request.
            lastLocation = location;
            Logger.logVerbose("TAG", "Longitude: " + lastLocation.getLongitude());
            Logger.logVerbose("TAG", "Latitude: " + lastLocation.getLatitude());
            Logger.logVerbose("TAG", "Provider: " + lastLocation.getProvider());

            AppSession.getInstance().setLocation(lastLocation);
            lastLocationTime = System.currentTimeMillis();

            gpsLocationManager.removeUpdates(locationListener);
            networkLocationManager.removeUpdates(locationListener);

            // The shake dialog opens only while the progress dialog is still showing, meaning the
            // fix answers a request the user is waiting on.
            if (locationProgressDialog.isShowing()) {
                showShakeDialog();
            }

            // Dismiss can throw when the window has already gone, so the exception is logged
            // instead of stopping the listener.
            try {
                locationProgressDialog.dismiss();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            Logger.logError("onStatusChanged - " + s);
        }

        @Override
        public void onProviderEnabled(String s) {
            Logger.logError("onProviderEnabled - " + s);
        }

        @Override
        public void onProviderDisabled(String s) {
            Logger.logError("onProviderDisabled - " + s);
        }
    }
}
