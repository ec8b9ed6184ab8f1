/*
 * Drives a brand's menu, its product detail screen and the option dialogs in Robolectric against
 * the stub backend, checking prices, the cart line produced and what search remembers. The static
 * helpers are shared with the payment and restaurant tests. menu() opens a brand screen, product()
 * taps a row and follows to its detail, and dialogs and popups are reached through ShadowDialog
 * and the application's latest popup window. Two tests also parse hand-built ProductModifier lists
 * with Gson and feed them straight into ModifierUtils and the options dialog, to pin down how
 * dependent prices, labels and amounts are counted.
 */
package tr.com.belroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.ArrayList;

import tr.com.belroria.remote.model.Product;
import tr.com.belroria.remote.model.ProductModifier;
import tr.com.belroria.ui2.brand.v3.BrandDetailActivity_v3;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.product.dialog.ProductImageGalleryDialog;
import tr.com.belroria.ui2.product.dialog.ProductOptionsDialog;
import tr.com.belroria.ui2.product.util.ModifierUtils;
import tr.com.belroria.ui2.shoppingcart.ShoppingCartMainActivity;
import tr.com.belroria.ui2.shoppingcart.model.SCartModel;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;
import tr.com.belroria.util.CommonUtils;

public class ProductJobTest extends JobTest {

    /** Opens a brand's menu from the home screen's session. */
    static Activity menu(String brandId) throws Exception {
        return open(BrandDetailActivity_v3.class, new Intent().putExtra("brandId", brandId));
    }

