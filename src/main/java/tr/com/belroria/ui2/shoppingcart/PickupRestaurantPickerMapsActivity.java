/*
 * Shows a map of pickup restaurants passed in by the caller and returns the one the user picks.
 * onCreate reads the restaurant list from the intent, requests the map asynchronously and, when
 * neither GPS nor network location is on, shows a dialog that either opens location settings or
 * closes the screen. Once the map is ready, onMapReady adds one tagged marker per restaurant; the
 * first location fix moves the camera and may send a single geo info request. A marker tap fills
 * the info panel and records selectedRestaurant, which the submit button returns as the activity
 * result.
 */
package tr.com.belroria.ui2.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelteno.insider.Insider;

import java.util.ArrayList;
import java.util.HashMap;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.GetGeoInfoRequest;
import tr.com.belroria.response.GetGeoInfoResponse;
import tr.com.belroria.response.QueryRestaurantsForPickupResponse;
import tr.com.belroria.remote.model.Restaurant;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYButton;

public class PickupRestaurantPickerMapsActivity extends KDBaseActivity implements OnMapReadyCallback {
    @BindView(R.id.tvRestaurantPickerBrandAndRestaurantName)
    TextView tvRestaurantPickerBrandAndRestaurantName;
    @BindView(R.id.tvRestaurantPickerAddress)
    TextView tvRestaurantPickerAddress;
    @BindView(R.id.tvRestaurantPickerDistance)
    TextView tvRestaurantPickerDistance;
    @BindView(R.id.tvRestaurantPickerWorkingHours)
    TextView tvRestaurantPickerWorkingHours;
    @BindView(R.id.rlRestaurantPickerRestaurantInfoRoot)
    RelativeLayout rlRestaurantPickerRestaurantInfoRoot;
    @BindView(R.id.btnRestaurantPickerSubmit)
    FYButton btnRestaurantPickerSubmit;

    /**
     * Null until onMapReady runs; clearMap and both camera helpers use it, so they must not be
     * called before the map is ready.
     */
    private GoogleMap googleMap;

    /**
     * The restaurants to show, read from the "markerList" extra; onMapReady adds a marker for each
     * one.
     */
    private ArrayList<QueryRestaurantsForPickupResponse.PickupRestaurantList.PickupRestaurant> markerList;
    /**
     * Set by the most recent marker tap; stays null until one is tapped, which makes the submit
     * button show a toast instead of returning.
     */
    private Restaurant selectedRestaurant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setTitle(R.string.location_my_location_title);

