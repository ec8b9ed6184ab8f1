/*
 * Drives the cart tab from start to finish: a product from a brand's menu goes into the cart, then
 * prices, rows, the bag option, the options dialog and gift credit are checked against the
 * ShoppingCart and AppSession singletons. restart clears both singletons by reflection and starts
 * again from the splash screen, so a test sees only what the saved preferences kept. Dialog
 * answers go through the latest alert dialog, and looper idling or settle runs posted work before
 * each assertion.
 */
package tr.com.belroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.ui2.myaccount.authentication.ManuelRegisterActivity;
import tr.com.belroria.ui2.myaccount.breingafriend.BAFInsertCodeActivity;
import tr.com.belroria.response.OrderCalculateResponse;
import tr.com.belroria.ui2.shoppingcart.ShoppingCartMainActivity;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;
import tr.com.belroria.ui2.splash.SplashActivity;
import tr.com.belroria.util.Preferences;

public class CartJobTest extends JobTest {

    /** Puts product row {@code position} of a brand's menu into the cart and returns the home screen. */
    private Activity homeWith(String brandId, int position) throws Exception {
        // Home is reached first and returned, with the product screen opened above it. Tab 3 of
        // home is the cart.
        Activity home = RestaurantJobTest.home(startApp());
        Activity detail = ProductJobTest.product(ProductJobTest.menu(brandId), position);
        ProductJobTest.click(detail, R.id.btnProductDetailAddToBasket);
        return home;
    }

