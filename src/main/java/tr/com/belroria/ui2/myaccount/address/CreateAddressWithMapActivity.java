/*
 * Keeps one pinned point and one candidate address for a map-based address form. A map tap, or a
 * search prediction turned into coordinates on a background thread, moves the pin and asks the
 * backend for an address estimate there, and that estimate replaces the candidate. Continue opens
 * the detail sheet on the candidate, and its result is sent as a create or update request with the
 * pinned coordinates. All backend replies arrive in onResponseReceived, which tells them apart by
 * endpoint; a successful save clears the cached address list and closes the screen.
 */
package tr.com.belroria.ui2.myaccount.address;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.net.URLEncoder;

import tr.com.belroria.R;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.AddNewAddressRequest2;
import tr.com.belroria.api.request.EstimateAddressByGeoRequest;
import tr.com.belroria.api.request.UpdateAddressRequest2;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.remote.model.Address;
import tr.com.belroria.remote.model.GMLocation;
import tr.com.belroria.response.EstimateAddressByGeoResponse;
import tr.com.belroria.response.GMAddressResponse;
import tr.com.belroria.response.GMPlaceDetailResponse;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.address.adapter.AddressItemAdapter;
import tr.com.belroria.util.UiMessages;

/**
 * Adds an address, or edits the one passed as extra "KEY_UPDATE_ADDRESS". The point is picked by
 * tapping the map or by choosing a place prediction from the search; the backend estimates the
 * address there, and the detail sheet completes it before it is saved.
 */