        // The caller must supply extras holding a "markerList" list; onMapReady iterates it
        // without a null check.
        markerList = (ArrayList<QueryRestaurantsForPickupResponse.PickupRestaurantList.PickupRestaurant>) getIntent().getExtras().getSerializable("markerList");

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapRestaurantPickerMap);
        // The map arrives later through onMapReady, so nothing map-related happens in onCreate.
        mapFragment.getMapAsync(this);

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        boolean gps_enabled = false;
        boolean network_enabled = false;

        // A provider check that throws is treated as disabled, leaving its flag false.
        try{
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }catch (Exception ex){

        }

        try{
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }catch (Exception ex){

        }

        // The prompt appears only when both providers are off, and it cannot be cancelled, so the
        // user must either open settings (this screen stays open) or press cancel, which closes
        // the screen.
        if(!gps_enabled && !network_enabled) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(PickupRestaurantPickerMapsActivity.this);
            dialog.setMessage(R.string.pleaseOpenHighAccuracyGPS);
            dialog.setPositiveButton(R.string.goToSettings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
            dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    finish();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_restaurant_picker_maps;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    /**
     * Removes every marker and overlay from the map.
     */
    public void clearMap() {
        googleMap.clear();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        this.googleMap.setMyLocationEnabled(true);
        this.googleMap.setBuildingsEnabled(true);
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.getUiSettings().setCompassEnabled(true);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        this.googleMap.getUiSettings().setAllGesturesEnabled(true);

        // This listener handles only the first location fix: it unregisters itself at once, so the
        // camera jumps to the user a single time and later moves do not pull it back.
        this.googleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                PickupRestaurantPickerMapsActivity.this.googleMap.setOnMyLocationChangeListener((GoogleMap.OnMyLocationChangeListener) null);

                // The fix is also stored in the app session, where other screens can read it.
                AppSession.getInstance().setLocation(location);

                moveCameraTo(new LatLng(location.getLatitude(), location.getLongitude()));

                // The session flag limits the geo info request to one success per app session, and
                // it is set only when a response succeeds.
                if(!AppSession.getInstance().getGeoInfoSent()) {
                    //send geo info request
                    GetGeoInfoRequest getGeoInfoRequest = new GetGeoInfoRequest(location.getLatitude(),
                            location.getLongitude());
                    ApiRequest apiRequest = new ApiRequest(getGeoInfoRequest, new ResponseListener() {
                        @Override
                        public void onResponseReceived(String requestTag, BaseResponse2 baseResponse, boolean isSucess) {
                            // On success the city and town go to Insider as user attributes and to
                            // an Adjust event; an error while building or sending the Adjust event
                            // is logged and does not undo the flag.
                            if (isSucess) {
                                AppSession.getInstance().setGeoInfoSent(true);
                                
                                GetGeoInfoResponse getGeoInfoResponse = (GetGeoInfoResponse) baseResponse;

                                HashMap<String, Object> data = new HashMap<String, Object>();
                                data.put("city", getGeoInfoResponse.getData().getCity());
                                data.put("town", getGeoInfoResponse.getData().getTown());
                                Insider.Instance.setUserAttributes(data);
                                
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

                        // Network and parse errors are ignored, so the flag stays false and a
                        // later first location fix sends the request again.
                        @Override
                        public void onNetworkErrorReceived(String endpoint, String errorMessage) {

                        }

                        @Override
                        public void onParseErrorReceived(String endpoint, String errorMessage) {

                        }
                    });
                    ApiClient.getInstance().execute(apiRequest);
                }
            }
        });

        // Existing map content is cleared before markers are added, so only the current list is
        // shown.
        clearMap();

        // Each marker stores its PickupRestaurant as its tag so the click handler can recover it;
        // for a restaurant at distance 350, the snippet reads "350m - " followed by its Turkish
        // working hours.
        for(QueryRestaurantsForPickupResponse.PickupRestaurantList.PickupRestaurant pickupRestaurant : markerList) {

            MarkerOptions m = new MarkerOptions()
                    .visible(true)
                    .position(new LatLng(pickupRestaurant.getRestaurant().getLat(), pickupRestaurant.getRestaurant().getLng()))
                    .title(AppSession.getInstance().findBrandName(pickupRestaurant.getRestaurant().getBrandId()) + " - " + pickupRestaurant.getRestaurant().getName())
                    .snippet(pickupRestaurant.getDistance() + "m - " + pickupRestaurant.getRestaurant().getWorkingHoursTR());
            Marker marker = googleMap.addMarker(m);
            marker.setTag(pickupRestaurant);
        }

        this.googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every marker added here carries a PickupRestaurant tag, which this cast relies
                // on.
                QueryRestaurantsForPickupResponse.PickupRestaurantList.PickupRestaurant pickupRestaurant = (QueryRestaurantsForPickupResponse.PickupRestaurantList.PickupRestaurant) marker.getTag();
                moveCameraToRestaurant(pickupRestaurant.getRestaurant());
                rlRestaurantPickerRestaurantInfoRoot.setVisibility(View.VISIBLE);

                tvRestaurantPickerAddress.setText(pickupRestaurant.getRestaurant().getAddress());
                tvRestaurantPickerBrandAndRestaurantName.setText(AppSession.getInstance().findBrandName(pickupRestaurant.getRestaurant().getBrandId()) + " - " + pickupRestaurant.getRestaurant().getName());
                tvRestaurantPickerDistance.setText(pickupRestaurant.getDistance() + "m");
                tvRestaurantPickerWorkingHours.setText(pickupRestaurant.getRestaurant().getWorkingHoursTR());

                // Only the last tapped restaurant is kept; tapping another marker replaces it and
                // refills the panel.
                selectedRestaurant = pickupRestaurant.getRestaurant();
                // Returning false lets the map also run its default marker behaviour, such as
                // opening the info window.
                return false;
            }
        });

        this.googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
            }
        });

    }

    /**
     * Zoom level 12 gives a wide view around the user's position.
     */
    private void moveCameraTo(LatLng latLng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,
                12.0f);
        googleMap.moveCamera(cameraUpdate);
    }

    /**
     * Zoom level 22 is far closer than the level used for the user's position, so the view frames
     * the tapped restaurant.
     */
    private void moveCameraToRestaurant(Restaurant restaurant) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(restaurant.getLat(), restaurant.getLng()),
                22.0f);
        googleMap.moveCamera(cameraUpdate);
    }

    @OnClick(R.id.btnRestaurantPickerSubmit)
    public void onClick() {
        // The picked Restaurant goes back under the "selectedRestaurant" extra with RESULT_OK;
        // without a selection the screen stays open and shows a toast.
        if(selectedRestaurant != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("selectedRestaurant", selectedRestaurant);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }else{
            UiMessages.showShortToast(getString(R.string.pleaseSelectRestaurantToContinue));
        }
    }
}
