/*
 * Shows a list of restaurant brands for one of three sources: an address id passed in, a LatLng
 * passed in, or the device location or a saved address the user picks from the location button.
 * Every brand query goes through ApiClient with this activity as listener, and onResponseReceived
 * picks the branch by endpoint name, filters and sorts the brands in showRestaurants, then sends
 * an analytics event. The location path runs loadLocation, then requestLocationPermission, then
 * onRequestPermissionsResult, then startLocationUpdates, and GpsLocationListener takes the first
 * fix and queries brands near it. A fix and its time are kept in static fields shared by all
 * instances, and the chosen address is kept in Preferences, which onResume reads to reload by that
 * address.
 */
package tr.com.belroria.ui2.order;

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
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.gms.maps.model.LatLng;
import com.pelteno.insider.Insider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import tr.com.belroria.R;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.GetGeoInfoRequest;
import tr.com.belroria.api.request.QueryBrandsByAddressRequest;
import tr.com.belroria.api.request.QueryBrandsByGeoRequest;
import tr.com.belroria.api.request.ScanAddressesRequest;
import tr.com.belroria.response.GetGeoInfoResponse;
import tr.com.belroria.response.QueryBrandsByAddressResponse;
import tr.com.belroria.response.QueryBrandsByGeoResponse;
import tr.com.belroria.response.ScanAddressListResponse;
import tr.com.belroria.response.ScanBrandsResponse;
import tr.com.belroria.remote.model.Address;
import tr.com.belroria.remote.model.Brand2;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.util.Preferences;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.brand.v3.BrandDetailActivity_v3;
import tr.com.belroria.ui2.myaccount.address.CreateAddressWithMapActivity;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.order.adapter.BannerBrandListAdapter;
import tr.com.belroria.ui2.order.sort.BrandNameComparator;
import tr.com.belroria.widget.FYTextView;

/**
 * Implements ResponseListener so each ApiRequest built with this as its listener reports back to
 * onResponseReceived below.
 */
public class RestaurantListActivity extends KDBaseActivity implements ResponseListener {


    @BindView(R.id.btnNearByListLocation)
    Button btnNearByListLocation;

    @BindView(R.id.tvNearByResultCount)
    FYTextView tvNearByResultCount;

    @BindView(R.id.lvNearByList)
    ListView lvNearByList;

    /**
     * Both managers are set only in startLocationUpdates and both hold the same system location
     * service; until then they are null, which onDestroy checks before removing updates.
     */
    private LocationManager gpsLocationManager;
    private LocationManager networkLocationManager;
    /**
     * Static, so a fix and the time it arrived outlive this activity and are reused by a later
     * instance within five minutes; lastLocationTime starts at 0, so the first check always fails
     * the age test.
     */
    private static Location lastLocation;
    private static long lastLocationTime;
    /**
     * Created only when a provider is enabled; the location listener reads isShowing on it to
     * decide whether to load brands.
     */
    private ProgressDialog progressDialog;
    /**
     * Read from the intent in onCreate and forwarded unchanged to the brand detail screen on each
     * item click.
     */
    private boolean isOrderTemplate;
    /**
     * The hidden-filtered, name-sorted list from the last reply; trackRestaurantList builds its id
     * and name strings from it.
     */
    private ArrayList<Brand2> restaurants;

