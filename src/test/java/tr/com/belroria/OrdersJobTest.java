/*
 * Tests the previous-orders list of the signed-in customer: its rows, the empty state, the detail
 * screen, repeating an order into the cart, and rating. Most tests reach the list through fromMenu
 * on the profile menu, and row takes its first laid-out row. The other tests open the list
 * directly after a new customer signs in with Google. Ratings are checked on the backend's stored
 * order, where each slider's progress is saved plus one. For example, progress 9, 7 and 6 is
 * stored as 10, 8 and 7, and progress 0 as 1.
 */
package tr.com.belroria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tr.com.belroria.api.request.OrderCreateRequest;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.order.model.OrderPaymentType;
import tr.com.belroria.ui2.myaccount.*;
import tr.com.belroria.ui2.shoppingcart.ShoppingCartMainActivity;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;

/** Previous orders: list, empty state, detail, repeat into the cart, and rating an order. */
public class OrdersJobTest extends AccountSteps {

    private static View row(Activity orders) {
        // getChildAt(0) is the first row on screen, which is the first order only while the list
        // is not scrolled. It is null when the list has no rows.
        return ((ListView) orders.findViewById(R.id.lvPreviousOrderList)).getChildAt(0);
    }

    @Test
    public void orderDetailShowsPaymentProductsAndOptions() throws Exception {
        Activity orders = fromMenu(R.id.tvMyProfileMyLastOrders);
        // The seeded customer has exactly one order, and the empty-state panel must be hidden
        // while a row is listed.
        assertEquals(1, ((ListView) orders.findViewById(R.id.lvPreviousOrderList)).getAdapter().getCount());
        assertFalse(orders.findViewById(R.id.llPreviousOrderEmptyInfo).isShown());
        click(row(orders).findViewById(R.id.btnOrderListGoToDetail));
        Activity detail = follow(orders);
        assertTrue(detail instanceof MyOrderDetailActivity);
        assertEquals("Kapıda Nakit", text(detail.findViewById(R.id.tvOrderDetailPaymentType)));
        String products = text(detail.findViewById(R.id.tvOrderDetailProductList));
        // The product text is passed as the failure message, so a failure shows what was listed.
        // It must name the main product, its option and the drink.
        assertTrue(products, products.contains("Tavuk Dürüm") && products.contains("Acı sos") && products.contains("Ayran"));
        // An order that was never rated must not show the rating panel.
        assertFalse(detail.findViewById(R.id.llRateResults).isShown());
    }

    @Test
    public void repeatPutsTheOrderIntoTheCart() throws Exception {
        Activity orders = fromMenu(R.id.tvMyProfileMyLastOrders);
        click(row(orders).findViewById(R.id.btnOrderListRepeat));
        // Repeating the seeded order must put two items in the cart and start the cart screen.
        assertEquals(2, ShoppingCart.getInstance().getItemCount());
        assertEquals(ShoppingCartMainActivity.class.getName(), next(orders));
    }

    @Test
    public void repeatLeavesTheFirstOrderGiftOut() throws Exception {
        // The token adds a phone number for this new customer, so the backend accepts an order
        // placed directly.
        signInWithGoogle(chooser(), "id:yeni.musteri@gmail.com;phone_number=5329876543");
        ProductJobTest.click(ProductJobTest.product(ProductJobTest.menu("b-lezzet-durum"), 5), R.id.btnProductDetailAddToBasket);
        OrderCreateRequest order = ShoppingCart.getInstance().buildBasketRequest();
        order.setRestaurantId("r-ld-kadikoy");
        OrderPaymentType cash = new OrderPaymentType();
        cash.setTypeId("cash");
        order.setPayment(cash);
        order.setFirstOrderProductId("p-sutlac");
        ApiClient.getInstance().execute(new ApiRequest(order, null));
        settle();
        click(row(open(MyOrderListActivity.class, null)).findViewById(R.id.btnOrderListRepeat));
        assertEquals(1, ShoppingCart.getInstance().getItemCount());
    }

