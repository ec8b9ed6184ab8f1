/*
 * Builds the home screen that starts restaurant search. onCreate fires four independent requests
 * through the ApiClient singleton. The first response is only logged. The second fills the
 * auto-scrolling campaign pager. The third and fourth store brands and payment types in AppSession
 * for other screens. The buttons lead to a location search (behind a fine-location permission), a
 * saved-address search, a name search or the order list. The location and address pickers are
 * started for a result, and onActivityResult turns what they return into a RestaurantListActivity
 * launch. The auto-scroll Handler and Runnable exist only after the banner response arrives, and
 * onDestroy stops them.
 */
package tr.com.belroria.ui2.home.backup;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Collections;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.HomeViewRequest;
import tr.com.belroria.api.request.QueryForHomePageRequest;
import tr.com.belroria.api.request.ScanBrandsRequest;
import tr.com.belroria.api.request.ScanPaymentTypesRequest;
import tr.com.belroria.response.QueryBannerResponse;
import tr.com.belroria.response.ScanBrandsResponse;
import tr.com.belroria.response.ScanPaymentTypesResponse;
import tr.com.belroria.remote.model.Address;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.home.backup.campaign.CampaignPagerAdapter;
import tr.com.belroria.ui2.location.LocationPickerMapsActivity;
import tr.com.belroria.ui2.myaccount.MyOrderListActivity;
import tr.com.belroria.ui2.order.RestaurantListActivity;
import tr.com.belroria.ui2.order.sort.BrandNameComparator;
import tr.com.belroria.ui2.search.SearchActivity;
import tr.com.belroria.ui2.shoppingcart.SCAddressListActivity;
import tr.com.belroria.widget.FYTextView;

public class HomeActivityBACKUP extends KDBaseActivity {

    @BindView(R.id.rlCampaignsRoot)
    RelativeLayout rlCampaignsRoot;
    @BindView(R.id.btnNearByMe)
    FYTextView btnNearByMe;
    @BindView(R.id.btnNearByAddress)
    FYTextView btnNearByAddress;
    @BindView(R.id.btnSearchByName)
    FYTextView btnSearchByName;
    @BindView(R.id.vpHomeCampaignPager)
    ViewPager vpHomeCampaignPager;
    @BindView(R.id.cpiHomeCampaignIndicator)
    CirclePageIndicator cpiHomeCampaignIndicator;

    /**
     * Both are created inside the banner callback, so they stay null until the first banner
     * response. onDestroy null-checks the handler for this reason.
     */
    private Handler autoScrollHandler;
    private Runnable autoScrollRunnable;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_ALLlk";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.findRestaurant);
        toolbar.setNavigationIcon(null);

        // The request carries the screen width in pixels. Its response is only logged, and both
        // error callbacks do nothing.
        HomeViewRequest homeViewRequest = new HomeViewRequest(getResources().getDisplayMetrics().widthPixels, null);
        final ApiRequest homeViewApiRequest = new ApiRequest(homeViewRequest, new ResponseListener() {
            @Override
            public void onResponseReceived(String requestTag, BaseResponse2 response, boolean isSuccess) {
                Logger.logError(response);
            }

            @Override
            public void onNetworkErrorReceived(String requestTag, String errorMessage) {

            }

            @Override
            public void onParseErrorReceived(String requestTag, String errorMessage) {

            }
        });
        ApiClient.getInstance().execute(homeViewApiRequest);

