/*
 * Lets the user choose a point on a map, limited to the Turkey bounds, and returns that point to
 * the caller. onCreate reads the delivery flag, asks for the map asynchronously, and blocks with a
 * dialog when both the GPS and network location providers are off. Once the map is ready, a tap
 * inside the bounds or the first location fix places a marker through showSelection, which records
 * selectedLatLng. The first fix also stores the location in AppSession and, until the session's
 * geo-info flag is set, requests geo info and passes city and town to the analytics calls. The
 * submit button returns the point with RESULT_OK, and in delivery mode first asks for a tariff
 * through a dialog.
 */
package tr.com.belroria.ui2.location;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;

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
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelteno.insider.Insider;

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
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.shoppingcart.dialogs.LocationTariffDialogFragment;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.widget.FYButton;

public class LocationPickerMapsActivity extends KDBaseActivity implements OnMapReadyCallback {

	@BindView(R.id.btnLocationPickerSubmit)
	FYButton btnLocationPickerSubmit;
	@BindView(R.id.mapBlockerView)
	View mapBlockerView;

	/**
	 * Read from the "isLocationDelivery" extra, defaulting to false; when true, submitting asks
	 * for a tariff before returning.
	 */
	private boolean deliveryMode;
	/**
	 * Stays null until onMapReady runs, and clearMap and showSelection both depend on it being
	 * set.
	 */
	private GoogleMap map;
	/**
	 * The southwest corner comes first and the northeast corner second, the order LatLngBounds
	 * requires.
	 */
	private LatLngBounds turkeyBounds = new LatLngBounds(new LatLng(35.1006907, 26.0986387), new LatLng(42.071397, 44.686543));
	/**
	 * Null until the first tap or location fix inside the bounds; submit refuses to return while
	 * it is null.
	 */
	private LatLng selectedLatLng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toolbar.setTitle(R.string.location_my_location_title);
		deliveryMode = getIntent().getBooleanExtra("isLocationDelivery", false);

		// Hidden from the start so it does not cover the map.
		mapBlockerView.setVisibility(View.GONE);
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById((R.id.mapLocationPickerMap));
		// getMapAsync calls onMapReady later, so the map cannot be used anywhere in onCreate.
		mapFragment.getMapAsync(this);
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		boolean gps_enabled = false;

		// A provider check that throws is treated as a disabled provider.
		try {
			gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ignored) {
		}
		boolean network_enabled = false;

		try {
			network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ignored) {
		}