    /** Ends the process as Android may: the app's memory is gone, its saved data stays. */
    static Activity restart() throws Exception {
        // Nulls each static field whose type is its own class, so the next getInstance must
        // rebuild from saved data. Fields of other types keep their values. The splash screen is
        // then opened and followed to home, as on a cold start.
        for (Class<?> type : new Class<?>[]{AppSession.class, ShoppingCart.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        return RestaurantJobTest.home(follow(open(SplashActivity.class, null)));
    }

    private static View row(Activity cart, int id) {
        // Builds row 0's view straight from the adapter, with no parent, so its buttons can be
        // tapped even if the list has laid out no children. Only the first row is reachable this
        // way.
        return ((ListView) cart.findViewById(R.id.lvShoppingCartMainList)).getAdapter().getView(0, null, null).findViewById(id);
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the work the button handler posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quantityChangesAreRecalculatedKeptOverARestartAndARowIsDeletedOnConfirmation() throws Exception {
        Activity cart = RestaurantJobTest.tab(homeWith("b-lezzet-durum", 4), 3);
        assertTrue(cart instanceof ShoppingCartMainActivity);
        // Product row 4 of this brand costs ₺10.00, and this brand shows no bag option.
        assertEquals("₺10.00", ProductJobTest.text(cart, R.id.tvShoppingCartMainTotalPrice));
        assertEquals(View.GONE, cart.findViewById(R.id.rlShoppingCartMainPoset).getVisibility());

        // One more unit doubles the total to ₺20.00 once the recalculation settles.
        row(cart, R.id.btnShoppingItemIncrease).performClick();
        settle();
        assertEquals("₺20.00", ProductJobTest.text(cart, R.id.tvShoppingCartMainTotalPrice));

        // After restart the saved quantity 2 and the ₺20.00 total come back.
        cart = RestaurantJobTest.tab(restart(), 3);
        assertEquals(2, ShoppingCart.getInstance().getItems().get(0).getQuantityToBuy());
        assertEquals("₺20.00", ProductJobTest.text(cart, R.id.tvShoppingCartMainTotalPrice));

        row(cart, R.id.ibShoppingItemDelete).performClick();
        // The positive answer leaves the item count at 1. The negative answer below brings it to
        // 0, and the screen that follows shows the empty-cart info.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, ShoppingCart.getInstance().getItemCount());
        row(cart, R.id.ibShoppingItemDelete).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, ShoppingCart.getInstance().getItemCount());
        assertEquals(View.VISIBLE, follow(cart).findViewById(R.id.svShoppingCartEmptyInfo).getVisibility());
    }

    @Test
    public void theBagOptionOfTheBagsBrandAddsTheBagOnceAndRemovesIt() throws Exception {
        Activity cart = RestaurantJobTest.tab(homeWith("carrefoursa", 1), 3);
        // This brand shows the bag option. Checking it adds the bag as a second item and raises
        // the total from ₺5.00 to ₺5.25, so the bag adds ₺0.25.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rlShoppingCartMainPoset).getVisibility());
        cart.findViewById(R.id.cbShoppingCartMainPoset).performClick();
        settle();
        assertEquals(2, ShoppingCart.getInstance().getItemCount());
        assertEquals("₺5.25", ProductJobTest.text(cart, R.id.tvShoppingCartMainTotalPrice));

        cart = RestaurantJobTest.tab(restart(), 3);
        CheckBox bag = cart.findViewById(R.id.cbShoppingCartMainPoset);
        // The checkbox state comes back from the saved cart after restart. Unchecking it removes
        // only the bag.
        assertTrue(bag.isChecked());
        assertEquals(2, ShoppingCart.getInstance().getItemCount());
        bag.performClick();
        settle();
        assertEquals(1, ShoppingCart.getInstance().getItemCount());
        assertEquals("₺5.00", ProductJobTest.text(cart, R.id.tvShoppingCartMainTotalPrice));
    }

    @Test
    public void clearingTheBasketEmptiesIt() throws Exception {
        Activity cart = RestaurantJobTest.tab(homeWith("b-pide-sarayi", 1), 3);
        shadowOf(cart).clickMenuItem(R.id.menuClearBasket);
        // Here the negative button of the clear-basket dialog is the one that empties the cart.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, ShoppingCart.getInstance().getItemCount());
        assertEquals(View.VISIBLE, follow(cart).findViewById(R.id.svShoppingCartEmptyInfo).getVisibility());
    }

    @Test
    public void aSavedProductNoLongerSoldEmptiesTheCart() throws Exception {
        homeWith("b-pide-sarayi", 1);
        // Rewrites the saved cart in preferences so it names another product id. After restart the
        // cart is found empty.
        Preferences.saveString("KEY_SC_SHOPPING_DATA", Preferences.loadString("KEY_SC_SHOPPING_DATA").replace("p-kiymali-pide", "p-kalkan-pide"));
        Activity cart = RestaurantJobTest.tab(restart(), 3);
        assertEquals(0, ShoppingCart.getInstance().getItemCount());
        assertEquals(View.VISIBLE, follow(cart).findViewById(R.id.svShoppingCartEmptyInfo).getVisibility());
    }

    @Test
    public void aRowsOptionsAreEditedAndOnlyTheNewestCalculationIsShown() throws Exception {
        Activity cart = RestaurantJobTest.tab(homeWith("b-lezzet-durum", 1), 3);
        ((ListView) cart.findViewById(R.id.lvShoppingCartMainList)).getAdapter().getView(0, null, null).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        // choose(options, 0, 1) is called on the row's options dialog. On submit, the price with
        // options becomes 60.
        ProductJobTest.choose(options, 0, 1);
        options.findViewById(R.id.btnOptionSubmit).performClick();
        settle();
        assertEquals(60, ShoppingCart.getInstance().getItems().get(0).getPriceWithOptions(), 0.001);
        assertEquals("₺60.00", ProductJobTest.text(cart, R.id.tvShoppingCartMainTotalPrice));

        // A response with total 99900 and request tag "1" is handed straight to the screen. The
        // total must stay ₺60.00, so this response may not replace the shown calculation.
        OrderCalculateResponse stale = new Gson().fromJson("{\"data\":{\"total\":99900,\"paid\":99900}}", OrderCalculateResponse.class);
        stale.setRequestTag("1");
        ((ShoppingCartMainActivity) cart).onResponseReceived("customer/order/calculate-1.0", stale, true);
        assertEquals("₺60.00", ProductJobTest.text(cart, R.id.tvShoppingCartMainTotalPrice));
    }

    /** Registers a new customer (who has never ordered) and redeems a gift code for them. */
    private static void newCustomerWithCredit(String code) throws Exception {
        Activity register = open(ManuelRegisterActivity.class, null);
        type(register, R.id.etRegisterFirstName, "Deniz");
        type(register, R.id.etRegisterLastName, "Kaya");
        type(register, R.id.etRegisterEmail, "deniz.kaya@ornek.com.tr");
        type(register, R.id.etRegisterMobilePhone, "5339876543");
        ProductJobTest.click(register, R.id.tvRegisterAgreement);
        // Answers the agreement request with RESULT_OK and no data instead of opening its screen,
        // which lets submit go ahead.
        shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivity(), Activity.RESULT_OK, null);
        ProductJobTest.click(register, R.id.btnRegisterSubmit);
        // Confirms the dialog that submit opens. settle lets the registration finish before the
        // code is redeemed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnComChDialogSubmit).performClick();
        settle();
        Activity redeem = open(BAFInsertCodeActivity.class, null);
        type(redeem, R.id.etBAFInsertCodeInput, code);
        ProductJobTest.click(redeem, R.id.btnBAFInsertCodeValidate);
        settle();
    }

    /**
     * Sets the text of any TextView by id. This overload takes only an Activity.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void giftCreditShowsTheOldPriceAndAFirstOrderOffersItsGifts() throws Exception {
        Activity home = RestaurantJobTest.home(startApp());
        newCustomerWithCredit("HOSGELDIN");
        ProductJobTest.click(ProductJobTest.product(ProductJobTest.menu("b-lezzet-durum"), 5), R.id.btnProductDetailAddToBasket);
        Activity cart = RestaurantJobTest.tab(home, 3);
        // The gift code shows the old price ₺15.00 beside a ₺5.00 total, and a toast mentions the
        // gift balance.
        assertEquals("₺15.00", ProductJobTest.text(cart, R.id.tvShoppingCartMainOldPrice));
        assertEquals("₺5.00", ProductJobTest.text(cart, R.id.tvShoppingCartMainTotalPrice));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Hediye bakiyenden"));

        RadioGroup gifts = cart.findViewById(R.id.rgShoppingCartMainFirstOrderPromotion);
        // A first order is offered three gifts. Checking the second one records "p-sutlac" as the
        // selected gift in AppSession.
        assertEquals(3, gifts.getChildCount());
        ((RadioButton) gifts.getChildAt(1)).setChecked(true);
        assertEquals("p-sutlac", AppSession.getInstance().getFirstOrder().getSelectedOrder());
    }
}
