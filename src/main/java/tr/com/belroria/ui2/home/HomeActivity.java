/*
 * Builds the home screen. On creation it requests the home-view content and turns each content
 * block into either a banner pager or a widget appended to a vertical list, while brands and
 * payment types are loaded into AppSession in parallel. The banner pager advances itself: a
 * Handler message posts campaignRunnable, which moves one page and schedules the next message 5000
 * ms later; a user drag pauses the cycle and onDestroy ends it. The shake button needs a location
 * fix under five minutes old; otherwise it asks for fine-location permission and starts GPS and
 * network updates, and LocationUpdateListener keeps only the first fix, shares it through static
 * fields and AppSession, reports geo info to analytics and opens the shake dialog. The
 * ivHomeTekTus button loads the user's order templates and, for the first one, places an order,
 * opens its settings screen or deletes it.
 */
package tr.com.belroria.ui2.home;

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
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.crashlytics.android.Crashlytics;
import com.pelteno.insider.Insider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.order.OrderTemplateSettings;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.DeleteOrderTemplateRequest;
import tr.com.belroria.api.request.GetGeoInfoRequest;
import tr.com.belroria.api.request.HomeViewRequest;
import tr.com.belroria.api.request.OrderCreateRequest;
import tr.com.belroria.api.request.ScanBrandsRequest;
import tr.com.belroria.api.request.ScanOrderTemplatesRequest;
import tr.com.belroria.api.request.ScanPaymentTypesRequest;
import tr.com.belroria.order.model.OrderItemDetail;
import tr.com.belroria.response.GetGeoInfoResponse;
import tr.com.belroria.response.HomeViewResponse;
import tr.com.belroria.response.OrderCreateResponse;
import tr.com.belroria.response.ScanBrandsResponse;
import tr.com.belroria.response.ScanOrderTemplateResponse;
import tr.com.belroria.response.ScanPaymentTypesResponse;
import tr.com.belroria.remote.model.HomeContent;
import tr.com.belroria.remote.model.OrderTemplateModel;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.home.widget.BrandWidget;
import tr.com.belroria.ui2.home.widget.PreviousOrderWidget;
import tr.com.belroria.ui2.home.widget.ProductWidget;
import tr.com.belroria.ui2.home.widget.adapter.CampaignPagerAdapter;
import tr.com.belroria.ui2.myaccount.MyProfileHomeActivity;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.order.sort.BrandNameComparator;
import tr.com.belroria.ui2.ordertemplate.OrderTemplateHomeActivity;
import tr.com.belroria.ui2.ordertemplate.OrderTemplateSettingsActivity;
import tr.com.belroria.ui2.product.util.ModifierUtils;
import tr.com.belroria.ui2.shake.dialog.ShakeDialog;
import tr.com.belroria.ui2.shoppingcart.PaymentSuccessActivity;
import tr.com.belroria.ui2.shoppingcart.model.SCartModel;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.UiMessages;

/**
 * Lifecycle split: onCreate sends all startup requests and wires the click handlers, onResume
 * reselects tab 0 and refreshes the crash-report user, and onDestroy stops the banner cycle,
 * removes location updates and dismisses the progress dialog.
 */
public class HomeActivity extends KDBaseActivity {

    /**
     * The `what` code of the banner auto-advance message. Every send and removeMessages call in
     * this class uses it, so clearing it cancels only the pending banner step.
     */
    private static final int MSG_CAMPAIGN_CHANGE = 61253867;
    /**
     * Static, so the last fix outlives this activity instance. The shake button reads it together
     * with lastLocationTime to decide whether a new fix is needed.
     */
    private static Location lastLocation;
    /**
     * Wall-clock milliseconds when lastLocation was stored. It stays 0 until the first fix, which
     * makes the five-minute freshness check fail until then.
     */
    private static long lastLocationTime;
    /**
     * Created only when the home view returns a non-empty banner list, and null otherwise.
     * onDestroy sets it back to null, and every callback checks it before scheduling, so the cycle
     * stops there.
     */
    private Handler campaignHandler;
    /**
     * Moves the pager one page and reschedules itself. The handler posts it on each
     * MSG_CAMPAIGN_CHANGE message.
     */
    private Runnable campaignRunnable;