    @Test
    public void newCustomerSeesTheEmptyState() throws Exception {
        signInWithGoogle(chooser(), "id:yeni.musteri@gmail.com");
        Activity orders = open(MyOrderListActivity.class, null);
        assertTrue(orders.findViewById(R.id.llPreviousOrderEmptyInfo).isShown());
        // A customer with no orders must see the empty-state panel instead of the list.
        assertFalse(orders.findViewById(R.id.lvPreviousOrderList).isShown());
    }

    @Test
    public void ratingSendsThreeScoresAndNoteThenShowsTheResult() throws Exception {
        Activity orders = fromMenu(R.id.tvMyProfileMyLastOrders);
        click(row(orders).findViewById(R.id.btnOrderListRate));
        Intent request = shadowOf(orders).getNextStartedActivity();
        Activity rate = open(RateOrderActivity.class, request);
        ((SeekBar) rate.findViewById(R.id.sbRateOrderTaste)).setProgress(9);
        ((SeekBar) rate.findViewById(R.id.sbRateOrderService)).setProgress(7);
        ((SeekBar) rate.findViewById(R.id.sbRateOrderSpeed)).setProgress(6);
        // The sliders are set to 9 (taste), 7 (service) and 6 (speed). The backend must store 10,
        // 8 and 7, and speed is saved as delivery.
        type(rate, R.id.etRateOrderComment, "Sıcak geldi");
        click(rate, R.id.btnRateOrderSend);
        settle();
        JsonObject order = backend.customer(EMAIL).getAsJsonArray("orders").get(0).getAsJsonObject();
        // State 2 is what the rated order must show on the backend.
        assertEquals(2, order.get("state").getAsInt());
        assertEquals(10, order.get("taste").getAsInt());
        assertEquals(8, order.get("service").getAsInt());
        assertEquals(7, order.get("delivery").getAsInt());
        assertEquals("Sıcak geldi", order.get("rateNote").getAsString());
        Activity result = follow(rate);
        assertTrue(result instanceof RateResultActivity);
        assertEquals(result.getString(R.string.rate_order_result_highrate_title), text(result.findViewById(R.id.tvRateOrderResultTitle)));
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);

        // Sending a second time from the same rating screen must start nothing.
        click(rate, R.id.btnRateOrderSend);
        settle();
        assertNull(shadowOf(rate).getNextStartedActivity());
        orders = open(MyOrderListActivity.class, null);
        // The row's rate button shows taste, delivery and service separated by bars: 10, 7 and 8.
        assertEquals("10|7|8", text(row(orders).findViewById(R.id.btnOrderListRate)));
        click(row(orders).findViewById(R.id.btnOrderListRate));
        // Once the order is rated, the rate button only shows the already-rated toast.
        assertEquals(orders.getString(R.string.youAlreadyRateYourOrder), ShadowToast.getTextOfLatestToast());
        click(row(orders).findViewById(R.id.btnOrderListGoToDetail));
        Activity detail = follow(orders);
        assertTrue(detail.findViewById(R.id.llRateResults).isShown());
        // The detail screen now shows the rating panel with taste as 10/10.
        assertEquals("10/10", text(detail.findViewById(R.id.tvOrderDetailTasteRate)));
    }

    @Test
    public void aScoreOfOneGivesTheLowResultWhateverTheTotal() throws Exception {
        Activity orders = fromMenu(R.id.tvMyProfileMyLastOrders);
        click(row(orders).findViewById(R.id.btnOrderListRate));
        Activity rate = follow(orders);
        ((SeekBar) rate.findViewById(R.id.sbRateOrderTaste)).setProgress(0);
        click(rate, R.id.btnRateOrderSend);
        settle();
        assertEquals(1, backend.customer(EMAIL).getAsJsonArray("orders").get(0).getAsJsonObject().get("taste").getAsInt());
        Activity result = follow(rate);
        assertEquals(result.getString(R.string.rate_order_result_lowrate_title), text(result.findViewById(R.id.tvRateOrderResultTitle)));
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
    }
}