    @BindView(R.id.rlNerByListEmptyInfo)
    RelativeLayout rlNerByListEmptyInfo;
    @BindView(R.id.llNearByListTotalCountRoot)
    LinearLayout llNearByListTotalCountRoot;
    @BindView(R.id.llNearByListLocationRoot)
    LinearLayout llNearByListLocationRoot;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_near_by_restaurants;
    }


    /**
     * One listener instance is registered with both providers, so the pair of removeUpdates calls
     * with it stops both.
     */
    private GpsLocationListener locationListener1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setNavigationIcon(null);

        String addressId = getIntent().getStringExtra("addressId");
        isOrderTemplate = getIntent().getBooleanExtra("isOrderTemplate", false);
        LatLng latLng = getIntent().getParcelableExtra("latlng");

        // An address id wins over a LatLng when both are passed; in either case the location
        // selector is hidden, since the source is fixed.
        if (addressId != null) {
            toolbar.setTitle(R.string.order_near_by_my_address);
            loadBrandsByAddress(addressId);
            llNearByListLocationRoot.setVisibility(View.GONE);
        } else if (latLng != null) {
            toolbar.setTitle(R.string.order_near_by_me);
            loadNearbyBrands(latLng);
            llNearByListLocationRoot.setVisibility(View.GONE);
        } else {
            toolbar.setTitle(R.string.order_brands);
            // With a saved address nothing is loaded here, because onResume, which runs after
            // onCreate, reloads by that address; only with none saved does it fall back to the
            // device location.
            if (getSelectedAddress() == null) {
                loadLocation();
            }
        }

        lvNearByList.setDividerHeight(0);
        // The cast to BannerBrandListAdapter holds because showRestaurants is the only place that
        // sets an adapter; the position maps straight to itemAt, since the list has no header
        // rows.
        lvNearByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RestaurantListActivity.this, BrandDetailActivity_v3.class);
                intent.putExtra("brandId", ((BannerBrandListAdapter) lvNearByList.getAdapter()).itemAt(position).getId());
                intent.putExtra("minimumDeliveryTime", ((BannerBrandListAdapter) lvNearByList.getAdapter()).itemAt(position).getMinimumDeliveryTime());
                intent.putExtra("workingHoursTR", ((BannerBrandListAdapter) lvNearByList.getAdapter()).itemAt(position).getWorkingHoursTR());
                intent.putExtra("isOrderTemplate", isOrderTemplate);
                // FROM_ carries one of two fixed strings chosen by isOrderTemplate, alongside the
                // boolean itself.
                intent.putExtra("FROM_", isOrderTemplate ? "FROM_ORDER_TEMPLATE" : "FROM_NORMAL");
                startActivity(intent);
            }
        });
    }

    private void loadLocation() {
        Logger.logError("lastGPSCallTime: " + lastLocationTime);
        Logger.logError(System.currentTimeMillis() - lastLocationTime);
        // Reuse a location fetched within the last five minutes
        if (System.currentTimeMillis() - lastLocationTime < (5 * 60 * 1000) && lastLocation != null) {
            loadNearbyBrands(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        } else {
            requestLocationPermission();
        }
    }

    /**
     * The reply arrives in onResponseReceived under the queryBrandsByGeo endpoint.
     */
    private void loadNearbyBrands(LatLng latLng) {
        QueryBrandsByGeoRequest queryBrandsByGeoRequest = new QueryBrandsByGeoRequest(latLng.latitude, latLng.longitude);
        ApiRequest apiRequest = new ApiRequest(queryBrandsByGeoRequest, this);
        ApiClient.getInstance().execute(apiRequest);
    }

    /**
     * The reply arrives in onResponseReceived under the queryBrandsByAddress endpoint; callers
     * pass either the intent extra or the id of a saved Address.
     */
    private void loadBrandsByAddress(String addressId) {
        QueryBrandsByAddressRequest queryBrandsByAddressRequest = new QueryBrandsByAddressRequest(addressId);
        ApiRequest apiRequest = new ApiRequest(queryBrandsByAddressRequest, this);
        ApiClient.getInstance().execute(apiRequest);
    }

    private void requestLocationPermission() {
        // Request code 3 must match the case in onRequestPermissionsResult; the result comes back
        // through that callback whether the permission was already granted or the user is
        // prompted.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3: {

                // An empty grantResults, as when the request is interrupted, takes the denial path
                // like a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationUpdates();
                } else {
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle(R.string.permission_request);
                    dialog.setMessage(R.string.permission_location_info);
                    dialog.setPositiveButton(getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK asks for the permission again; a further refusal brings
                                    // this same dialog back.
                                    requestLocationPermission();
                                }
                            });
                    dialog.setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    dialog.setNeutralButton(R.string.settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            // Opens the system app-details page for this package, where the user
                            // can grant the permission by hand.
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package",
                                    getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                    // Not cancelable, so the user must pick one of the three buttons to leave the
                    // dialog.
                    dialog.setCancelable(false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.create().show();
                        }
                    });
                }
            }
        }
    }

    private void startLocationUpdates() {
        gpsLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        networkLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        locationListener1 = new GpsLocationListener();
        // Request updates only if the GPS or the network provider is enabled
        if (gpsLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || networkLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            networkLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 10, locationListener1);
            gpsLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, locationListener1);

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Konumunuz aliniyor...");
            // Cancelling stops the updates. Otherwise it stays until the listener receives a fix
            // and dismisses it.
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    gpsLocationManager.removeUpdates(locationListener1);
                    networkLocationManager.removeUpdates(locationListener1);
                }
            });
            progressDialog.show();
        } else {// no location provider is enabled
            // No provider is enabled, so the user is sent to location settings; no fix is
            // requested here, and coming back from settings does not retry on its own.
            AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
            mDialog.setMessage(R.string.pleaseOpenHighAccuracyGPS);
            mDialog.setPositiveButton(R.string.goToSettings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    Intent mIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(mIntent);
                }
            });

            mDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Cancel closes this screen, since without a location or a saved address there
                    // is nothing to list.
                    gpsLocationManager.removeUpdates(locationListener1);
                    networkLocationManager.removeUpdates(locationListener1);
                    dialog.dismiss();
                    finish();
                }

            });
            // Not cancelable, so leaving the dialog means either going to settings or closing the
            // screen.
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    @OnClick({R.id.btnNearByListLocation})
    public void onClick(View v) {
        if (v == btnNearByListLocation) {
            final ListPopupWindow popup = new ListPopupWindow(getActivity());
            popup.setAnchorView(btnNearByListLocation);
            popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_color_drawable));

            // Mixed list: a fixed String label at index 0, then each cached Address, then a fixed
            // String label last; ArrayAdapter renders each item by toString.
            final ArrayList<Object> locationItems = new ArrayList<>();
            locationItems.add("Bana Yak\u0131n Restoranlar");
            ArrayList<Address> addresses = AppSession.getInstance().getAddresses();
            // With no cached addresses, null or empty, the popup holds only the two fixed labels.
            if (addresses != null && addresses.size() != 0) {
                locationItems.addAll(addresses);
            }
            locationItems.add("+ Yeni Adres Ekle");
            popup.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.custom_product_option_dialog_item, locationItems));

            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popup.dismiss();
                    Logger.logError(position);
                    // Example with 2 cached addresses: the count is 4, so 0 clears the saved
                    // address and relocates, 1 and 2 are Address items, and 3 is the add-address
                    // entry.
                    if (position == 0) {
                        setSelectedAddress(null);
                        btnNearByListLocation.setText(locationItems.get(0).toString());
                        loadLocation();
                    } else if (position == parent.getAdapter().getCount() - 1) {

                        // Adding an address needs a logged-in user; otherwise the authentication
                        // screen is opened.
                        if (AppSession.getInstance().isLoggedIn()) {
                            startActivityTop(CreateAddressWithMapActivity.class);
                        } else {
                            startActivityTop(AuthenticationTypeActivity.class);
                        }
                    } else {
                        Address address = (Address) locationItems.get(position);
                        // Persisting the choice makes onResume and later instances reload brands
                        // for this address.
                        setSelectedAddress(address);
                        btnNearByListLocation.setText(address.toString());
                        loadBrandsByAddress(address.getId());
                    }
                }
            });
            popup.setModal(true);
            popup.show();
        }
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_ALLlk";
    }

    /**
     * Hidden brands are dropped before sorting; example: 5 brands with 2 hidden leaves 3, ordered
     * by BrandNameComparator; if none are left, the empty-info view replaces the list.
     */
    private void showRestaurants(ArrayList<Brand2> data) {
        restaurants = new ArrayList<>(data.size());
        for (Brand2 brand2 : data) {
            if (!brand2.isHidden()) {
                restaurants.add(brand2);
            }
        }
        Collections.sort(restaurants, new BrandNameComparator());
        if (restaurants == null || restaurants.size() == 0) {
            rlNerByListEmptyInfo.setVisibility(View.VISIBLE);
            lvNearByList.setVisibility(View.GONE);
        } else {
            // A new adapter is set on each reply, so the click handler always reads from the
            // latest list.
            BannerBrandListAdapter adapter = new BannerBrandListAdapter(this, restaurants);
            lvNearByList.setAdapter(adapter);
            rlNerByListEmptyInfo.setVisibility(View.GONE);
            lvNearByList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponseReceived(String endpoint, BaseResponse2 response, boolean isSuccess) {
        // Endpoints match case-insensitively, and each brand branch sits in a try that only logs,
        // so a failed cast or missing data leaves the screen as it was.
        if (endpoint.equalsIgnoreCase("customer/product/scanBrands-1.0")) {
            try {
                if (isSuccess) {
                    ScanBrandsResponse scanBrandsResponse = (ScanBrandsResponse) response;
                    // This branch hides the count row and tags the analytics event as all brands.
                    llNearByListTotalCountRoot.setVisibility(View.GONE);
                    showRestaurants(((ScanBrandsResponse) response).getData());

                    trackRestaurantList("All Brands");
                } else {
                    response.showMessage();
                }
            } catch (Exception e) {
                Logger.logException(e);
            }

        } else if (endpoint.equalsIgnoreCase("customer/product/queryBrandsByGeo-1.0")) {
            try {
                if (isSuccess) {
                    QueryBrandsByGeoResponse scanBrandsByGeoResponse = (QueryBrandsByGeoResponse) response;
                    // The count shown is the size of the raw data before hidden brands are removed
                    // in showRestaurants; example: 12 brands returned gives "12", and 0 hides the
                    // count row.
                    if (scanBrandsByGeoResponse.getData().size() != 0) {
                        tvNearByResultCount.setText(String.valueOf((scanBrandsByGeoResponse.getData().size())));
                        llNearByListTotalCountRoot.setVisibility(View.VISIBLE);
                    } else {
                        llNearByListTotalCountRoot.setVisibility(View.GONE);
                    }
                    showRestaurants(((QueryBrandsByGeoResponse) response).getData());

                    trackRestaurantList("Map");
                } else {
                    response.showMessage();
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        } else if (endpoint.equalsIgnoreCase("customer/product/queryBrandsByAddress-1.0")) {
            try {
                if (isSuccess) {
                    QueryBrandsByAddressResponse scanBrandsByAddressResponse = (QueryBrandsByAddressResponse) response;
                    // Same count rule as the geo branch, using the address reply's raw data size.
                    if (scanBrandsByAddressResponse.getData().size() != 0) {
                        tvNearByResultCount.setText(String.valueOf(scanBrandsByAddressResponse.getData().size()));
                        llNearByListTotalCountRoot.setVisibility(View.VISIBLE);
                    } else {
                        llNearByListTotalCountRoot.setVisibility(View.GONE);
                    }
                    showRestaurants((scanBrandsByAddressResponse.getData()));

                    trackRestaurantList("Address");
                } else {
                    response.showMessage();
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        } else if (endpoint.equalsIgnoreCase("customer/address/scan-2.0")) {
            // Stores the fetched addresses in the session. When a saved address exists it reloads
            // by that address, unless an address id or LatLng was passed. A failed scan is ignored.
            if (isSuccess) {
                ScanAddressListResponse scanAddressListResponse = (ScanAddressListResponse) response;
                AppSession.getInstance().setAddresses(scanAddressListResponse.getData());
                if (showsTheSavedAddress()) {
                    updateLocationButton();
                    loadBrandsByAddress(getSelectedAddress().getId());
                }
            }
        }
    }

    /**
     * Joins names and ids in list order with a comma only between items; example: names A, B and C
     * give "A,B,C", and an empty list gives empty strings. Any exception is logged, so tracking
     * never stops the list from showing.
     */
    private void trackRestaurantList(String listType) {
        try {
            String restaurantIds = "";
            String restaurantNames = "";

            for (int i = 0; i < restaurants.size(); i++) {
                restaurantNames = restaurantNames + restaurants.get(i).getName();
                restaurantIds = restaurantIds + restaurants.get(i).getId();
                if (i + 1 != restaurants.size()) {
                    restaurantNames = restaurantNames + ",";
                    restaurantIds = restaurantIds + ",";
                }
            }

            // The event token is fixed, and the partner parameters carry the list type and the
            // joined ids and names.
            AdjustEvent adjustEvent = new AdjustEvent("wddezb");
            adjustEvent.addPartnerParameter("List Type", listType);
            adjustEvent.addPartnerParameter("Restaurant Id", restaurantIds);
            adjustEvent.addPartnerParameter("Restaurant Name", restaurantNames);
            Adjust.trackEvent(adjustEvent);
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    /**
     * Empty, so network and parse errors for this activity's own requests change nothing on
     * screen.
     */
    @Override
    public void onNetworkErrorReceived(String endpoint, String errorMessage) {

    }

    @Override
    public void onParseErrorReceived(String endpoint, String errorMessage) {

    }

    /**
     * Inner non-static class, so it reads and writes the activity's managers, dialog and static
     * fix fields directly.
     */
    private class GpsLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // Storing into the static fields lets loadLocation reuse this fix for five minutes,
            // and AppSession also gets a copy.
            lastLocation = location;

            Logger.logVerbose("TAG", "Longitude: " + lastLocation.getLongitude());
            Logger.logVerbose("TAG", "Latitude: " + lastLocation.getLatitude());
            Logger.logVerbose("TAG", "Provider: " + lastLocation.getProvider());

            AppSession.getInstance().setLocation(lastLocation);
            lastLocationTime = System.currentTimeMillis();

            // Updates stop after the first fix, so each startLocationUpdates call yields at most
            // one brand query.
            gpsLocationManager.removeUpdates(locationListener1);
            networkLocationManager.removeUpdates(locationListener1);
            // Brands are loaded only while the progress dialog is still up; if the user cancelled
            // it, the fix is still cached but nothing is loaded.
            if (progressDialog.isShowing()) {
                GetGeoInfoRequest getGeoInfoRequest = new GetGeoInfoRequest(lastLocation.getLatitude(), lastLocation.getLongitude());
                // A separate listener handles the geo-info reply: it sends city and town to
                // Insider.Instance as user attributes and the geo details as an analytics event,
                // and it ignores failures and errors.
                ApiRequest apiRequest = new ApiRequest(getGeoInfoRequest, new ResponseListener() {
                    @Override
                    public void onResponseReceived(String endpoint, BaseResponse2 response, boolean isSuccess) {
                        if (isSuccess) {
                            GetGeoInfoResponse getGeoInfoResponse = (GetGeoInfoResponse) response;

                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("city", getGeoInfoResponse.getData().getCity());
                            map.put("town", getGeoInfoResponse.getData().getTown());
                            Insider.Instance.setUserAttributes(map);

                            try {
                                AdjustEvent adjustEvent = new AdjustEvent("sker5i");
                                adjustEvent.addPartnerParameter("Detail", getGeoInfoResponse.getData().getDetail());
                                adjustEvent.addPartnerParameter("Temperature", getGeoInfoResponse.getData().getTemperature());
                                adjustEvent.addPartnerParameter("City", getGeoInfoResponse.getData().getCity());
                                adjustEvent.addPartnerParameter("County", getGeoInfoResponse.getData().getTown());
                                Adjust.trackEvent(adjustEvent);
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }
                    }

                    @Override
                    public void onNetworkErrorReceived(String endpoint, String errorMessage) {

                    }

                    @Override
                    public void onParseErrorReceived(String endpoint, String errorMessage) {

                    }
                });
                apiRequest.setShowProgress(true);
                ApiClient.getInstance().execute(apiRequest);
                // The brand query is sent at the same time as the geo-info request and does not
                // wait for it.
                loadNearbyBrands(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
            }
            try {
                // Dismiss runs whether or not the dialog was showing, and any exception from it is
                // only logged.
                progressDialog.dismiss();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        /**
         * The provider callbacks only log; losing a provider during a request does not cancel the
         * progress dialog.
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

    /**
     * Runs on every return to this screen, so a saved address chosen elsewhere is reloaded here
     * unless an address id or LatLng was passed.
     * When logged in without cached addresses, it fetches them first, and the scan reply does the
     * reload. Nothing is loaded here for a logged-out user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setSelectedTab(2);
        if (AppSession.getInstance().isLoggedIn()) {
            if (AppSession.getInstance().getAddresses() == null) {
                ScanAddressesRequest scanAddressesRequest = new ScanAddressesRequest();
                ApiRequest apiRequest = new ApiRequest(scanAddressesRequest, this);
                apiRequest.setShowProgress(true);
                ApiClient.getInstance().execute(apiRequest);
            } else if (showsTheSavedAddress()) {
                updateLocationButton();
                loadBrandsByAddress(getSelectedAddress().getId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // gpsLocationManager and networkLocationManager are set together, so checking one covers
        // both; removing updates stops fixes from reaching the listener after the activity is
        // gone.
        if (locationListener1 != null && gpsLocationManager != null) {
            gpsLocationManager.removeUpdates(locationListener1);
            networkLocationManager.removeUpdates(locationListener1);
        }
        super.onDestroy();
    }

    /**
     * Assumes a saved address exists; both callers check showsTheSavedAddress first.
     */
    private void updateLocationButton() {
        btnNearByListLocation.setText(getSelectedAddress().toString());
    }


    /**
     * The selection lives in Preferences, not in a field, so it survives this instance and is
     * shared with any other reader of the last used address; null means none.
     */
    private Address getSelectedAddress() {
        return Preferences.getLastUsedAddress();
    }

    private void setSelectedAddress(Address address) {
        Preferences.setLastUsedAddress(address);
    }

    /**
     * True when a saved address exists and the screen was not opened for an address id or LatLng.
     */
    private boolean showsTheSavedAddress() {
        return getSelectedAddress() != null && getIntent().getStringExtra("addressId") == null
                && getIntent().getParcelableExtra("latlng") == null;
    }
}
