/*
 * Drives the account's address screens from start to finish against the backend the base class
 * holds, and checks the customer's stored addresses on that backend rather than on the screen.
 * Each test reaches the address list through fromMenu, which first signs the seeded customer in.
 * It then acts on the map screen and its detail sheet. The helpers fetch the map by idling the
 * main looper until its callback fires, and take the sheet as the latest dialog. One test swaps in
 * a reseeded backend. Another rebuilds the screen through a controller. The delete test finds the
 * popup's list through the window manager's views.
 */
package tr.com.belroria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stub.backend.BackendServer;

import tr.com.belroria.ui2.myaccount.address.CreateAddressWithMapActivity;
import tr.com.belroria.ui2.myaccount.address.ProfileAddressListActivity;
import tr.com.belroria.ui2.order.RestaurantListActivity;

/** The account's addresses: list, add on the map, edit after a place search, delete. */
public class AddressJobTest extends AccountSteps {

    private static GoogleMap map(Activity screen) {
        // getMapAsync hands the map to a callback, so a one-slot array carries it out. Idling the
        // main looper runs that callback before the slot is read. If the callback has not run, the
        // slot is still null and that is returned.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.fragmentCreateAddressMap))
                .getMapAsync(ready -> map[0] = ready);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return map[0];
    }

    /**
     * The sheet's field ids in the order type fills them: building, floor, flat, then name. The
     * texts passed with them follow the same order, for example "21", "3", "7", "Evim".
     */
    private static final int[] DETAILS = {R.id.etBSFAddressBuildingNumber, R.id.etBSFAddressFloorNumber, R.id.etBSFAddressFlatNumber, R.id.etBSFAddressName};

    /** The detail sheet the continue button opens. */
    private static Dialog details(Activity screen) {
        // The sheet opens as a dialog, so the newest dialog Robolectric tracked is read right
        // after the tap. A later dialog would replace it.
        click(screen, R.id.btnCreateAddressContinue);
        return ShadowDialog.getLatestDialog();
    }

    private JsonArray addresses() {
        // Reads the stored list from the backend, so the assertions check what the app actually
        // sent.
        return backend.customer(EMAIL).getAsJsonArray("addresses");
    }

    @Test
    public void addOnTheMap() throws Exception {
        Activity list = fromMenu(R.id.tvMyProfileMyAddress);
        ListView rows = list.findViewById(R.id.lvProfileAddressList);
        // There are two rows while only one address is stored: the count is 1 before saving and
        // the new address lands at index 1. Row 1 opens the map screen for a new address.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Ev", text(rows.getChildAt(0).findViewById(R.id.tvAddressListItemTitle)));
        click(rows.getChildAt(1));
        Activity screen = follow(list);
        assertTrue(screen instanceof CreateAddressWithMapActivity);
        // Continue with no pin placed only raises the toast asking for a point on the map.
        click(screen, R.id.btnCreateAddressContinue);
        assertEquals(screen.getString(R.string.create_address_pick_on_map), ShadowToast.getTextOfLatestToast());
        map(screen).performMapClick(new LatLng(40.99, 29.03));
        // The saved address later has a non-empty route, so the work the map tap starts must
        // finish before the sheet opens.
        settle();
        Dialog sheet = details(screen);
        // The building number is left empty; the count staying at 1 shows that finish saved
        // nothing.
        type(sheet, DETAILS, "", "2", "4", "İş");
        click(sheet, R.id.tvBSFAddressFinish);
        settle();
        assertEquals(1, addresses().size());
        // The same sheet stays open. Filling in the building number lets the second finish save
        // the address and close the screen.
        type(sheet, R.id.etBSFAddressBuildingNumber, "15");
        click(sheet, R.id.tvBSFAddressFinish);
        settle();
        assertTrue(screen.isFinishing());
        JsonObject added = addresses().get(1).getAsJsonObject();
        assertEquals("İş", added.get("name").getAsString());
        assertEquals("15", added.get("routeNo").getAsString());
        assertEquals(40.99, added.get("lat").getAsDouble(), 1e-9);
        assertFalse(added.get("route").getAsString().isEmpty());
        // The new address also reaches the restaurant list, whose location popup then has 4
        // entries.
        assertEquals(4, RestaurantJobTest.locationPopup(open(RestaurantListActivity.class, null)).getAdapter().getCount());
    }

