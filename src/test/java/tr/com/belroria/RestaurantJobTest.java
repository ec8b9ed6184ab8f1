/*
 * Covers the nearby restaurant list: finding brands by device location or by a saved address, and
 * opening a menu from a row. It also checks that menu search skips hidden products. The static
 * helpers home(), tab() and giveLocation() are reused by other tests to get past the tutorial,
 * move along the bottom bar and answer a screen's location request with a fix.
 */
package tr.com.belroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tr.com.belroria.remote.model.Brand2;
import tr.com.belroria.ui2.brand.v3.BrandDetailActivity_v3;
import tr.com.belroria.ui2.myaccount.address.CreateAddressWithMapActivity;
import tr.com.belroria.ui2.order.RestaurantListActivity;

public class RestaurantJobTest extends JobTest {

    /** Skips the tutorial a new install shows and returns the home screen. */
    static Activity home(Activity tutorial) throws Exception {
        ViewPager pager = tutorial.findViewById(R.id.vpTutorialPager);
        // With no tutorial pager, the screen given is already home and is returned unchanged.
        if (pager == null) {
            return tutorial;
        }
        // The skip button is pressed only after paging to the last page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        tutorial.findViewById(R.id.btnTutorialSkip).performClick();
        return follow(tutorial);
    }

    /** Opens a screen's tab from the bottom bar. */
    static Activity tab(Activity from, int index) throws Exception {
        ((TabLayout) from.findViewById(R.id.tlHomeNavigation)).getTabAt(index).select();
        return follow(from);
    }

    /** Grants the location permission the screen asked for and plays a device fix. */
    static void giveLocation(Activity screen, double lat, double lng) throws Exception {
        // The app-wide grant comes first so that permission checks pass; if the screen also asked,
        // its callback gets the grant with the request code it used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (shadowOf(screen).getLastRequestedPermission() != null) {
            screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix is stamped with the current time, so it is recent when a later screen, like the
        // second list in the first test, looks for it.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        settle();
    }

    static ListView brandList(Activity list) {
        return list.findViewById(R.id.lvNearByList);
    }

    /** Taps the location button; returns the rows of the popup it opens. */
    static ListView locationPopup(Activity list) {
        // Goes through ProductJobTest.click so the main looper runs before the popup is read.
        ProductJobTest.click(list, R.id.btnNearByListLocation);
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void nearMeListsBrandsByNameAndARowOpensTheMenu() throws Exception {
        // Tab 2 of the bottom bar opens the restaurant list.
        Activity list = tab(home(startApp()), 2);
        assertTrue(list instanceof RestaurantListActivity);
        giveLocation(list, 40.99, 29.03);
        ListAdapter brands = brandList(list).getAdapter();
        assertEquals(3, brands.getCount()); // the hidden Anadolu Mantı is dropped
        // Rows are ordered by name, so index 0 and index 2 are the first and last of the three.
        assertEquals("Lezzet Dürüm", ((Brand2) brands.getItem(0)).getName());
        assertEquals("Tatlı Köşesi", ((Brand2) brands.getItem(2)).getName());

        brandList(list).performItemClick(null, 1, 1);
        Activity menu = follow(list);
        assertTrue(menu instanceof BrandDetailActivity_v3);
        assertEquals("Pide, Lahmacun", ((TextView) menu.findViewById(R.id.tvBrandDetailCategories)).getText().toString());

        // A second list within five minutes reuses the fix and asks for nothing.
        Activity again = open(RestaurantListActivity.class, null);
        assertEquals(3, brandList(again).getAdapter().getCount());
    }

    @Test
    public void aSavedAddressChosenInThePopupIsUsedAgainOnReturn() throws Exception {
        Activity home = home(signInSeededCustomer());
        Activity list = tab(home, 2);
        ListView places = locationPopup(list);
        // The popup lists three places: row 1 is a saved address, and the last row, 2, starts
        // adding a new address on the map.
        assertEquals(3, places.getAdapter().getCount());
        places.performItemClick(null, 1, 1);
        settle();
        assertEquals(3, brandList(list).getAdapter().getCount());
        // The location button then shows the address label, and a new list screen reuses that
        // choice.
        assertEquals("Ev - Kadıköy", ((TextView) list.findViewById(R.id.btnNearByListLocation)).getText().toString());

        Activity again = open(RestaurantListActivity.class, null);
        assertEquals(3, brandList(again).getAdapter().getCount());
        assertEquals("Ev - Kadıköy", ((TextView) again.findViewById(R.id.btnNearByListLocation)).getText().toString());
        locationPopup(again).performItemClick(null, 2, 2);
        assertEquals(CreateAddressWithMapActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Opened with an addressId extra, the list loads brands for that address and hides its
        // location bar.
        Activity byId = open(RestaurantListActivity.class, new Intent().putExtra("addressId", "a-1"));
        assertEquals(3, brandList(byId).getAdapter().getCount());
        assertEquals(View.GONE, byId.findViewById(R.id.llNearByListLocationRoot).getVisibility());
    }

    @Test
    public void aMenuSearchFindsNoHiddenProduct() throws Exception {
        home(startApp());
        Activity menu = ProductJobTest.menu("b-lezzet-durum");
        // A search with no matches leaves the result list without an adapter, both for a hidden
        // product and for one in a hidden group.
        assertNull(ProductJobTest.search(menu, "limonata").getAdapter()); // hidden product
        assertNull(ProductJobTest.search(menu, "mercimek").getAdapter()); // in the hidden Çorbalar
        assertEquals(1, ProductJobTest.search(menu, "ayran").getAdapter().getCount());
    }
}
