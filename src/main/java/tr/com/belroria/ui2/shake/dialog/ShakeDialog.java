/*
 * Shows a borderless shake prompt that listens for a phone shake and fetches the device location
 * at the same time. The constructor sizes the card, registers cleanup on dismiss, starts the shake
 * detector and requests location updates, in that order. The first shake or card tap opens
 * ShakeResultActivity, closes the dialog and vibrates. The first location fix is stored in a
 * static field and in AppSession, stops all updates and triggers a geo lookup. A successful lookup
 * sends city and town to Insider user attributes and an Adjust event. Dismissal stops the
 * detector, location updates and any progress dialog, however the dialog was closed.
 */
package tr.com.belroria.ui2.shake.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.squareup.seismic.ShakeDetector;
import com.pelteno.insider.Insider;

import java.util.HashMap;

import tr.com.belroria.R;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.GetGeoInfoRequest;
import tr.com.belroria.response.GetGeoInfoResponse;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.shake.ShakeResultActivity;

public class ShakeDialog extends Dialog implements ShakeDetector.Listener {

    /**
     * Static, so the most recent fix is shared by every instance and outlives the dialog. Each new
     * fix overwrites it.
     */
    private static Location lastLocation;
    private ShakeDetector shakeDetector;
    /**
     * Set on the first shake or tap and never cleared, so one dialog instance starts
     * ShakeResultActivity at most once.
     */
    private boolean shaken;
    private ImageView shakeImage;
    private LocationManager gpsManager;
    private Context context;
    private LocationManager networkManager;
    private ShakeLocationListener locationListener;
    private ProgressDialog progressDialog;
    private SensorManager sensorManager;

    public ShakeDialog(Context context) {
        super(context);
        this.context = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_shake_action);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        shakeImage = (ImageView) findViewById(R.id.ivShakeImage);

        CardView cardView = (CardView) findViewById(R.id.cvShakeDialogRoot);
        // The card is 90 percent of the screen width and as tall as its content. For example, a
        // 1080 px wide screen gives 90 * 1080 / 100 = 972 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(90 * context.getResources().getDisplayMetrics().widthPixels / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardView.setLayoutParams(layoutParams);

        // Runs on every dismissal path, including a shake, the cancel button of the GPS prompt, or
        // the back key. It releases the sensor and the location listener and closes the progress
        // dialog if it is still showing.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Logger.logError("onDismiss");
                // shakeDetector is always set by startShakeSensor in the constructor, but the null
                // check also covers a dismissal during construction.
                if (shakeDetector != null)
                    shakeDetector.stop();
                if (locationListener != null) {
                    gpsManager.removeUpdates(locationListener);
                    networkManager.removeUpdates(locationListener);
                }
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });

        Logger.logError("initiateShakeSensor");
        startShakeSensor();

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the card is treated exactly like a shake.
                ShakeDialog.this.hearShake();
            }
        });

        shakeImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));

        startLocationUpdates();

    }

    /**
     * Both manager fields come from the same LOCATION_SERVICE, so removing the listener from
     * either one clears both registrations.
     */
    private void startLocationUpdates() {

        gpsManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        networkManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        locationListener = new ShakeLocationListener();

        // Updates are requested only when at least one provider is on. The listener is registered
        // with both providers, with a 5000 ms minimum interval and a 10 m minimum distance.
        if (gpsManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || networkManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

            networkManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 10, locationListener);
            gpsManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, locationListener);

            // The progress dialog cannot be cancelled by the user. It stays up until the first fix
            // arrives or this dialog is dismissed.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Konumunuz aliniyor...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            // No provider is enabled, so a non-cancellable alert is shown instead. The settings
            // button only opens the system location settings; the shake dialog stays open and no
            // updates are requested. Cancel dismisses both dialogs.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.pleaseOpenHighAccuracyGPS);
            builder.setPositiveButton(R.string.goToSettings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(intent);
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    gpsManager.removeUpdates(locationListener);
                    networkManager.removeUpdates(locationListener);
                    dialog.dismiss();
                    ShakeDialog.this.dismiss();

                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * The detector calls hearShake on this dialog for each detected shake until stop is called.
     */
    private void startShakeSensor() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shakeDetector = new ShakeDetector(this);
        shakeDetector.start(sensorManager);
    }

    @Override
    public void hearShake() {
        // Stops the detector before the shaken check, so later shakes produce no further
        // callbacks.
        shakeDetector.stop();
        if (!shaken) {
            shaken = true;
            Intent intent = new Intent(context, ShakeResultActivity.class);
            context.startActivity(intent);
            ShakeDialog.this.dismiss();

            // Vibrates for 200 ms. API 26 and later use VibrationEffect at the default amplitude;
            // older versions use the duration-only call.
            Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(200);
            }


        }
    }

    /**
     * Handles the first fix from either provider. Updates are removed from both managers right
     * away, so normally only one fix is processed.
     */
    private class ShakeLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
            Logger.logVerbose("TAG", "Longitude: " + lastLocation.getLongitude());
            Logger.logVerbose("TAG", "Latitude: " + lastLocation.getLatitude());
            Logger.logVerbose("TAG", "Provider: " + lastLocation.getProvider());

            AppSession.getInstance().setLocation(lastLocation);
            gpsManager.removeUpdates(locationListener);
            networkManager.removeUpdates(locationListener);

            // The lookup runs only while the progress dialog is still up, that is, while the user
            // is waiting for this first fix.
            if (progressDialog.isShowing()) {
                GetGeoInfoRequest geoRequest = new GetGeoInfoRequest(lastLocation.getLatitude(), lastLocation.getLongitude());
                ApiRequest locationRequest = new ApiRequest(geoRequest, new ResponseListener() {
                    @Override
                    public void onResponseReceived(String tag, BaseResponse2 response, boolean success) {
                        // Only a successful response is used. It is cast to GetGeoInfoResponse,
                        // and its city and town become Insider user attributes under the keys
                        // "city" and "town".
                        if (success) {
                            GetGeoInfoResponse getGeoInfoResponse = (GetGeoInfoResponse) response;
                            final HashMap<String, Object> attributes = new HashMap<>();
                            attributes.put("city", getGeoInfoResponse.getData().getCity());
                            attributes.put("town", getGeoInfoResponse.getData().getTown());
                            Insider.Instance.setUserAttributes(attributes);


                            // Any exception thrown while building or tracking the Adjust event is
                            // logged, so it cannot stop this callback.
                            try {
                                AdjustEvent event = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
                                event.addPartnerParameter("Detail", getGeoInfoResponse.getData().getDetail());
                                event.addPartnerParameter("Temperature", getGeoInfoResponse.getData().getTemperature());
                                event.addPartnerParameter("City", getGeoInfoResponse.getData().getCity());
                                event.addPartnerParameter("County", getGeoInfoResponse.getData().getTown());
                                Adjust.trackEvent(event);
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }
                    }

                    @Override
                    public void onNetworkErrorReceived(String tag, String error) {

                    }

                    @Override
                    public void onParseErrorReceived(String response, String error) {

                    }
                });

                // setShowProgress is set on the request, which is then queued on the shared
                // ApiClient.
                locationRequest.setShowProgress(true);
                ApiClient.getInstance().execute(locationRequest);
            }

            // The progress dialog is closed whether or not a lookup was sent. Any exception from
            // the dismiss call is logged instead of propagated.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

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
