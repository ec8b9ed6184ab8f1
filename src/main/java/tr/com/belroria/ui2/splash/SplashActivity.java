/*
 * Drives the launch screen: it restores or obtains a session token from the backend, optionally
 * shows a server-driven popup, starts location tracking and then moves on to the home or tutorial
 * screen. onCreate sends either an installation register or a refresh request, chosen by whether a
 * stored token exists, and onResponseReceived handles both replies by tag. A successful reply
 * registers the push token and then either shows the popup or calls ensureLocation and
 * openNextScreen. The location listener sends one geo-info request for the first fix it gets, and
 * the geo-info reply is forwarded to the analytics and user-attribute SDKs.
 */
package tr.com.belroria.ui2.splash;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pelteno.insider.Insider;

import java.util.HashMap;
import java.util.List;

import tr.com.belroria.R;
import tr.com.belroria.analytics.EventTracker;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.GetGeoInfoRequest;
import tr.com.belroria.api.request.GetProfileRequest;
import tr.com.belroria.api.request.InstallationRefreshRequest;
import tr.com.belroria.api.request.InstallationRegisterRequest;
import tr.com.belroria.api.request.UpdateDeviceTokenRequest;
import tr.com.belroria.order.model.DeviceInfo2;
import tr.com.belroria.response.GetGeoInfoResponse;
import tr.com.belroria.response.GetProfileResponse;
import tr.com.belroria.response.InstallationRefreshResponse;
import tr.com.belroria.response.InstallationRegisterResponse;
import tr.com.belroria.remote.model.SplashPopup;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.home.HomeActivity;
import tr.com.belroria.ui2.tutorial.TutorialActivity;
import tr.com.belroria.util.Preferences;
import tr.com.belroria.util.login.LoginType;

public class SplashActivity extends KDBaseActivity implements ResponseListener {
	/**
	 * Set on the first location fix, so each activity instance sends at most one geo-info request.
	 */
	boolean locationSent;
	/**
	 * Tag used for the verbose location logs written by the listener.
	 */
	String logTag = "SPLASH ACTIVITY TAG";
	/**
	 * Both managers are fetched in startLocationUpdates and stay null until then; the listener
	 * that uses them is only created there too.
	 */
	private LocationManager gpsManager;
	private LocationManager networkManager;
	private LocationUpdateListener locationListener;
	/**
	 * Fix saved by the listener before the geo-info request goes out, and read back when the
	 * geo-info reply arrives.
	 */
	private Location lastLocation;