    /**
     * Non-cancelable dialog shown while waiting for the first location fix. The listener checks
     * whether it is still showing to decide if the geo request and shake dialog should run.
     */
    private ProgressDialog progressDialog;
    /**
     * Both managers come from LOCATION_SERVICE in startLocationUpdates. This one registers the GPS
     * provider, the next one the network provider.
     */
    private LocationManager gpsLocationManager;
    private LocationManager networkLocationManager;
    /**
     * Set only in startLocationUpdates, after both managers are assigned. A non-null value
     * therefore means both managers exist, which onDestroy relies on before calling removeUpdates.
     */
    private LocationUpdateListener locationListener;

    /**
     * Banner container. Its height is recomputed from the first banner's aspect ratio when banners
     * arrive.
     */
    @BindView(R.id.rlCampaignsRoot)
    RelativeLayout rlCampaignsRoot;

    @BindView(R.id.vpHomeCampaignPager)
    ViewPager vpHomeCampaignPager;

    /**
     * Recent-order, product and brand widgets are appended here in the order the home-view
     * response lists them.
     */
    @BindView(R.id.llHomeAllWidgets)
    LinearLayout llHomeAllWidgets;

    /**
     * Shake entry point. Its click either opens the dialog at once or starts the permission and
     * location flow.
     */
    @BindView(R.id.ivHomeShakeSelect)
    ImageView ivHomeShakeSelect;

    /**
     * Entry point for the order-template flow wired at the end of onCreate.
     */
    @BindView(R.id.ivHomeTekTus)
    ImageView ivHomeTekTus;

