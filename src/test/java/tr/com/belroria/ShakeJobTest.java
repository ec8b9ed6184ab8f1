/*
 * Runs the shake flow from two entry points through the shake helper, which taps a shake button,
 * supplies a location, clicks the card in the latest dialog and returns the next screen. One test
 * shakes from home at 40.99, 29.03, adds the first result through its detail screen and checks
 * that the first cart item is flagged as shaken; the other shakes from tab 3 at 38.0, 20.0 and
 * expects an empty list and a message dialog.
 */
package tr.com.belroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import tr.com.belroria.ui2.shake.ShakeResultActivity;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;

public class ShakeJobTest extends JobTest {

    /** Taps the shake button of a screen, gives the location it asks for and taps the shake card. */
    private static Activity shake(Activity from, int button, double lat, double lng) throws Exception {
        ProductJobTest.click(from, button);
        RestaurantJobTest.giveLocation(from, lat, lng);
        // This takes whatever dialog was shown last, so no other dialog may open between the
        // location step and here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cvShakeDialogRoot).performClick();
        return follow(from);
    }

    @Test
    public void aShakeListsRandomProductsThatGoToTheCartAsShaken() throws Exception {
        Activity results = shake(RestaurantJobTest.home(startApp()), R.id.ivHomeShakeSelect, 40.99, 29.03);
        assertTrue(results instanceof ShakeResultActivity);
        ListView list = results.findViewById(R.id.lvShakeResultList);
        assertTrue(list.getAdapter().getCount() > 0);

        list.getAdapter().getView(0, null, list).findViewById(R.id.btnShakeListItemAdd).performClick();
        Activity detail = follow(results);
        ProductJobTest.click(detail, R.id.btnProductDetailAddToBasket);
        // The flag is read only after CartJobTest.restart, so it must survive that call.
        CartJobTest.restart();
        assertTrue(ShoppingCart.getInstance().getItems().get(0).isShake());
    }

    @Test
    public void aShakeFromTheEmptyCartFarFromAnyRestaurantSaysNothingWasFound() throws Exception {
        Activity cart = RestaurantJobTest.tab(RestaurantJobTest.home(startApp()), 3);
        Activity results = shake(cart, R.id.llNearByShake, 38.0, 20.0);
        assertEquals(0, ((ListView) results.findViewById(R.id.lvShakeResultList)).getAdapter().getCount());
        assertEquals("Üzgünüz, şu an konumuna uygun ürün bulamadık.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