	@Override
	public void onResponseReceived(String requestTag, BaseResponse2 response, boolean success) {
		// Replies are routed by request tag, compared case-insensitively; a tag that matches no
		// branch is ignored.
		if (requestTag.equalsIgnoreCase("customer/installation/register-1.0")) {
			InstallationRegisterResponse installationRegisterResponse = (InstallationRegisterResponse) response;
			if (success) {
				Logger.logError(installationRegisterResponse.getData());
				// The register reply's token becomes the session login, saved with LoginType.NONE.
				AppSession.getInstance().saveLogin(installationRegisterResponse.getData().getToken(), false, LoginType.NONE);
				// The push token can be null if it has not been issued yet; push registration is
				// then skipped here.
				String token = FirebaseInstanceId.getInstance().getToken();
				if (token != null) {
					registerPushToken(token);
				}
				// With no popup the flow goes straight on; with one, the user's button choice
				// decides what happens next.
				SplashPopup responseData = installationRegisterResponse.getData().getPopup();
				if (responseData != null) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AppSession.getInstance().getCurrentActivity());
					alertDialogBuilder.setMessage(responseData.getBody());
					alertDialogBuilder.setTitle(responseData.getTitle());
					boolean anyButtons = false;
					// Visible buttons at index 0, 1 and 2 become the positive, negative and neutral buttons
					for (int i = 0; i < responseData.getButtons().size(); i++) {
						final SplashPopup.PopupButton popupButton = responseData.getButtons().get(i);
						// Only valid buttons at index 0 to 2 are used; for example, with [invalid,
						// valid, valid, valid] the positive slot stays empty, indexes 1 and 2 fill
						// negative and neutral, and index 3 is dropped.
						if (popupButton.isValidAction() && i < 3) {
							anyButtons = true;
							if (i == 0) {
								alertDialogBuilder.setPositiveButton(popupButton.getText(), buildButtonListener(popupButton));
							} else if (i == 1) {
								alertDialogBuilder.setNegativeButton(popupButton.getText(), buildButtonListener(popupButton));

							} else if (i == 2) {
								alertDialogBuilder.setNeutralButton(popupButton.getText(), buildButtonListener(popupButton));

							}
						}
					}
					// The dialog cannot be dismissed with back, so the user has to pick one of the
					// buttons.
					alertDialogBuilder.setCancelable(false);
					if (anyButtons) {
						alertDialogBuilder.create().show();
					} else {
						// If no button was usable, an update prompt is shown instead; its button
						// finishes the splash and opens this app's store page.
						AlertDialog.Builder versionAlert = new AlertDialog.Builder(this);
						versionAlert.setMessage(R.string.update_message);
						versionAlert.setPositiveButton(R.string.update_button, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								openPlayStore(getPackageName());
							}
						});

						versionAlert.create().show();
					}
				} else {
					// Location and navigation start here only when there is no popup; otherwise
					// the "ok" button action triggers them.
					ensureLocation();
					openNextScreen();
				}
			} else {
				// On failure a non-cancelable message is shown, and closing it finishes the
				// splash, so no token is saved.
				installationRegisterResponse.showMessageWithListenerAndCancelable(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				}, false);
			}
		} else if (requestTag.equalsIgnoreCase("customer/installation/refresh-1.0")) {
			InstallationRefreshResponse installationRefreshResponse = (InstallationRefreshResponse) response;
			if (success) {
				// A refresh only replaces the session token; unlike register it does not call
				// saveLogin.
				AppSession.getInstance().setToken(installationRefreshResponse.getData().getToken());
				String token = FirebaseInstanceId.getInstance().getToken();
				if (token != null) {
					registerPushToken(token);
				}

				// The popup here is handled in the same way as in the register branch.
				SplashPopup responseData = installationRefreshResponse.getData().getPopup();
				if (responseData != null) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AppSession.getInstance().getCurrentActivity());
					alertDialogBuilder.setMessage(responseData.getBody());
					alertDialogBuilder.setTitle(responseData.getTitle());
					boolean anyButtons = false;
					// Visible buttons at index 0, 1 and 2 become the positive, negative and neutral buttons
					for (int i = 0; i < responseData.getButtons().size(); i++) {
						final SplashPopup.PopupButton popupButton = responseData.getButtons().get(i);
						if (popupButton.isValidAction() && i < 3) {
							anyButtons = true;
							if (i == 0) {
								alertDialogBuilder.setPositiveButton(popupButton.getText(), buildButtonListener(popupButton));
							} else if (i == 1) {
								alertDialogBuilder.setNegativeButton(popupButton.getText(), buildButtonListener(popupButton));

							} else if (i == 2) {
								alertDialogBuilder.setNeutralButton(popupButton.getText(), buildButtonListener(popupButton));

							}
						}
					}
					alertDialogBuilder.setCancelable(false);
					if (anyButtons) {
						alertDialogBuilder.create().show();
					} else {
						AlertDialog.Builder versionAlert = new AlertDialog.Builder(this);
						versionAlert.setMessage(R.string.update_message);
						versionAlert.setPositiveButton(R.string.update_button, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								openPlayStore(getPackageName());
							}
						});

						versionAlert.create().show();
					}
				} else {
					ensureLocation();
					openNextScreen();
				}
			} else {
				// A failed refresh clears the login, token and pending-sync state and then
				// restarts the splash on top; the new onCreate reloads the token from preferences.
				AppSession.getInstance().setLoggedIn(false);
				AppSession.getInstance().setToken(null);
				AppSession.getInstance().setPendingSync(false);
				AppSession.getInstance().getCurrentActivity().startActivityTop(SplashActivity.class);
			}
		} else if (requestTag.equalsIgnoreCase("customer/meta/getGeoInfo-1.0") && success) {
			final GetGeoInfoResponse getGeoInfo = (GetGeoInfoResponse) response;

			try {
				// The geo details are sent as partner parameters on an analytics event, and any
				// exception is only logged so the steps below still run.
				AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");

				adjustEvent.addPartnerParameter("Detail", getGeoInfo.getData().getDetail());
				adjustEvent.addPartnerParameter("Temperature", getGeoInfo.getData().getTemperature());
				adjustEvent.addPartnerParameter("City", getGeoInfo.getData().getCity());
				adjustEvent.addPartnerParameter("County", getGeoInfo.getData().getTown());
				Adjust.trackEvent(adjustEvent);
			} catch (Exception exception) {
				Logger.logException(exception);
			}

			AppSession.getInstance().setGeoInfoSent(true);
			HashMap<String, Object> customEvents = new HashMap<String, Object>();
			// lastLocation was assigned before the geo-info request was sent, so it holds the fix
			// that this reply describes.
			customEvents.put("af_lat", lastLocation.getLatitude());
			customEvents.put("af_long", lastLocation.getLongitude());
			customEvents.put("af_param_1", "Android");
			customEvents.put("af_param_2", getGeoInfo.getData().getCity());
			customEvents.put("af_param_3", getGeoInfo.getData().getTown());
			customEvents.put("af_param_4", getGeoInfo.getData().getAreas());
			// Timestamp in epoch milliseconds at the time the reply is handled.
			customEvents.put("af_param_10", System.currentTimeMillis());
			EventTracker.trackEvent("af_location_coordinates", customEvents);


			// The city is matched as a case-sensitive substring, so it picks which of the two
			// events is tracked.
			if (getGeoInfo.getData().getCity().contains("Adana")) {
				EventTracker.trackEvent("af_location_adana");
			} else {
				EventTracker.trackEvent("af_location_not_adana");
			}

			GetGeoInfoResponse locationData = (GetGeoInfoResponse) response;
			HashMap<String, Object> userAttributes = new HashMap<>();
			userAttributes.put("city", locationData.getData().getCity());
			userAttributes.put("town", locationData.getData().getTown());
			// City and town are stored as user attributes in the Insider SDK.
			Insider.Instance.setUserAttributes(userAttributes);

			try {
				AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");

				adjustEvent.addPartnerParameter("Detail", getGeoInfo.getData().getDetail());
				adjustEvent.addPartnerParameter("Temperature", getGeoInfo.getData().getTemperature());
				adjustEvent.addPartnerParameter("City", getGeoInfo.getData().getCity());
				adjustEvent.addPartnerParameter("County", getGeoInfo.getData().getTown());
				Adjust.trackEvent(adjustEvent);
			} catch (Exception exception) {
				Logger.logException(exception);
			}
		}
	}

	/**
	 * Builds the click handler for one popup button, choosing the behaviour from its action string
	 * compared case-insensitively; an action that matches no branch runs none of this code.
	 */
	private DialogInterface.OnClickListener buildButtonListener(final SplashPopup.PopupButton popupButton) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// "kill" sends the user to the home screen and then ends the process.
				if (popupButton.getAction().equalsIgnoreCase("kill")) {
					dialog.dismiss();
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					System.exit(0);
				} else if (popupButton.getAction().equalsIgnoreCase("ok")) {
					// "ok" continues the normal startup path, the same one taken when there is no
					// popup.
					dialog.dismiss();
					ensureLocation();
					openNextScreen();
				} else if (popupButton.getAction().equalsIgnoreCase("app")) {
					// Launch the target app if it is installed, otherwise open its store page
					List<ApplicationInfo> packages;
					PackageManager pm;
					pm = getPackageManager();
					// Scans all installed applications for the button's package name, compared
					// case-insensitively.
					packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

					boolean installed = false;
					for (ApplicationInfo packageInfo : packages) {
						if (packageInfo.packageName.equalsIgnoreCase(popupButton.getPackageName())) {
							installed = true;
							Intent currentActivityIntent = getPackageManager().getLaunchIntentForPackage(popupButton.getPackageName());
							startActivity(currentActivityIntent);
							// Once the target app is launched, the splash finishes and the scan
							// stops.
							finish();
							break;
						}
					}
					if (!installed) {
						openPlayStore(popupButton.getPackageName());
					}
				} else if (popupButton.getAction().equalsIgnoreCase("store")) {
					// openPlayStore finishes the splash itself, so this branch does not dismiss
					// the dialog.
					openPlayStore(popupButton.getPackageName());
				} else if (popupButton.getAction().equalsIgnoreCase("url")) {
					// The process is ended even if opening the URL throws, since the exception is
					// only logged.
					dialog.dismiss();
					try {
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(popupButton.getUrl()));
						startActivity(i);
					} catch (Exception exception) {
						Logger.logException(exception);
					}
					System.exit(0);
				}
			}
		};
	}

	/**
	 * The splash is finished first, so returning from the store does not show it again. The
	 * market: scheme needs an installed store app. When nothing handles it, the web page is opened
	 * instead, e.g. package "tr.com.belroria" gives details?id=tr.com.belroria.
	 */
	private void openPlayStore(String packageName) {
		finish();
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException anfe) {
			Logger.logException(anfe);
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	@Override
	public void onNetworkErrorReceived(String requestTag, String message) {

	}

	@Override
	public void onParseErrorReceived(String requestTag, String message) {
		// A parse error shows a connection-error dialog whose close button finishes the splash.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AppSession.getInstance().getCurrentActivity());
		alertDialogBuilder.setTitle(R.string.connectionError);
		alertDialogBuilder.setMessage(R.string.checkYourInternetConnection);
		alertDialogBuilder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});

		// isActivityResuming comes from the base class; when it is false, no dialog is shown at
		// all.
		if (isActivityResuming) {
			alertDialogBuilder.create().show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public String getNavigationType() {
		return "NAVIGATION_TYPE_NONE";
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The session is marked as a guest before any request is sent.
		AppSession.getInstance().setGuest(true);
		// A launch from a push notification is tracked, with pushType added only when the extra is
		// present.
		if ((getIntent().getStringExtra("calledFrom") != null) && (getIntent().getStringExtra("calledFrom").equalsIgnoreCase("fcmPush"))) {
			HashMap<String, Object> map = new HashMap<>();
			if (getIntent().getStringExtra("pushType") != null) {
				map.put("type", getIntent().getStringExtra("pushType"));
			}
			EventTracker.trackEvent("af_push_click", map);
		}
		// The stored token decides below whether the app registers or refreshes its installation.
		AppSession.getInstance().setToken(Preferences.loadString("KEY_TOKEN"));

		// Without a network connection no request is sent, and closing the dialog goes to the home
		// screen and ends the process.
		if (!ApiClient.isNetworkAvailable(this)) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AppSession.getInstance().getCurrentActivity());
			alertDialogBuilder.setTitle(R.string.connectionError);
			alertDialogBuilder.setMessage(R.string.checkYourInternetConnection);
			alertDialogBuilder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					System.exit(0);
				}
			});
			alertDialogBuilder.create().show();
		} else {
			DeviceInfo2 deviceInfo2 = new DeviceInfo2();
			// "-beta" and "-MP" are removed from the version name wherever they appear; "1.7.8"
			// contains neither, so it stays "1.7.8".
			String versionName = "1.7.8".replace("-beta", "").replace("-MP", "");
			deviceInfo2.setAppVersion(versionName);
			deviceInfo2.setDeviceManufacturer(Build.BRAND);
			deviceInfo2.setVersionCode(178);
			// The OS type field carries the SDK level as a string, and the OS version field
			// carries the release name.
			deviceInfo2.setDeviceOSType(Build.VERSION.SDK_INT + "");
			deviceInfo2.setDeviceOSVersion(Build.VERSION.RELEASE + "");
			deviceInfo2.setDevicePlatform("Android");
			deviceInfo2.setDeviceType(Build.MODEL);
			deviceInfo2.setScreenDensityDPI(getResources().getDisplayMetrics().densityDpi + "");
			deviceInfo2.setScreenHeight(getResources().getDisplayMetrics().heightPixels);
			deviceInfo2.setScreenWidth(getResources().getDisplayMetrics().widthPixels);
			deviceInfo2.setTablet(isTablet());
			// The device-info event is tracked only when a stored token exists.
			if (AppSession.getInstance().getToken() != null) {
				HashMap<String, Object> customEvents = new HashMap<String, Object>();
				customEvents.put("af_param_10", System.currentTimeMillis());
				customEvents.put("af_param_1", "Android");
				customEvents.put("af_param_2", versionName);
				customEvents.put("af_param_3", Build.BRAND);
				customEvents.put("af_param_4", Build.MODEL);
				EventTracker.trackEvent("af_device_info", customEvents);
			}
			// With no token the installation is registered; otherwise it is refreshed, and both
			// replies come back to onResponseReceived.
			if (AppSession.getInstance().getToken() == null) {
				InstallationRegisterRequest request = new InstallationRegisterRequest("YOUR_TENANT_ID", deviceInfo2);
				ApiRequest apiRequest = new ApiRequest(request, this);
				apiRequest.setShowProgress(true);
				ApiClient.getInstance().execute(apiRequest);
			} else {
				AppSession.getInstance().setToken(AppSession.getInstance().getToken());
				InstallationRefreshRequest request = new InstallationRefreshRequest("YOUR_TENANT_ID", deviceInfo2);
				ApiRequest apiRequest = new ApiRequest(request, this);
				apiRequest.setShowProgress(true);
				ApiClient.getInstance().execute(apiRequest);
			}
		}
	}

	/**
	 * Listener that handles the first location fix and sends the geo-info request.
	 */
	private class LocationUpdateListener implements LocationListener {
		@Override
		public void onLocationChanged(Location location) {
			String text = "Longitude: " + location.getLongitude();
			Logger.logVerbose(logTag, text);
			text = "Latitude: " + location.getLatitude();
			Logger.logVerbose(logTag, text);
			text = "Provider: " + location.getProvider();
			Logger.logVerbose(logTag, text);
			// The fix is stored in the session first, then updates from both managers are removed,
			// so only one fix is ever handled.
			AppSession.getInstance().setLocation(location);
			gpsManager.removeUpdates(locationListener);
			networkManager.removeUpdates(locationListener);
			lastLocation = location;
			// Geo info is requested only for the first received location
			if (!locationSent) {
				locationSent = true;
				GetGeoInfoRequest getGeoInfoRequest = new GetGeoInfoRequest(location.getLatitude(), location.getLongitude());
				ApiRequest apiRequest = new ApiRequest(getGeoInfoRequest, SplashActivity.this);
				apiRequest.setShowProgress(true);
				ApiClient.getInstance().execute(apiRequest);
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
			// Provider and status changes are only logged and do not change the flow.
			Logger.logError("onProviderDisabled");
		}

		@Override
		public void onProviderEnabled(String provider) {
			Logger.logError("onProviderEnabled");
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			Logger.logError("onStatusChanged");
		}
	}

	/**
	 * Creates the managers and the listener, then asks for updates at most every 5000 ms or every
	 * 10 m of movement.
	 */
	private void startLocationUpdates() {
		gpsManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		networkManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new LocationUpdateListener();
		// Both providers are requested when at least one is enabled; when neither is enabled no
		// updates are requested, so no geo info is sent.
		if (gpsManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || networkManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			networkManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 10, locationListener);
			gpsManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, locationListener);
		}
	}

	private void openNextScreen() {
		// A stored tutorial flag sends the user to home; otherwise the tutorial opens.
		if (Preferences.loadBoolean("KEY_TUTORIAL")) {
			startActivityTop(HomeActivity.class);
		} else {
			startActivityTop(TutorialActivity.class);
		}
		finish();
		// The profile is fetched only for a logged-in session, with its own listener that stores
		// the profile on success and ignores errors.
		if (AppSession.getInstance().isLoggedIn()) {
			GetProfileRequest getProfileRequest = new GetProfileRequest();
			ApiRequest apiRequest = new ApiRequest(getProfileRequest, new ResponseListener() {
				@Override
				public void onResponseReceived(String requestTag, BaseResponse2 response, boolean success) {
					if (success) {
						GetProfileResponse profileResponse = (GetProfileResponse) response;
						AppSession.getInstance().setUserProfile(profileResponse.getData());
					}
				}

				@Override
				public void onNetworkErrorReceived(String requestTag, String message) {

				}

				@Override
				public void onParseErrorReceived(String requestTag, String message) {

				}
			});
			apiRequest.setShowProgress(true);
			ApiClient.getInstance().execute(apiRequest);
		}
	}

	/**
	 * Single entry point for starting location, used by every path that continues startup.
	 */
	private void ensureLocation() {
		startLocationIfGranted();
	}

	private void startLocationIfGranted() {
		// Only the fine-location permission is checked, and it is never requested here; without it
		// no location is gathered and no geo info is sent.
		boolean hasLocationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		if (hasLocationPermission) {
			startLocationUpdates();
		}
	}

	/**
	 * Passes the push token to the Adjust SDK and to the backend.
	 */
	private void registerPushToken(String fcmToken) {
		Logger.logInfo("FCM - token", fcmToken);
		Adjust.setPushToken(fcmToken, getActivity());
		UpdateDeviceTokenRequest deviceTokenRequest = new UpdateDeviceTokenRequest(fcmToken);
		// The listener is null, so the reply to the token update is not handled here.
		ApiRequest apiRequest = new ApiRequest(deviceTokenRequest, null);
		apiRequest.setShowProgress(true);
		ApiClient.getInstance().execute(apiRequest);
	}
}