    /**
     * Sends three independent requests: home view, brands and payment types. Their responses can
     * arrive in any order, and each writes a different target: views, session brands or session
     * payment types.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar shows the logo as its navigation icon, and the null listener removes any
        // click action from it.
        toolbar.setTitle(null);
        toolbar.setNavigationIcon(R.drawable.logo_landscape);
        toolbar.setNavigationOnClickListener(null);
        // Adds 10 dp of left padding, converted to pixels for this screen density.
        toolbar.setPadding(CommonUtils.dpToPx(getActivity(), 10f), 0, 0, 0);

        // Asks the server for images 90% of the screen width; for example, a 1080 px wide screen
        // sends 972.
        final int width = (int) ((getResources().getDisplayMetrics().widthPixels) * 0.9);
        HomeViewRequest request = new HomeViewRequest(width, null);

        // Coordinates are attached only when a location is already in the session, for example
        // from an earlier shake fix; otherwise the request goes without them.
        if (AppSession.getInstance().getLocation() != null) {
            request.setLatitude(AppSession.getInstance().getLocation().getLatitude());
            request.setLongitude(AppSession.getInstance().getLocation().getLongitude());
        }

        ApiRequest homeViewApiRequest = new ApiRequest(request, new ResponseListener() {
            @Override
            public void onResponseReceived(String tag, BaseResponse2 response, boolean isSuccess) {
                Logger.logResponse(response);
                // A failed home-view response leaves the screen empty. Network and parse errors
                // are ignored below as well, and so is a response after the screen was destroyed.
                if (isSuccess && !isActivityDestroyed) {
                    HomeViewResponse responseHome = (HomeViewResponse) response;
                    // Walks the blocks in response order. Types are matched ignoring case, unknown
                    // types are skipped, and a block whose list is null or empty adds nothing to
                    // the screen.
                    for (HomeContent content : responseHome.getData().getContent()) {
                        if (content.getType().equalsIgnoreCase("banners")) {
                            if (content.getBanners() != null && content.getBanners().size() > 0) {
                                CampaignPagerAdapter pagerAdapter = new CampaignPagerAdapter(HomeActivity.this, content.getBanners());
                                vpHomeCampaignPager.setAdapter(pagerAdapter);
                                // The offscreen limit equals the banner count, so every page stays
                                // created; with 4 banners all 4 remain alive and swiping never
                                // rebuilds one.
                                vpHomeCampaignPager.setOffscreenPageLimit(content.getBanners().size());
                                // The no-argument Handler binds to the looper of the thread
                                // running this callback. A message does no paging itself; it only
                                // posts campaignRunnable, and the null check makes messages
                                // delivered after onDestroy do nothing.
                                campaignHandler = new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        if (campaignHandler != null) {
                                            campaignHandler.post(campaignRunnable);
                                        }
                                    }
                                };

                                // Advances to the next banner, wrapping to the first, and schedules the next step
                                campaignRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (vpHomeCampaignPager.getAdapter() != null) {
                                            // Wraps around: with 3 banners, index 2 goes back to
                                            // 0, while index 0 or 1 moves forward by one with a
                                            // smooth scroll.
                                            if (vpHomeCampaignPager.getCurrentItem() == vpHomeCampaignPager.getAdapter().getCount() - 1) {
                                                vpHomeCampaignPager.setCurrentItem(0, true);
                                            } else {
                                                vpHomeCampaignPager.setCurrentItem(vpHomeCampaignPager.getCurrentItem() + 1, true);
                                            }
                                        }

                                        // Removing before sending keeps at most one pending
                                        // advance message. The null check ends the chain once
                                        // onDestroy has cleared the handler.
                                        if (campaignHandler != null) {
                                            campaignHandler.removeMessages(MSG_CAMPAIGN_CHANGE);
                                            campaignHandler.sendEmptyMessageDelayed(MSG_CAMPAIGN_CHANGE, 5000);
                                        }
                                    }
                                };

                                // The first automatic advance happens 5000 ms after the banners
                                // are shown.
                                campaignHandler.sendEmptyMessageDelayed(MSG_CAMPAIGN_CHANGE, 5000);

                                vpHomeCampaignPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {

                                    }

                                    // ViewPager also reports settling after the smooth
                                    // setCurrentItem in campaignRunnable, so each automatic step
                                    // passes through here too.
                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                        // 1: dragging, 2: settling
                                        if (state == 1) {
                                            campaignHandler.removeMessages(MSG_CAMPAIGN_CHANGE);
                                        } else if (state == 2) {
                                            campaignHandler.removeMessages(MSG_CAMPAIGN_CHANGE);
                                            campaignHandler.sendEmptyMessageDelayed(MSG_CAMPAIGN_CHANGE, 5000);
                                        }
                                    }
                                });

                                // The container spans the full screen width.
                                ViewGroup.LayoutParams params = rlCampaignsRoot.getLayoutParams();
                                params.width = getResources().getDisplayMetrics().widthPixels;
                                int deviceWidth = getResources().getDisplayMetrics().widthPixels;
                                // Keeps the first banner's aspect ratio at full width. A 1000x500
                                // banner on a 1080 px screen gives 500 * 1080 / 1000 = 540 px;
                                // multiplying before the integer division keeps the precision.
                                params.height = content.getBanners().get(0).getHeight() * deviceWidth / content.getBanners().get(0).getWidth();
                                rlCampaignsRoot.setLayoutParams(params);
                            }
                        } else if (content.getType().equalsIgnoreCase("my-recent-orders")) {
                            if (content.getMyRecentOrders() != null && content.getMyRecentOrders().size() > 0) {
                                // The recent-orders widget gets the block's title and its order
                                // list.
                                PreviousOrderWidget previousOrderWidget = new PreviousOrderWidget(getActivity(), content.getTitle(), content.getMyRecentOrders());
                                llHomeAllWidgets.addView(previousOrderWidget);
                            }
                        } else if (content.getType().equalsIgnoreCase("products")) {
                            if (content.getProducts() != null && content.getProducts().size() > 0) {
                                // Unlike the other widgets, the product widget receives the whole
                                // content block rather than only its list.
                                ProductWidget productWidget = new ProductWidget(getActivity(), content.getTitle(), content);
                                llHomeAllWidgets.addView(productWidget);
                            }
                        } else if (content.getType().equalsIgnoreCase("brands")) {
                            if (content.getBrands() != null && content.getBrands().size() > 0) {
                                // The brands widget shows this block's brand list. It is separate
                                // from the session brand list loaded by the next request.
                                BrandWidget brandWidget = new BrandWidget(getActivity(), content.getTitle(), content.getBrands());
                                llHomeAllWidgets.addView(brandWidget);
                            }
                        }
                    }
                }
            }

            @Override
            public void onNetworkErrorReceived(String tag, String description) {

            }

            @Override
            public void onParseErrorReceived(String tag, String message) {

            }
        });

        ApiClient.getInstance().execute(homeViewApiRequest);

        ScanBrandsRequest scanBrandsRequest = new ScanBrandsRequest();
        ApiRequest scanBrandsApiRequest = new ApiRequest(scanBrandsRequest, new ResponseListener() {
            @Override
            public void onResponseReceived(String tag, BaseResponse2 response, boolean isSuccess) {
                // On failure, the brands already stored in AppSession are left unchanged.
                if (!isSuccess) {
                    return;
                }
                ScanBrandsResponse scanBrandsResponse = (ScanBrandsResponse) response;
                // Sorts the response list in place by brand name before it is stored in the
                // session through setBrands.
                Collections.sort(scanBrandsResponse.getData(), new BrandNameComparator());
                AppSession.getInstance().setBrands(scanBrandsResponse.getData());
            }

            @Override
            public void onNetworkErrorReceived(String tag, String description) {

            }

            @Override
            public void onParseErrorReceived(String tag, String message) {

            }
        });
        scanBrandsApiRequest.setCached(true);
        scanBrandsApiRequest.setShowProgress(true);
        ApiClient.getInstance().execute(scanBrandsApiRequest);

        ScanPaymentTypesRequest scanPaymentTypesRequest = new ScanPaymentTypesRequest();
        ApiRequest scanPaymentTypesApiRequest = new ApiRequest(scanPaymentTypesRequest, new ResponseListener() {
            @Override
            public void onResponseReceived(String tag, BaseResponse2 response, boolean isSuccess) {
                ScanPaymentTypesResponse scanPaymentTypesResponse = (ScanPaymentTypesResponse) response;
                // The payment type list is kept in AppSession for screens opened later.
                AppSession.getInstance().setPaymentTypes(scanPaymentTypesResponse.getData());
            }

            @Override
            public void onNetworkErrorReceived(String tag, String description) {

            }

            @Override
            public void onParseErrorReceived(String tag, String message) {

            }
        });
        scanPaymentTypesApiRequest.setCached(true);
        scanPaymentTypesApiRequest.setShowProgress(true);
        ApiClient.getInstance().execute(scanPaymentTypesApiRequest);

        // A fix under five minutes old (5 * 60 * 1000 = 300000 ms) is reused. A fix taken 4
        // minutes ago opens the dialog directly, while one taken 6 minutes ago, or none at all,
        // starts the permission request and a new fix.
        ivHomeShakeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastLocationTime < 5 * 60 * 1000 && lastLocation != null) {
                    showShakeDialog();
                } else {
                    requestLocationPermission();
                }
            }
        });

        ivHomeTekTus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to authentication. Only logged-in users trigger the
                // template scan.
                if (AppSession.getInstance().isLoggedIn()) {
                    ScanOrderTemplatesRequest scanOrderTemplatesRequest = new ScanOrderTemplatesRequest();
                    ApiRequest apiRequestOrderTemplate = new ApiRequest(scanOrderTemplatesRequest, new ResponseListener() {
                        @Override
                        public void onResponseReceived(String tag, BaseResponse2 response, boolean isSuccess) {
                            // Only a response carrying the template-scan tag is handled. Responses
                            // with any other tag are ignored, failures included.
                            if (tag.equalsIgnoreCase("customer/order-template/scan-1.0")) {
                                if (isSuccess) {
                                    final ScanOrderTemplateResponse scanOrderTemplateResponse = (ScanOrderTemplateResponse) response;
                                    // Null data does nothing. An empty list sends the user to the
                                    // template home screen to create one.
                                    if (scanOrderTemplateResponse.getData() != null) {
                                        if (scanOrderTemplateResponse.getData().size() > 0) {
                                            boolean isModifierChanged = false;

                                            // Only the first template in the list is considered,
                                            // here and in every dialog action below.
                                            OrderTemplateModel orderModel = scanOrderTemplateResponse.getData().get(0);

                                            // A template counts as changed when any package's
                                            // saved modifications count differs from its current
                                            // modifiers count, for example 2 saved against 3
                                            // current. The loop stops at the first mismatch.
                                            for (OrderItemDetail orderItemDetail : orderModel.getProductPackages()) {
                                                if (!(orderItemDetail.getModifications().size() == orderItemDetail.getModifiers().size())) {
                                                    isModifierChanged = true;
                                                    break;
                                                }
                                            }

                                            // A missing address or address id is treated the same
                                            // as changed modifiers, so both end in the delete
                                            // dialog.
                                            if(!isModifierChanged) {
                                                if (orderModel.getAddress() == null || orderModel.getAddressId() == null) {
                                                    isModifierChanged = true;
                                                }
                                            }

                                            if (!isModifierChanged) {

                                                // Two choices. Confirming creates the order straight
                                                // from the template id; the "no" button rebuilds the
                                                // template into editable settings and opens the
                                                // settings screen.
                                                UiMessages.showTwoButtonDialog("", getString(R.string.order_template_confirmation_dialog_message), getString(R.string.order_template_confirm_do_order), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        OrderCreateRequest orderCreateRequest = new OrderCreateRequest();
                                                        orderCreateRequest.setTemplateId(scanOrderTemplateResponse.getData().get(0).getId());
                                                        ApiRequest apiRequest = new ApiRequest(orderCreateRequest, new ResponseListener() {
                                                            @Override
                                                            public void onResponseReceived(String tag, BaseResponse2 response, boolean isSuccess) {
                                                                // Only the order-create response is handled. Network
                                                                // and parse errors are dropped silently.
                                                                if (tag.equalsIgnoreCase("customer/order/create-1.0")) {
                                                                    if (isSuccess) {
                                                                        final OrderCreateResponse orderCreateResponse = (OrderCreateResponse) response;
                                                                        // Hands the order response and the TYPE_TEK_TUS flag
                                                                        // to the success screen, then finishes this
                                                                        // activity.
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
                                                                        // The cast selects the listener overload of
                                                                        // showMessageWithListener for the null argument;
                                                                        // other errors only show the message.
                                                                        response.showMessageWithListener((DialogInterface.OnClickListener) null);
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onNetworkErrorReceived(String tag, String description) {

                                                            }

                                                            @Override
                                                            public void onParseErrorReceived(String tag, String message) {

                                                            }
                                                        });
                                                        ApiClient.getInstance().execute(apiRequest);

                                                    }
                                                }, getString(R.string.no), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Copies the first template into an
                                                        // OrderTemplateSettings so the settings screen can
                                                        // show and edit it.
                                                        OrderTemplateModel orderModel = scanOrderTemplateResponse.getData().get(0);

                                                        OrderTemplateSettings orderTemplateSettings = new OrderTemplateSettings();
                                                        orderTemplateSettings.setTemplateName(orderModel.getId());
                                                        orderTemplateSettings.setAddress(orderModel.getAddress());
                                                        orderTemplateSettings.setAddressId(orderModel.getAddressId());
                                                        orderTemplateSettings.setPaymentType(orderModel.getPaymentTypeId());

                                                        // The list is sized to the package count, giving one
                                                        // cart entry per template package.
                                                        ArrayList<SCartModel> sCartModels = new ArrayList<>(orderModel.getProductPackages().size());
                                                        for (OrderItemDetail orderItemDetail : orderModel.getProductPackages()) {
                                                            SCartModel sCartModel = new SCartModel();
                                                            sCartModel.setQuantityToBuy(orderItemDetail.getQuantity());
                                                            sCartModel.setItem(orderItemDetail.getProduct());
                                                            // Order matters: modifiers are reset first, then
                                                            // restored from the saved modifications, and only
                                                            // then priced from the product price. Without the
                                                            // reset, earlier selections would stay in the price
                                                            // and in the stored modifier list.
                                                            ModifierUtils.resetModifiers(orderItemDetail.getModifiers());
                                                            ModifierUtils.restoreModifiers(orderItemDetail.getModifications(), orderItemDetail.getModifiers());
                                                            sCartModel.setPriceWithOptions(ModifierUtils.calculateTotal(orderItemDetail.getProduct().getPrice(), orderItemDetail.getModifiers()));
                                                            sCartModel.setModifierList(orderItemDetail.getModifiers());
                                                            sCartModels.add(sCartModel);
                                                        }

                                                        orderTemplateSettings.setProductList(sCartModels);

                                                        // The settings travel through AppSession, not the
                                                        // intent, and must be stored before the settings
                                                        // activity starts.
                                                        AppSession.getInstance().setOrderSettings(orderTemplateSettings);
                                                        startActivityTop(OrderTemplateSettingsActivity.class);
                                                    }
                                                });
                                            } else {
                                                // Acknowledging deletes the first template. Only a
                                                // successful delete opens the template home screen;
                                                // a failed one leaves the user on Home.
                                                UiMessages.showDialog("", getString(R.string.template_order_modifier_changed_exception), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        DeleteOrderTemplateRequest deleteOrderTemplateRequest = new DeleteOrderTemplateRequest(scanOrderTemplateResponse.getData().get(0).getId());
                                                        ApiRequest apiRequestSilTeklif = new ApiRequest(deleteOrderTemplateRequest, new ResponseListener() {
                                                            @Override
                                                            public void onResponseReceived(String tag, BaseResponse2 response, boolean isSuccess) {
                                                                if (isSuccess) {
                                                                    startActivityTop(OrderTemplateHomeActivity.class);
                                                                }
                                                            }

                                                            @Override
                                                            public void onNetworkErrorReceived(String tag, String description) {

                                                            }

                                                            @Override
                                                            public void onParseErrorReceived(String tag, String message) {

                                                            }
                                                        });
                                                        ApiClient.getInstance().execute(apiRequestSilTeklif);
                                                    }
                                                }, false);
                                            }
                                        } else {
                                            startActivityTop(OrderTemplateHomeActivity.class);
                                        }
                                    }
                                } else {
                                    // A failed scan shows the server's message, and nothing else
                                    // happens.
                                    response.showMessage();
                                }
                            }
                        }

                        @Override
                        public void onNetworkErrorReceived(String tag, String description) {

                        }

                        @Override
                        public void onParseErrorReceived(String tag, String message) {

                        }
                    });
                    ApiClient.getInstance().execute(apiRequestOrderTemplate);
                } else {
                    startActivityTop(AuthenticationTypeActivity.class);
                }

            }
        });

    }

    /**
     * A new ShakeDialog is built for each call.
     */
    private void showShakeDialog() {
        final ShakeDialog dialog = new ShakeDialog(this);
        dialog.show();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_ALLlk";
    }