    @Test
    public void editMovesThePinToASearchedPlace() throws Exception {
        Activity list = fromMenu(R.id.tvMyProfileMyAddress);
        click(((ListView) list.findViewById(R.id.lvProfileAddressList)).getChildAt(0));
        Activity screen = follow(list);
        GoogleMap map = map(screen);
        // Editing row 0 places the marker on the stored point, latitude 40.9875.
        assertEquals(40.9875, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        type(screen, R.id.etCreateAddressSearch, "Ihlamur");
        // settle lets the search results arrive so the prediction list is shown.
        settle();
        ListView predictions = screen.findViewById(R.id.lvCreateAddressPredictions);
        assertTrue(predictions.isShown());
        // Picking the first prediction must move the marker off the stored point.
        predictions.performItemClick(predictions.getChildAt(0), 0, 0);
        settle();
        LatLng moved = map.getMarkers().get(0).getPosition();
        assertNotEquals(40.9875, moved.latitude, 1e-9);
        Dialog sheet = details(screen);
        // The sheet opens prefilled with the stored flat 7 and building 12.
        assertEquals("7", text(sheet.findViewById(R.id.etBSFAddressFlatNumber)));
        assertEquals("12", text(sheet.findViewById(R.id.etBSFAddressBuildingNumber)));
        type(sheet, DETAILS, "21", "3", "7", "Evim");
        click(sheet, R.id.tvBSFAddressFinish);
        settle();
        JsonObject edited = addresses().get(0).getAsJsonObject();
        // An edit replaces the address in place: there is still one address, now with the searched
        // point's latitude and the route of the place picked.
        assertEquals(1, addresses().size());
        assertEquals("Evim", edited.get("name").getAsString());
        assertEquals(moved.latitude, edited.get("lat").getAsDouble(), 1e-9);
        assertEquals("Ihlamurdere Caddesi", edited.get("route").getAsString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void savingAnAddressStoredWithoutAPointShowsTheServersMessage() throws Exception {
        // Reads the backend's seed resource, drops lat and lng from the first customer's first
        // address, and replaces the running backend with one built from the changed seed. The API
        // URL property is set again because the new server's address comes from start().
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(BackendServer.class.getResourceAsStream("/stub/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject home = seed.getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("addresses").get(0).getAsJsonObject();
        home.remove("lat");
        home.remove("lng");
        backend.stop();
        backend = new BackendServer(new ByteArrayInputStream(seed.toString().getBytes(StandardCharsets.UTF_8)));
        System.setProperty("belroria.api.url", backend.start());
        Activity list = fromMenu(R.id.tvMyProfileMyAddress);
        click(((ListView) list.findViewById(R.id.lvProfileAddressList)).getChildAt(0));
        Activity screen = follow(list);
        click(details(screen), R.id.tvBSFAddressFinish);
        settle();
        // With no point stored, finishing the unchanged sheet must show exactly this toast text
        // and leave the screen open.
        assertEquals("Lütfen adresin konumunu haritada seçin.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theDetailSheetSurvivesRecreationAndStillSaves() throws Exception {
        Activity list = fromMenu(R.id.tvMyProfileMyAddress);
        click(((ListView) list.findViewById(R.id.lvProfileAddressList)).getChildAt(0));
        // The screen is built through a controller instead of open so that the same activity can
        // be recreated. It receives the intent the list started.
        ActivityController<CreateAddressWithMapActivity> controller = Robolectric.buildActivity(CreateAddressWithMapActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        settle();
        details(controller.get());
        controller.recreate();
        settle();
        // After recreate the sheet is found by the fragment tag "addressDetail", so it has to come
        // back through the fragment manager with its building number 12 kept.
        Dialog sheet = ((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("addressDetail")).getDialog();
        assertEquals("12", text(sheet.findViewById(R.id.etBSFAddressBuildingNumber)));
        type(sheet, R.id.etBSFAddressName, "Evim");
        click(sheet, R.id.tvBSFAddressFinish);
        settle();
        assertEquals("Evim", addresses().get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void deleteFromTheRowMenu() throws Exception {
        Activity list = fromMenu(R.id.tvMyProfileMyAddress);
        ListView rows = list.findViewById(R.id.lvProfileAddressList);
        // The row's menu button opens a popup window, not a dialog, so popupList is used to reach
        // its entries.
        click(rows.getChildAt(0).findViewById(R.id.ibAddressListItemDeleteMenu));
        // Item 0 of the popup is the entry taken here, with no view passed.
        popupList().performItemClick(null, 0, 0);
        settle();
        assertEquals(0, addresses().size());
        // The backend has no addresses left, and the list drops to the one row that is not a
        // stored address.
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(list instanceof ProfileAddressListActivity);
    }

    /** The list of the popup window shown last. */
    @SuppressWarnings("unchecked")
    private static ListView popupList() throws Exception {
        // Reads the private mViews list of the window manager singleton through reflection. Its
        // last root view belongs to the window added most recently, the popup.
        Class<?> type = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = type.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = (List<View>) views.get(type.getMethod("getInstance").invoke(null));
        return find(shown.get(shown.size() - 1));
    }

    /**
     * A depth-first search that returns the first ListView in the tree, or null if there is none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        // The ViewGroup check in the loop condition ends the search at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