		// Shown only when both providers are off. Because the dialog cannot be cancelled, the user
		// must either open the location settings (the activity stays open) or press cancel, which
		// finishes the activity.
		if (!gps_enabled && !network_enabled) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setMessage(R.string.pleaseOpenHighAccuracyGPS);
			dialog.setPositiveButton(R.string.goToSettings, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int which) {
					Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(myIntent);
				}
			});
			dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int which) {
					dialogInterface.dismiss();
					LocationPickerMapsActivity.this.finish();
				}
			});
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_location_picker_maps;
	}

	@Override
	public String getNavigationType() {
		return "NAVIGATION_TYPE_TOOLBAR";
	}

	public void clearMap() {
		map.clear();
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;

		this.map.setMyLocationEnabled(true);
		this.map.setBuildingsEnabled(true);
		this.map.getUiSettings().setZoomControlsEnabled(true);
		this.map.getUiSettings().setCompassEnabled(true);
		this.map.getUiSettings().setMyLocationButtonEnabled(true);
		this.map.getUiSettings().setAllGesturesEnabled(true);

		// A tap outside the bounds shows a toast and leaves any earlier marker and selection
		// unchanged.
		this.map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				if (isInTurkey(latLng)) {
					showSelection(latLng);
				} else {
					UiMessages.showLongToast(getString(R.string.location_please_select_from_turkey_boundry));
				}
			}
		});

		// Handles only the first location fix, then stops listening
		map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
			@Override
			public void onMyLocationChange(Location location) {
				map.setOnMyLocationChangeListener((GoogleMap.OnMyLocationChangeListener) null);
				// The fix is saved to the session even when it falls outside the bounds.
				AppSession.getInstance().setLocation(location);
				if (isInTurkey(new LatLng(location.getLatitude(), location.getLongitude()))) {
					showSelection(new LatLng(location.getLatitude(), location.getLongitude()));

					// The flag is set only when a response succeeds. A network or parse failure
					// therefore leaves it false, and a later first fix sends the request again.
					if (!AppSession.getInstance().getGeoInfoSent()) {
						GetGeoInfoRequest contentRequest = new GetGeoInfoRequest(location.getLatitude(), location.getLongitude());
						ApiRequest request = new ApiRequest(contentRequest, new ResponseListener() {
							@Override
							public void onResponseReceived(String requestId, BaseResponse2 response, boolean success) {
								if (success) {
									AppSession.getInstance().setGeoInfoSent(true);
									// The listener assumes that a successful response from this
									// request is a GetGeoInfoResponse.
									GetGeoInfoResponse geoInfoResponse = (GetGeoInfoResponse) response;
									HashMap<String, Object> attributes = new HashMap<>();
									attributes.put("city", geoInfoResponse.getData().getCity());
									attributes.put("town", geoInfoResponse.getData().getTown());
									Insider.Instance.setUserAttributes(attributes);
									// A failure while building or sending the tracking event is
									// only logged, and the geo-info flag stays set.
									try {
										AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
										adjustEvent.addPartnerParameter("Detail", geoInfoResponse.getData().getDetail());
										adjustEvent.addPartnerParameter("Temperature", geoInfoResponse.getData().getTemperature());
										adjustEvent.addPartnerParameter("City", geoInfoResponse.getData().getCity());
										adjustEvent.addPartnerParameter("County", geoInfoResponse.getData().getTown());
										Adjust.trackEvent(adjustEvent);
									} catch (Exception e) {
										Logger.logException(e);
									}
								}
							}

							// Network and parse errors are ignored. The geo-info-sent flag stays
							// false.
							@Override
							public void onNetworkErrorReceived(String requestId, String errorMessage) {
							}

							@Override
							public void onParseErrorReceived(String requestId, String errorMessage) {
							}
						});
						// The request runs asynchronously; the callbacks above fire after this
						// listener has already returned.
						ApiClient.getInstance().execute(request);
					}
				} else {
					UiMessages.showLongToast(getString(R.string.location_please_select_from_turkey_boundry));
				}
			}
		});

		// The camera's centre cannot be panned outside the bounds.
		map.setLatLngBoundsForCameraTarget(turkeyBounds);

	}

	private void showSelection(LatLng latLng) {
		// Clearing the map first keeps at most one selection marker on screen.
		clearMap();
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(latLng);
		markerOptions.title(getString(R.string.location_your_current_selection));
		map.addMarker(markerOptions);
		// Centres the camera on the selection at zoom level 18.
		CameraUpdate cam = CameraUpdateFactory.newLatLngZoom(latLng, 18);
		map.moveCamera(cam);
		selectedLatLng = latLng;
	}

	@OnClick(R.id.btnLocationPickerSubmit)
	public void onClick() {
		// The checks run in order: no selection, then outside the bounds, then delivery mode. Each
		// failed check shows its own toast and keeps the activity open.
		if (selectedLatLng != null) {
			if (isInTurkey(selectedLatLng)) {
				if (deliveryMode) {
					// In delivery mode the result is set only when a tariff is submitted, so
					// closing the dialog some other way leaves the activity open with no result.
					LocationTariffDialogFragment f = LocationTariffDialogFragment.newInstance(new LocationTariffDialogFragment.TariffListener() {
						@Override
						public void onTariffSubmitted(String tariff) {
							Logger.logError(selectedLatLng + " - - - - " + tariff);
							Intent resultIntent = new Intent();
							// The caller reads the LatLng under "latlng", which works because
							// LatLng is Parcelable.
							resultIntent.putExtra("latlng", selectedLatLng);
							resultIntent.putExtra("tariff", tariff);
							setResult(RESULT_OK, resultIntent);
							finish();
						}
					});
					f.show(getSupportFragmentManager(), f.getTag());
				} else {
					Intent resultIntent = new Intent();
					resultIntent.putExtra("latlng", selectedLatLng);
					setResult(RESULT_OK, resultIntent);
					finish();
				}
			} else {
				UiMessages.showLongToast(getString(R.string.location_please_select_from_turkey_boundry));
			}
		} else {
			UiMessages.showLongToast(getString(R.string.location_please_select_from_map));
		}
	}

	/**
	 * For example, (41.0, 29.0) counts as inside, because 35.10 ≤ 41.0 ≤ 42.07 and 26.10 ≤ 29.0 ≤
	 * 44.69.
	 */
	private boolean isInTurkey(LatLng latLng) {
		return turkeyBounds.contains(latLng);
	}

}
