/*
 * Drives checkout through its two map pickers. From the options screen returned by
 * options(backend), map chooses a delivery type and hour, checks that no listed payment is
 * offline, grants fine location, and opens the map screen that the options screen started. Each
 * test then works the picker's GoogleMap, which it reads by reflection, and submits. complete
 * hands the picker back to the options screen, agrees, completes, and expects the payment success
 * screen. The last assertions read the backend's last order to see which payment type or
 * restaurant was sent.
 */
package tr.com.belroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.com.belroria.CheckoutJobTest.*;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import tr.com.belroria.remote.model.Option;
import tr.com.belroria.ui2.location.LocationPickerMapsActivity;
import tr.com.belroria.ui2.shoppingcart.PaymentSuccessActivity;
import tr.com.belroria.ui2.shoppingcart.PickupRestaurantPickerMapsActivity;

/** The map screens of checkout: a delivery location with its tariff, and a pickup restaurant. */
public class MapsJobTest extends JobTest {

    /** Chooses the delivery type, sees only online payments offered, and opens its map (the system grants location). */
    private static Activity map(Activity options, int type, int hour, int picker, Class<? extends Activity> screen) throws Exception {
        deliver(options, type, hour);
        ListView payments = options.findViewById(R.id.lvSCOptionsPaymentTypes);
        // Each adapter entry is cast to Option, and any offline one fails the test, so on both map
        // paths only online payments may be listed.
        for (int i = 0; i < payments.getAdapter().getCount(); i++) {
            assertFalse(((Option) payments.getAdapter().getItem(i)).isOffline());
        }
        click(options, picker);
        // Robolectric shows no permission dialog, so the grant is recorded on the shadow
        // application and the options screen's callback is called directly with request code 3 and
        // a granted result.
        shadowOf(options.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        options.onRequestPermissionsResult(3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        // Only the pickup type (2) gets a simulated GPS fix at 40.99, 29.03. Settling afterwards
        // lets the location callback run before the map screen opens.
        if (type == 2) {
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(40.99);
            here.setLongitude(29.03);
            shadowOf((LocationManager) options.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
            settle();
        }
        // peekNextStartedActivity leaves the intent queued, so complete can still take it with
        // getNextStartedActivity and pass it to back together with the picker.
        return open(screen, shadowOf(options).peekNextStartedActivity());
    }

    private static void complete(Activity options, Activity picker) throws Exception {
        back(options, shadowOf(options).getNextStartedActivity(), picker);
        agree(options);
        click(options, R.id.btnSCOptionsComplete);
        // follow returns null when nothing was started, so the instanceof check fails both on no
        // screen and on any other screen.
        assertTrue(follow(options) instanceof PaymentSuccessActivity);
    }

    @Test
    public void locationDeliveryWithTariffAndStoredCard() throws Exception {
        Activity options = options(backend);
        Activity picker = map(options, 1, R.id.btnSCOptionsDeliveryLocationHour, R.id.btnSCOptionsDeliveryLocationPicker, LocationPickerMapsActivity.class);
        GoogleMap map = ReflectionHelpers.getField(picker, "map");
        // The assertion requires that a tap at 48.85, 2.35 places no marker. The tap at 40.99,
        // 29.03 is the point the submit then acts on.
        map.performMapClick(new LatLng(48.85, 2.35));
        assertEquals(0, map.getMarkers().size());
        map.performMapClick(new LatLng(40.99, 29.03));
        click(picker, R.id.btnLocationPickerSubmit);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etLocationTariff)).setText("Moda parkının karşısı");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLocationTariffSubmit).performClick();
        complete(options, picker);
        assertTrue(((TextView) options.findViewById(R.id.btnSCOptionsDeliveryLocationPicker)).getText().toString().startsWith("Moda parkının karşısı"));
        assertEquals("stored-credit-card", lastOrder(backend, "paymentTypeId"));
    }

    @Test
    public void pickupRestaurantChosenOnMap() throws Exception {
        Activity options = options(backend);
        Activity picker = map(options, 2, R.id.btnSCOptionsDeliveryPickupHour, R.id.btnSCOptionsDeliveryPickupRestaurantPicker, PickupRestaurantPickerMapsActivity.class);
        // This picker keeps its map in a field named googleMap, not map as in the location picker.
        GoogleMap map = ReflectionHelpers.getField(picker, "googleMap");
        // Submitting before any marker is clicked must leave the picker open.
        click(picker, R.id.btnRestaurantPickerSubmit);
        assertFalse(picker.isFinishing());
        map.performMarkerClick(map.getMarkers().get(0));
        click(picker, R.id.btnRestaurantPickerSubmit);
        complete(options, picker);
        assertEquals("r-ld-kadikoy", lastOrder(backend, "restaurantId"));
    }
}