        // Banners are requested at a 2:1 ratio of the screen width, e.g. 1080 px wide gives width
        // 1080 and height 540.
        QueryForHomePageRequest bannerRequest = new QueryForHomePageRequest();
        bannerRequest.setWidth(getResources().getDisplayMetrics().widthPixels);
        bannerRequest.setHeight(getResources().getDisplayMetrics().widthPixels / 2);
        final ApiRequest bannerApiRequest = new ApiRequest(bannerRequest, new ResponseListener() {
            @Override
            public void onResponseReceived(String requestTag, BaseResponse2 response, boolean isSuccess) {
                // The response can arrive after the activity is gone. Building the adapter then
                // would touch views that onDestroy has already released.
                if (isActivityDestroyed) {
                    return;
                }
                QueryBannerResponse bannerResponse = (QueryBannerResponse) response;
                CampaignPagerAdapter campaignPagerAdapter = new CampaignPagerAdapter(HomeActivityBACKUP.this, bannerResponse.getData());
                vpHomeCampaignPager.setAdapter(campaignPagerAdapter);
                cpiHomeCampaignIndicator.setViewPager(vpHomeCampaignPager);
                // The offscreen limit equals the banner count, so every page stays created while
                // swiping. For example, 4 banners keep up to 4 pages alive on each side.
                vpHomeCampaignPager.setOffscreenPageLimit(bannerResponse.getData().size());

                // Campaign pager advances by itself every 5 seconds, wrapping to the first page
                autoScrollHandler = new Handler() {
                    @Override
                    public void handleMessage(Message inputMessage) {
                        // The handler only re-posts the runnable. The runnable then queues the
                        // next message itself, so the loop continues as long as messages keep
                        // being sent.
                        autoScrollHandler.post(autoScrollRunnable);
                    }
                };

                // With 3 pages, the current item moves 0→1→2→0. An adapter-less pager is skipped,
                // but the next tick is still scheduled.
                autoScrollRunnable = new Runnable() {
                    public void run() {
                        if (vpHomeCampaignPager.getAdapter() != null) {
                            if (vpHomeCampaignPager.getCurrentItem() == vpHomeCampaignPager.getAdapter().getCount() - 1) {
                                vpHomeCampaignPager.setCurrentItem(0, true);
                            } else {
                                vpHomeCampaignPager.setCurrentItem(vpHomeCampaignPager.getCurrentItem() + 1, true);
                            }
                        }
                        // Removing the pending message before sending keeps at most one tick
                        // queued, even if the settling listener below has also scheduled one.
                        autoScrollHandler.removeMessages(61253867);
                        autoScrollHandler.sendEmptyMessageDelayed(61253867, 5000);
                    }
                };
                // This first message starts the loop; without it the runnable never runs.
                autoScrollHandler.sendEmptyMessageDelayed(61253867, 5000);


                vpHomeCampaignPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // A drag cancels the queued tick so the pager does not jump during the
                        // user's swipe. Settling, after a drag or after the auto-scroll itself,
                        // restarts a full 5-second wait.
                        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                            autoScrollHandler.removeMessages(61253867);
                        } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                            autoScrollHandler.removeMessages(61253867);
                            autoScrollHandler.sendEmptyMessageDelayed(61253867, 5000);
                        }
                    }
                });

            }

            @Override
            public void onNetworkErrorReceived(String requestTag, String errorMessage) {

            }

            @Override
            public void onParseErrorReceived(String requestTag, String errorMessage) {

            }
        });
        // Banner, brand and payment-type requests are all marked cached, while the home view
        // request is not.
        bannerApiRequest.setCached(true);
        ApiClient.getInstance().execute(bannerApiRequest);

        ScanBrandsRequest brandsRequest = new ScanBrandsRequest();
        final ApiRequest brandsApiRequest = new ApiRequest(brandsRequest, new ResponseListener() {
            @Override
            public void onResponseReceived(String requestTag, BaseResponse2 response, boolean isSuccess) {
                // Failed brand responses leave the brands already stored in AppSession untouched.
                if (!isSuccess) {
                    return;
                }
                ScanBrandsResponse brandsResponse = (ScanBrandsResponse) response;
                // Brands are sorted by BrandNameComparator before being stored in the session as
                // brands.
                Collections.sort(brandsResponse.getData(), new BrandNameComparator());
                AppSession.getInstance().setBrands(brandsResponse.getData());
            }

            @Override
            public void onNetworkErrorReceived(String requestTag, String errorMessage) {

            }

            @Override
            public void onParseErrorReceived(String requestTag, String errorMessage) {

            }
        });
        brandsApiRequest.setCached(true);
        brandsApiRequest.setShowProgress(true);
        ApiClient.getInstance().execute(brandsApiRequest);

        ScanPaymentTypesRequest paymentTypesRequest = new ScanPaymentTypesRequest();
        final ApiRequest paymentTypesApiRequest = new ApiRequest(paymentTypesRequest, new ResponseListener() {
            @Override
            public void onResponseReceived(String requestTag, BaseResponse2 response, boolean isSuccess) {
                ScanPaymentTypesResponse paymentTypesResponse = (ScanPaymentTypesResponse) response;
                AppSession.getInstance().setPaymentTypes(paymentTypesResponse.getData());
            }

            @Override
            public void onNetworkErrorReceived(String requestTag, String errorMessage) {

            }

            @Override
            public void onParseErrorReceived(String requestTag, String errorMessage) {

            }
        });
        paymentTypesApiRequest.setCached(true);
        paymentTypesApiRequest.setShowProgress(true);
        ApiClient.getInstance().execute(paymentTypesApiRequest);
        // ViewPager takes this margin in pixels. It is set right away, while the adapter comes
        // later from the banner callback.
        vpHomeCampaignPager.setPageMargin(10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setSelectedTab(0);

        // The crash-reporting user is refreshed on every resume while logged in, so a login made
        // on another screen is picked up on return.
        if (AppSession.getInstance().isLoggedIn()) {
            updateCrashlyticsUser();
        }
    }

    private void updateCrashlyticsUser() {
        // Both the identifier and the email field are set to the profile email. A missing profile
        // skips all three calls.
        if (AppSession.getInstance().getUserProfile() != null) {
            Crashlytics.setUserIdentifier(AppSession.getInstance().getUserProfile().getEmail());
            Crashlytics.setUserEmail(AppSession.getInstance().getUserProfile().getEmail());
            Crashlytics.setUserName(AppSession.getInstance().getUserProfile().getFullName());
        }
    }

    private void openLocationPicker() {
        Intent intent = new Intent(HomeActivityBACKUP.this, LocationPickerMapsActivity.class);
        intent.putExtra("isOnlyLocation", true);
        // Request code 122 ties this launch to the first branch of onActivityResult, which reads
        // the "latlng" extra.
        startActivityForResult(intent, 122);
    }

    /**
     * Request code 3 is the only case onRequestPermissionsResult handles.
     */
    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(HomeActivityBACKUP.this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                3);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 3: {
                // An empty grantResults array is treated like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openLocationPicker();
                } else {
                    // On denial, the dialog offers to ask again, cancel, or open this app's system
                    // settings page. setCancelable(false) forces one of the three buttons.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivityBACKUP.this);
                    builder.setTitle(R.string.permission_request);
                    builder.setMessage(R.string.permission_location_info);
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            requestLocationPermission();
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setNeutralButton(R.string.settings, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent i = new Intent();
                            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Builds the "package:<this app's package>" URI that the app-details
                            // settings action expects.
                            i.setData(Uri.fromParts("package", HomeActivityBACKUP.this.getPackageName(), null));
                            startActivity(i);
                        }
                    });
                    builder.setCancelable(false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            builder.create().show();
                        }
                    });
                }
            }
        }
    }

    /**
     * The location button only asks for permission. The picker opens from
     * onRequestPermissionsResult once the permission is granted.
     */
    @OnClick({R.id.btnNearByMe, R.id.btnNearByAddress, R.id.btnSearchByName, R.id.btnRateLastOrder})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNearByMe:
                requestLocationPermission();
                break;
            case R.id.btnNearByAddress:
                // Request code 111 ties this launch to the address branch of onActivityResult.
                startActivityForResult(new Intent(this, SCAddressListActivity.class), 111);
                break;
            case R.id.btnSearchByName:
                startActivityTop(SearchActivity.class);
                break;
            case R.id.btnRateLastOrder:
                startActivityTop(MyOrderListActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 122) {
            if (resultCode == RESULT_OK) {
                // Only RESULT_OK results are read. The location branch forwards the LatLng, while
                // the address branch forwards just the address id, both to RestaurantListActivity.
                LatLng latLng = data.getParcelableExtra("latlng");
                Intent intent = new Intent(HomeActivityBACKUP.this, RestaurantListActivity.class);
                intent.putExtra("latlng", latLng);
                startActivity(intent);
            }
        } else if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                final Address address = (Address) data.getSerializableExtra("address");
                Intent intent = new Intent(HomeActivityBACKUP.this, RestaurantListActivity.class);
                intent.putExtra("addressId", address.getId());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the default handling, the device home screen is started in a new task and
        // System.exit(0) ends the process, so static state such as the AppSession data is dropped.
        super.onBackPressed();
        Logger.logError("Home - onBackPressed");
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
        System.exit(0);
    }

    @Override
    protected void onDestroy() {

        // The handler is null if no banner response ever arrived. Clearing the queued tick keeps
        // the runnable from touching the pager after destruction.
        if (autoScrollHandler != null) {
            autoScrollHandler.removeMessages(61253867);
        }
        vpHomeCampaignPager.setAdapter(null);
        super.onDestroy();
    }
}
