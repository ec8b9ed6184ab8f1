/*
 * Opens four screens directly with the extras they read, and checks that none finishes at once
 * while the backend answers. The second test stops the backend first and expects the second brand
 * screen to finish. Both tests first reach home through the usual start.
 */
package tr.com.belroria;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import tr.com.belroria.ui2.brand.v1.BrandDetailActivity_v1;
import tr.com.belroria.ui2.brand.v2.BrandDetailActivity_v2;
import tr.com.belroria.ui2.home.backup.HomeActivityBACKUP;
import tr.com.belroria.ui2.search.SearchActivity;

/** Screens nothing starts: each opens with the extras its callers would pass, and stays open while its server answers. */
public class AlternateScreensTest extends JobTest {

    @Test
    public void theAlternateScreensOpen() throws Exception {
        RestaurantJobTest.home(startApp());
        // The same intent, carrying the brand id, delivery time and working-hours text, goes to
        // all four screens.
        Intent brand = new Intent().putExtra("brandId", "b-lezzet-durum").putExtra("minimumDeliveryTime", "30")
                .putExtra("workingHoursTR", "Her gün 24 saat açık");
        for (Class<? extends Activity> screen : java.util.List.of(BrandDetailActivity_v1.class, BrandDetailActivity_v2.class,
                HomeActivityBACKUP.class, SearchActivity.class)) {
            // The screen's simple name is the assertion message, so a failure names the screen.
            assertFalse(screen.getSimpleName(), open(screen, brand).isFinishing());
        }
    }

    @Test
    public void theSecondBrandScreenClosesWhenItsMenuCannotBeLoaded() throws Exception {
        RestaurantJobTest.home(startApp());
        backend.stop();
        // With the backend stopped the menu cannot load, and the screen must finish.
        assertTrue(open(BrandDetailActivity_v2.class, new Intent().putExtra("brandId", "b-lezzet-durum")).isFinishing());
    }
}