    /** Opens the product on a menu row, as a tap on it does. */
    static Activity product(Activity menu, int position) throws Exception {
        RecyclerView products = menu.findViewById(R.id.rvBrandDetailProductList);
        // A RecyclerView creates no view holders until it is laid out, and
        // findViewHolderForAdapterPosition returns null for rows not laid out. A 1080 by 6000
        // layout makes the rows the tests use exist before one is tapped.
        products.measure(0, 0);
        products.layout(0, 0, 1080, 6000);
        // The tap goes to the row's root cell; follow() then returns the detail screen that was
        // started.
        products.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rlProductItemCellRoot).performClick();
        return follow(menu);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so views read right afterwards
        // show its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks choice {@code choice} of option row {@code row} in the open options dialog. */
    static void choose(Dialog options, int row, int choice) {
        ((android.view.ViewGroup) options.findViewById(R.id.llProductOptionsListRoot)).getChildAt(row).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, choice, choice);
    }

    @Test
    public void theMenuGroupsProductsByCategoryAndSearchFindsThemFolded() throws Exception {
        RestaurantJobTest.home(startApp());
        Activity menu = menu("b-lezzet-durum");
        assertEquals("Dürüm, Kebap", text(menu, R.id.tvBrandDetailCategories));
        assertEquals("30 - 45 dk", text(menu, R.id.tvBrandDetailMinDeliveryTime));
        TabLayout tabs = menu.findViewById(R.id.tlBrandDetailProductGroups);
        assertEquals(3, tabs.getTabCount()); // the hidden Çorbalar is dropped
        assertEquals("İçecekler", tabs.getTabAt(1).getText());
        RecyclerView products = menu.findViewById(R.id.rvBrandDetailProductList);
        assertEquals(8, products.getAdapter().getItemCount()); // 3 headers, 5 rows: the hidden Limonata is dropped

        // Scrolling by the top of row 3 brings that row to the top of the list, which moves the
        // selected tab to index 1.
        products.scrollBy(0, products.getLayoutManager().findViewByPosition(3).getTop());
        assertEquals(1, tabs.getSelectedTabPosition());
        // Selecting tab 0 scrolls the list back; 100 ms of looper time lets the work the selection
        // posted run before the first visible row is read.
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, ((android.support.v7.widget.LinearLayoutManager) products.getLayoutManager()).findFirstVisibleItemPosition());

        // An upper-case query without Turkish letters still matches two products, and row 1 opens
        // the one named Et Dürüm.
        ListView results = search(menu, "DURUM");
        assertEquals(2, results.getAdapter().getCount());
        results.performItemClick(null, 1, 1);
        assertEquals("Et Dürüm", text(follow(menu), R.id.tvProductDetailProductName));
        // Opening that result made it a recent pick, so an empty query now lists it first.
        assertEquals("Et Dürüm", ((Product) search(menu, "").getAdapter().getItem(0)).getName());
    }

    /** Opens the menu's search and types the query (none: the recent picks show); returns the rows. */
    static ListView search(Activity menu, String query) {
        // The search is an action item on the screen's toolbar; expanding it shows the result list
        // even before anything is typed.
        MenuItem search = ((Toolbar) menu.findViewById(R.id.toolbar2)).getMenu().findItem(R.id.action_search_product);
        search.expandActionView();
        // An empty query is never set, so the list keeps the recent picks; query must not be null.
        if (!query.isEmpty()) {
            ((SearchView) search.getActionView()).setQuery(query, false);
            // Advances the main looper by 100 ms so filtering posted after the query change has
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return menu.findViewById(R.id.lvBrandDetailSearchResultList);
    }

    @Test
    public void aBrandKeepsItsThreeNewestSearchPicks() throws Exception {
        RestaurantJobTest.home(startApp());
        for (String query : new String[]{"ayran", "kola", "künefe", "tavuk"}) {
            search(menu("b-lezzet-durum"), query).performItemClick(null, 0, 0);
        }
        // Four picks for a brand that keeps three: the oldest, ayran, drops out, leaving the rest
        // newest first, with tavuk at the top and kola at the bottom.
        ListView recent = search(menu("b-lezzet-durum"), "");
        assertEquals(3, recent.getAdapter().getCount());
        assertEquals("Tavuk Dürüm", ((Product) recent.getAdapter().getItem(0)).getName());
        assertEquals("Kola", ((Product) recent.getAdapter().getItem(2)).getName());
        // Picks are kept per brand, so the other brand has none.
        assertEquals(0, search(menu("b-pide-sarayi"), "").getAdapter().getCount());
    }

    @Test
    public void optionsAndQuantitySetThePriceAndTheLineGoesToTheCart() throws Exception {
        RestaurantJobTest.home(startApp());
        Activity detail = product(menu("b-lezzet-durum"), 1);
        assertEquals("Tavuk Dürüm", text(detail, R.id.tvProductDetailProductName));
        assertEquals("₺45.00", text(detail, R.id.tvProductDetailPrice));

        click(detail, R.id.btnProductDetailOptions);
        Dialog options = ShadowDialog.getLatestDialog();
        // Choice 1 of the first option row raises the unit price from 45 to 60; doubling the
        // quantity then gives 2 × 60 = 120.
        choose(options, 0, 1);
        options.findViewById(R.id.btnOptionSubmit).performClick();
        click(detail, R.id.btnProductDetailIncrease);
        assertEquals("2", text(detail, R.id.tvProductDetailQuantity));
        assertEquals("₺120.00", text(detail, R.id.tvProductDetailPrice));

        // Adding to the basket closes the detail screen, and the cart line keeps the quantity and
        // the per-unit price with options apart: 2 and 60, not 120.
        click(detail, R.id.btnProductDetailAddToBasket);
        assertTrue(detail.isFinishing());
        SCartModel line = ShoppingCart.getInstance().getItems().get(0);
        assertEquals(2, line.getQuantityToBuy());
        assertEquals(60, line.getPriceWithOptions(), 0.001);
    }

    @Test
    public void aProductOpenedOverAnotherLeavesTheFirstItsOwnOptions() throws Exception {
        RestaurantJobTest.home(startApp());
        // Opening another brand's product while the first detail screen is still alive must leave
        // the first screen's options alone, so its cart line keeps its own first modifier.
        Activity durum = product(menu("b-lezzet-durum"), 1);
        product(menu("b-pide-sarayi"), 1);
        click(durum, R.id.btnProductDetailAddToBasket);
        assertEquals("Porsiyon", ShoppingCart.getInstance().getItems().get(0).getModifierList().get(0).getDisplay());
    }

    @Test
    public void aDependentOptionShowsWhereItsExpressionAllowsAndTheCartChargesTheShownPrice() throws Exception {
        RestaurantJobTest.home(startApp());
        // Row 2 of this menu opens with two option rows.
        Activity detail = product(menu("b-pide-sarayi"), 2);
        click(detail, R.id.btnProductDetailOptions);
        Dialog options = ShadowDialog.getLatestDialog();
        android.view.ViewGroup rows = options.findViewById(R.id.llProductOptionsListRoot);
        assertEquals(2, rows.getChildCount());
        choose(options, 0, 1);
        assertEquals(1, rows.getChildCount()); // Sucuk is for the single pide only
        options.findViewById(R.id.btnOptionSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail price and the cart total agree at 85, so the cart charges the price shown
        // once the dependent row is gone.
        assertEquals("₺85.00", text(detail, R.id.tvProductDetailPrice));
        click(detail, R.id.btnProductDetailAddToBasket);
        assertEquals("₺85.00", text(open(ShoppingCartMainActivity.class, null), R.id.tvShoppingCartMainTotalPrice));

        // Two combos: the second one's selected item takes its label from the second combo's
        // selected value (on 1) and its price from the first combo's (on 0).
        ArrayList<ProductModifier> edges = new Gson().fromJson("[{\"type\":\"combo\",\"avail\":true,\"selectedValue\":0,\"items\":[{\"display\":\"Tek\"},{\"display\":\"Çift\"}]},"
                + "{\"type\":\"combo\",\"avail\":true,\"selectedValue\":1,\"items\":[{\"display\":\"Sade\"},{\"displayExp\":{\"on\":1,\"values\":[\"Sade\",\"Kaşarlı\"]},"
                + "\"priceExp\":{\"on\":0,\"values\":[500.0,900.0]}}]}]", new TypeToken<ArrayList<ProductModifier>>() {}.getType());
        // The first combo is at 0, so the price list gives 500, which calculateTotal adds to the
        // base of 0 as 5.
        assertEquals(5, ModifierUtils.calculateTotal(0, edges), 0.001);
        // The second combo is at 1, so the label list gives Kaşarlı, followed by + and the
        // formatted price of 5.
        assertEquals("Kaşarlı +" + CommonUtils.formatPrice(5), edges.get(1).getItems().get(1).resolveLabel(edges));
    }

    @Test
    public void aGuestIsSentToSignInForFavouritesAndAMemberSavesThem() throws Exception {
        RestaurantJobTest.home(startApp());
        Activity detail = product(menu("b-pide-sarayi"), 1);
        // For a guest, the favourite box starts the sign-in choice screen instead of saving.
        detail.findViewById(R.id.cbProductDetailFav).performClick();
        assertEquals(AuthenticationTypeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        signInSeededCustomer();
        // After sign-in the detail screen is opened again, and settle() lets the request finish
        // before the customer's favourites are read from the backend.
        detail = product(menu("b-pide-sarayi"), 1);
        detail.findViewById(R.id.cbProductDetailFav).performClick();
        settle();
        assertTrue(backend.customer("ayse.yilmaz@ornek.com.tr").get("favoriteProducts").toString().contains("p-kiymali-pide"));
    }

    @Test
    public void flagsAddTheirPricesAndAnAmountCountsFromItsMinimum() throws Exception {
        RestaurantJobTest.home(startApp());
        Activity detail = product(menu("b-lezzet-durum"), 1);
        click(detail, R.id.btnProductDetailOptions);
        Dialog options = ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) options.findViewById(R.id.llProductOptionsListRoot)).getChildAt(2).performClick();
        Dialog flags = ShadowDialog.getLatestDialog();
        ListView flagRows = flags.findViewById(R.id.lvOptionFlagsList);
        // Row 2 of the options opens a flags dialog; flags 0 and 2 are ticked, and once both
        // dialogs are submitted the price goes from 45 to 60.
        flagRows.performItemClick(null, 0, 0);
        flagRows.performItemClick(null, 2, 2);
        flags.findViewById(R.id.btnOptionFlagsSubmit).performClick();
        options.findViewById(R.id.btnOptionSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("₺60.00", text(detail, R.id.tvProductDetailPrice));

        // An amount modifier running from 1 to 3 slices with a price of 500, currently at its
        // minimum of 1.
        ArrayList<ProductModifier> slices = new Gson().fromJson("[{\"type\":\"amount\",\"display\":\"Dilim\",\"avail\":true,"
                + "\"item\":{\"display\":\"Dilim\",\"default\":1,\"minimum\":1,\"maximum\":3,\"price\":500,\"selectedValue\":1}}]",
                new TypeToken<ArrayList<ProductModifier>>() {}.getType());
        Dialog amount = new ProductOptionsDialog(detail, slices);
        amount.show();
        // Choice 1 in its popup sets the value to 2, because the choices count up from the
        // minimum.
        choose(amount, 0, 1);
        assertEquals(2, slices.get(0).getItem().getSelectedValue());
        // 55 is the base of 50 plus 5 for the one slice above the minimum, with the 500 price
        // counted as 5 as in the combo case.
        assertEquals(55, ModifierUtils.calculateTotal(50, slices), 0.001);
    }

    @Test
    public void theImageOpensTheGalleryAndShareOffersTheProduct() throws Exception {
        RestaurantJobTest.home(startApp());
        Activity detail = product(menu("b-lezzet-durum"), 1);
        // The image opens the gallery dialog, and share starts a chooser whose wrapped intent
        // carries text with the brand and product names.
        click(detail, R.id.ivProductDetailProductImage);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProductImageGalleryDialog);
        click(detail, R.id.ibProductDetailShare);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Lezzet Dürüm Tavuk Dürüm"));
    }
}