public class CreateAddressWithMapActivity extends KDBaseActivity implements ResponseListener,
        OnMapReadyCallback, AddressDetailFragment.AddressDetailListener {

    /**
     * Place prediction and detail service (autocomplete/json, details/json).
     */
    private final String PLACES_URL = System.getProperty("belroria.places.url", "https://maps.googleapis.com/maps/api/place/");

    /**
     * This is null until onMapReady runs. showPoint checks it, so a point set earlier only updates
     * pickedPoint and draws no marker.
     */
    private GoogleMap map;
    private EditText searchInput;
    private ListView predictionList;
    /**
     * Non-null only when editing. It decides between the update and create requests and supplies
     * the id.
     */
    private Address updateAddress;
    /**
     * The address the detail sheet starts from: the edited one, then each estimate for a new point.
     */
    private Address pickedAddress;
    /**
     * The last pinned point. When it is null, saving falls back to the detail sheet's own
     * coordinates.
     */
    private LatLng pickedPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.create_address_page_title);
        updateAddress = (Address) getIntent().getSerializableExtra("KEY_UPDATE_ADDRESS");
        pickedAddress = updateAddress;

        searchInput = findViewById(R.id.etCreateAddressSearch);
        predictionList = findViewById(R.id.lvCreateAddressPredictions);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentCreateAddressMap)).getMapAsync(this);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Search starts at three characters. Shorter input hides the list, and a reply
                // still in flight for a longer query is dropped by the text check in searchPlaces.
                if (s.length() >= 3) {
                    searchPlaces(s.toString());
                } else {
                    predictionList.setVisibility(View.GONE);
                }
            }
        });
        predictionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                predictionList.setVisibility(View.GONE);
                // A prediction carries only a place id, so its coordinates must be fetched before
                // the pin can move.
                showPlace(((AddressItemAdapter) parent.getAdapter()).getPrediction(position).getPlaceId());
            }
        });
        findViewById(R.id.btnCreateAddressContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressDetail();
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_create_address_with_map;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                pickPoint(point);
            }
        });
        // When editing, the stored coordinates are pinned without an estimate request, so
        // pickedAddress stays the edited address until the pin is moved.
        if (updateAddress != null && updateAddress.getLat() != null && updateAddress.getLng() != null) {
            showPoint(new LatLng(updateAddress.getLat(), updateAddress.getLng()));
        }
    }

    private void showPoint(LatLng point) {
        pickedPoint = point;
        if (map != null) {
            // Clearing first keeps a single marker on the map.
            map.clear();
            map.addMarker(new MarkerOptions().position(point));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16));
        }
    }

    private void pickPoint(LatLng point) {
        showPoint(point);
        // This screen is the listener, so the estimate comes back in onResponseReceived, while the
        // pin has already moved.
        ApiClient.getInstance().execute(new ApiRequest(new EstimateAddressByGeoRequest(point.latitude, point.longitude), this));
    }

    private void searchPlaces(final String query) {
        // Each call makes the network request and parses on a new thread, and views are touched
        // only inside runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = ApiClient.getInstance().fetchUrl(PLACES_URL + "autocomplete/json?input=" + URLEncoder.encode(query, "UTF-8"));
                    final GMAddressResponse response = new Gson().fromJson(json, GMAddressResponse.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A reply is shown only if the input still holds the query it was made
                            // for. For example, a slow reply for "abc" that arrives after "abcd"
                            // was typed is dropped and does not overwrite the newer list.
                            if (response != null && response.getPredictions() != null
                                    && query.equals(searchInput.getText().toString())) {
                                predictionList.setAdapter(new AddressItemAdapter(CreateAddressWithMapActivity.this, response.getPredictions()));
                                predictionList.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure, including a parse error, is only logged, and the list stays as
                    // it was.
                    Logger.logException(e);
                }
            }
        }).start();
    }

    private void showPlace(final String placeId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = ApiClient.getInstance().fetchUrl(PLACES_URL + "details/json?placeid=" + URLEncoder.encode(placeId, "UTF-8"));
                    // A missing result, geometry or location throws here. The catch below logs it
                    // and the pin stays where it was.
                    final GMLocation location = new Gson().fromJson(json, GMPlaceDetailResponse.class).getResult().getGeometry().getLocation();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On the UI thread the place is handled like a map tap, so it also
                            // triggers an address estimate.
                            pickPoint(new LatLng(location.getLat(), location.getLng()));
                        }
                    });
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }).start();
    }

    private void showAddressDetail() {
        // When adding, nothing is picked until an estimate reply with data has arrived, so
        // pressing continue early only shows a hint.
        if (pickedAddress == null) {
            UiMessages.showShortToast(getString(R.string.create_address_pick_on_map));
            return;
        }
        AddressDetailFragment fragment = AddressDetailFragment.newInstance();
        fragment.setAddress(pickedAddress);
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), "addressDetail");
    }

    /**
     * Saves the completed address from the detail sheet at the picked point.
     */
    @Override
    public void onAddressSelected(Address address) {
        // The pinned point wins over the sheet's coordinates. For example, a tap at 41.0, 29.0
        // saves 41.0, 29.0 whatever the sheet's address holds. For an edit whose pin was never
        // moved, pickedPoint is the stored point set in onMapReady.
        Double lat = pickedPoint != null ? Double.valueOf(pickedPoint.latitude) : address.getLat();
        Double lng = pickedPoint != null ? Double.valueOf(pickedPoint.longitude) : address.getLng();
        // Both branches copy the same fields, and the update also sends the edited address's id.
        if (updateAddress == null) {
            AddNewAddressRequest2 request = new AddNewAddressRequest2();
            request.setRouteNo(address.getRouteNo());
            request.setFlat(address.getFlat());
            request.setFloor(address.getFloor());
            request.setName(address.getName());
            request.setDirection(address.getDirection());
            request.setDetails(address.getDetails());
            request.setLat(lat);
            request.setLng(lng);
            ApiClient.getInstance().execute(new ApiRequest(request, this));
        } else {
            UpdateAddressRequest2 request = new UpdateAddressRequest2();
            request.setId(updateAddress.getId());
            request.setRouteNo(address.getRouteNo());
            request.setFlat(address.getFlat());
            request.setFloor(address.getFloor());
            request.setName(address.getName());
            request.setDirection(address.getDirection());
            request.setDetails(address.getDetails());
            request.setLat(lat);
            request.setLng(lng);
            ApiClient.getInstance().execute(new ApiRequest(request, this));
        }
    }

    @Override
    public void onResponseReceived(String endpoint, BaseResponse2 response, boolean success) {
        if (!success) {
            // On failure the response's own message is shown, whichever request it answers.
            response.showMessage();
        } else if (endpoint.equalsIgnoreCase("customer/address/estimateAddressByGeo-2.0")) {
            // Each estimate replaces the candidate address, and it sets it to null when the reply
            // has no data.
            pickedAddress = ((EstimateAddressByGeoResponse) response).getData();
            // A moved pin keeps the details already given for the edited address.
            if (updateAddress != null && pickedAddress != null) {
                pickedAddress.setName(updateAddress.getName());
                pickedAddress.setRouteNo(updateAddress.getRouteNo());
                pickedAddress.setFlat(updateAddress.getFlat());
                pickedAddress.setFloor(updateAddress.getFloor());
                pickedAddress.setDirection(updateAddress.getDirection());
            }
        } else if (endpoint.equalsIgnoreCase("customer/address/create-2.0")
                || endpoint.equalsIgnoreCase("customer/address/update-2.0")) {
            // Other screens fetch the list again, as after a logout.
            AppSession.getInstance().setAddresses(null);
            // The screen closes only after a successful create or update; estimate replies leave
            // it open.
            finish();
        }
    }

    @Override
    public void onNetworkErrorReceived(String endpoint, String errorMessage) {

    }

    @Override
    public void onParseErrorReceived(String endpoint, String errorMessage) {

    }
}