    /**
     * Runs on every return to Home. It reselects tab 0 and, for logged-in users, refreshes the
     * crash-report user in case the profile changed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setSelectedTab(0);

        if (AppSession.getInstance().isLoggedIn()) {
            setCrashlyticsUser();
        }

    }

    /**
     * The email is used both as the identifier and as the email. Nothing is set when no profile is
     * in the session, even if the user is logged in.
     */
    private void setCrashlyticsUser() {
        if (AppSession.getInstance().getUserProfile() != null) {
            Crashlytics.setUserIdentifier(AppSession.getInstance().getUserProfile().getEmail());
            Crashlytics.setUserEmail(AppSession.getInstance().getUserProfile().getEmail());
            Crashlytics.setUserName(AppSession.getInstance().getUserProfile().getFullName());
        }
    }

    /**
     * After the default back handling, the launcher home intent is sent with NEW_TASK, so leaving
     * Home shows the device home screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Logger.logError("Home - onBackPressed");
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);

    }

    /**
     * Stops the banner cycle, location updates and the progress dialog before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        // Clearing the pending message and nulling the field stops the cycle. A runnable already
        // posted still runs once but finds no handler and schedules nothing.
        if (campaignHandler != null) {
            campaignHandler.removeMessages(MSG_CAMPAIGN_CHANGE);
            campaignHandler = null;
        }
        // With no adapter, a runnable that is still posted skips its paging step.
        vpHomeCampaignPager.setAdapter(null);
        // Both providers were registered with this listener, so both must be removed; otherwise
        // the system keeps calling into the destroyed activity.
        if (locationListener != null) {
            gpsLocationManager.removeUpdates(locationListener);
            networkLocationManager.removeUpdates(locationListener);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void requestLocationPermission() {
        // Request code 3 is the value matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                3);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3:
                // An empty grantResults array, which Android returns when the request is
                // interrupted, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startLocationUpdates();

                } else {

                    // Shown on denial. OK asks again, Cancel closes the dialog, and Settings opens
                    // this app's details page; the dialog is not cancelable, so one of the three
                    // must be chosen.
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setTitle(R.string.permission_request);
                    alertDialogBuilder.setMessage(R.string.permission_location_info);
                    alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestLocationPermission();
                        }
                    });
                    alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialogBuilder.setNeutralButton(R.string.settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            Intent intent = new Intent();
                            intent.setAction(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Builds a package: URI from this app's package name, which the
                            // details-settings screen uses to pick the app.
                            Uri uri = Uri.fromParts("package",
                                    getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });

                    alertDialogBuilder.setCancelable(false);
                    // Showing goes through runOnUiThread, so it also works if this callback runs
                    // on another thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            alertDialogBuilder.create().show();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Must run only after fine location is granted, since it is called only from the granted
     * branch of onRequestPermissionsResult.
     */
    private void startLocationUpdates() {
        gpsLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        networkLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        locationListener = new LocationUpdateListener();

        // The settings prompt appears only when both providers are off. With at least one on,
        // updates are requested from both.
        if (!gpsLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !networkLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage(R.string.pleaseOpenHighAccuracyGPS);
            alertDialog.setPositiveButton(R.string.goToSettings, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
            alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No updates were requested on this branch; cancelling then finishes this
                    // activity.
                    gpsLocationManager.removeUpdates(locationListener);
                    networkLocationManager.removeUpdates(locationListener);
                    dialog.dismiss();

                    finish();
                }
            });
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else {
            // Minimum interval 5000 ms and minimum distance 10 m. The same listener serves both
            // providers, so whichever delivers a fix first ends the wait.
            networkLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000L, 10.0f, locationListener);
            gpsLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000L, 10.0f, locationListener);

            // Blocks the screen until the first fix arrives; the listener dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Konumunuz aliniyor...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Listener for both providers. It handles the first fix as a one-shot: it stores it, stops
     * updates and continues the shake flow.
     */
    private class LocationUpdateListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            // Written to the static field so a later click within five minutes can skip the
            // location request.
            lastLocation = location;
            Logger.logVerbose("TAG", "Longitude: " + lastLocation.getLongitude());
            Logger.logVerbose("TAG", "Latitude: " + lastLocation.getLatitude());
            Logger.logVerbose("TAG", "Provider: " + lastLocation.getProvider());

            // The session location is also what the next home-view request in onCreate sends as
            // latitude and longitude.
            AppSession.getInstance().setLocation(lastLocation);
            lastLocationTime = System.currentTimeMillis();

            // Removing both registrations right after the first fix makes the listener one-shot.
            gpsLocationManager.removeUpdates(locationListener);
            networkLocationManager.removeUpdates(locationListener);

            // The geo request and shake dialog run only while the progress dialog is still
            // showing. Otherwise only the stored location and time are updated.
            if (progressDialog.isShowing()) {
                GetGeoInfoRequest getGeoInfoRequest = new GetGeoInfoRequest(lastLocation.getLatitude(), lastLocation.getLongitude());
                ApiRequest apiRequest = new ApiRequest(getGeoInfoRequest, new ResponseListener() {
                    @Override
                    public void onResponseReceived(String tag, BaseResponse2 response, boolean isSuccess) {
                        if (isSuccess) {
                            GetGeoInfoResponse geoInfoResponse = (GetGeoInfoResponse) response;

                            // City and town go to Insider.Instance as user attributes.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("city", geoInfoResponse.getData().getCity());
                            map.put("town", geoInfoResponse.getData().getTown());
                            Insider.Instance.setUserAttributes(map);

                            // Any exception while building or sending the Adjust event is logged
                            // instead of propagating, so it can't break the response callback.
                            try {
                                AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
                                adjustEvent.addPartnerParameter("Detail", geoInfoResponse.getData().getDetail());
                                adjustEvent.addPartnerParameter("Temperature", geoInfoResponse.getData().getTemperature());
                                adjustEvent.addPartnerParameter("City", geoInfoResponse.getData().getCity());
                                adjustEvent.addPartnerParameter("County", geoInfoResponse.getData().getTown());
                                Adjust.trackEvent(adjustEvent);
                            } catch (Exception ex) {
                                Logger.logException(ex);
                            }
                        }
                    }

                    @Override
                    public void onNetworkErrorReceived(String tag, String description) {

                    }

                    @Override
                    public void onParseErrorReceived(String tag, String message) {

                    }
                });
                apiRequest.setShowProgress(true);
                ApiClient.getInstance().execute(apiRequest);

                //sallamaya başla
                showShakeDialog();
            }
            // The dismiss is wrapped so an exception from it is logged rather than thrown out of
            // the location callback.
            try {
                progressDialog.dismiss();
            } catch (Exception ex) {
                Logger.logException(ex);
            }
        }

        /**
         * The provider callbacks below only log at error level and change no state.
         */
        @Override
        public void onProviderDisabled(String provider) {
            Logger.logError("onProviderDisabled - " + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Logger.logError("onProviderEnabled - " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Logger.logError("onStatusChanged - " + provider);
        }
    }
}
