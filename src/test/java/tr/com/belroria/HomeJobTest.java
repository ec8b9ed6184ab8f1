/*
 * Checks the home screen and its navigation against the backend stub: the feed's data and widgets,
 * a campaign banner with its sheet and page, recent-order actions with basket counts, and the tab
 * bar. home reaches the home screen through the tutorial, as a new user does. widget finds a
 * widget of a given class among the home's widget list, and firstPage takes the first page of that
 * widget's pager. Screens started by a click are taken up with follow or checked through the class
 * of the next started intent.
 */
package tr.com.belroria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.ui2.brand.v3.BrandDetailActivity_v3;
import tr.com.belroria.ui2.customercenter.CustomerCenterHomeActivity;
import tr.com.belroria.ui2.home.HomeActivity;
import tr.com.belroria.ui2.home.WebViewActivity;
import tr.com.belroria.ui2.home.widget.BrandWidget;
import tr.com.belroria.ui2.home.widget.PreviousOrderWidget;
import tr.com.belroria.ui2.home.widget.ProductWidget;
import tr.com.belroria.ui2.myaccount.MyAccountHomeActivity;
import tr.com.belroria.ui2.myaccount.MyOrderListActivity;
import tr.com.belroria.ui2.myaccount.RateOrderActivity;
import tr.com.belroria.ui2.order.RestaurantListActivity;
import tr.com.belroria.ui2.product.ProductDetailActivity;
import tr.com.belroria.ui2.shoppingcart.ShoppingCartMainActivity;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;

public class HomeJobTest extends JobTest {

    /** From the app's start through the tutorial to home, as a new user goes. */
    protected Activity home() throws Exception {
        // The tutorial is moved to page 2 before skip is clicked.
        Activity tutorial = startApp();
        ((ViewPager) tutorial.findViewById(R.id.vpTutorialPager)).setCurrentItem(2);
        tutorial.findViewById(R.id.btnTutorialSkip).performClick();
        return follow(tutorial);
    }

    /** The first page of the widget's pager. */
    protected static View firstPage(View widget, int pagerId) {
        // Child 0 of the pager view is taken as its first page.
        return ((ViewGroup) widget.findViewById(pagerId)).getChildAt(0);
    }

    /**
     * Returns the first child of the home widget list that is an instance of type, or null when
     * there is none; tests use the null case to check that a widget is absent.
     */
    protected static <T extends View> T widget(Activity home, Class<T> type) {
        ViewGroup widgets = home.findViewById(R.id.llHomeAllWidgets);
        for (int i = 0; i < widgets.getChildCount(); i++) {
            if (type.isInstance(widgets.getChildAt(i))) {
                return type.cast(widgets.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void homeFeedOpensCampaignProductAndBrand() throws Exception {
        Activity home = home();
        assertTrue(home instanceof HomeActivity);
        // After loading, the session holds brands and the cash payment type, and the brand scan
        // response is cached; a guest home has no previous-order widget.
        assertFalse(AppSession.getInstance().getBrands().isEmpty());
        assertEquals("Kapıda Nakit", AppSession.getInstance().findPaymentType("cash").getName());
        assertTrue(ApiClient.getInstance().hasCachedResponse("customer/product/scanBrands-1.0"));
        assertNull(widget(home, PreviousOrderWidget.class));

        ViewPager banners = home.findViewById(R.id.vpHomeCampaignPager);
        // The first banner's inner view opens a campaign sheet as the first fragment; its detail
        // button opens a page whose title and URL come from the campaign.
        assertEquals(4, banners.getAdapter().getCount());
        ((ViewGroup) banners.getChildAt(0)).getChildAt(0).performClick();
        settle();
        DialogFragment sheet = (DialogFragment) ((AppCompatActivity) home).getSupportFragmentManager().getFragments().get(0);
        assertEquals("Hoş geldin!", ((TextView) sheet.getDialog().findViewById(R.id.tvCaInTitle)).getText().toString());
        sheet.getDialog().findViewById(R.id.btnCaInGoDetail).performClick();
        Activity page = follow(home);
        assertEquals("Hoş geldin!", ((WebViewActivity) page).toolbar.getTitle().toString());
        assertEquals(backend.baseUrl() + "pages/ilk-siparis.html", shadowOf((WebView) page.findViewById(R.id.wvFAQWeb)).getLastLoadedUrl());
        // The toolbar's home item finishes the page.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());

        // Cells on the first page of the product and brand widgets open product detail and brand
        // detail.
        firstPage(widget(home, ProductWidget.class), R.id.vpWidgetHomeProductPager).findViewById(R.id.cvProductItemCellRoot).performClick();
        assertTrue(follow(home) instanceof ProductDetailActivity);
        firstPage(widget(home, BrandWidget.class), R.id.vpWidgetHomeBrandPager).performClick();
        assertTrue(follow(home) instanceof BrandDetailActivity_v3);
    }

    @Test
    public void aCampaignSheetSurvivesRecreation() throws Exception {
        startApp();
        // The home is built directly here, with setup running create through resume; recreate
        // destroys and rebuilds it, and the sheet must come back restored from the fragment
        // manager.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, null).setup();
        settle();
        ViewPager banners = controller.get().findViewById(R.id.vpHomeCampaignPager);
        ((ViewGroup) banners.getChildAt(0)).getChildAt(0).performClick();
        settle();
        controller.recreate();
        settle();
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals("Hoş geldin!", ((TextView) sheet.getDialog().findViewById(R.id.tvCaInTitle)).getText().toString());
    }

    @Test
    public void pdfPageGoesThroughViewer() throws Exception {
        Activity home = home();
        // With only a contentUrl extra, the title falls back to the app motto, and a PDF is loaded
        // through the Google Docs viewer URL with the address appended.
        String pdf = backend.baseUrl() + "pages/menu.pdf";
        Activity page = open(WebViewActivity.class, new Intent(home, WebViewActivity.class).putExtra("contentUrl", pdf));
        assertEquals(page.getString(R.string.belroria_motto), ((WebViewActivity) page).toolbar.getTitle().toString());
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + pdf, shadowOf((WebView) page.findViewById(R.id.wvFAQWeb)).getLastLoadedUrl());
    }

    @Test
    public void recentOrderActionsAndBasketCount() throws Exception {
        signInSeededCustomer();
        // The signed-in home shows the previous-order widget: repeat fills the cart and opens it,
        // rate opens the rating screen, and see-all opens the order list.
        Activity home = open(HomeActivity.class, null);
        PreviousOrderWidget orders = widget(home, PreviousOrderWidget.class);
        View order = firstPage(orders, R.id.vpWidgetHomePrevOrderPager);
        order.findViewById(R.id.btnHomePrevOrderRepeat).performClick();
        assertTrue(ShoppingCart.getInstance().getItemCount() > 0);
        assertTrue(follow(home) instanceof ShoppingCartMainActivity);
        order.findViewById(R.id.btnHomePrevOrderRate).performClick();
        assertTrue(follow(home) instanceof RateOrderActivity);
        orders.findViewById(R.id.tvWidgetHomePrevOrderSeeAll).performClick();
        assertTrue(follow(home) instanceof MyOrderListActivity);

        MyAccountHomeActivity account = open(MyAccountHomeActivity.class, new Intent(home, MyAccountHomeActivity.class));
        View basket = account.toolbar.getMenu().findItem(R.id.action_basket).getActionView();
        // The toolbar badge and the badge on tab 3 both show the cart's item count as text.
        String count = String.valueOf(ShoppingCart.getInstance().getItemCount());
        assertEquals(count, ((TextView) basket.findViewById(R.id.basketBadgeCounter)).getText().toString());
        TabLayout tabs = account.findViewById(R.id.tlHomeNavigation);
        assertEquals(count, ((TextView) tabs.getTabAt(3).getCustomView().findViewById(R.id.tvTabBadge)).getText().toString());
        basket.performClick();
        assertTrue(follow(account) instanceof ShoppingCartMainActivity);
    }

    @Test
    public void tabsOpenTheirScreensAndBackLeavesTheApp() throws Exception {
        Activity home = home();
        TabLayout tabs = home.findViewById(R.id.tlHomeNavigation);
        // Tabs 1 to 4 map to screens[i - 1]; each tab is selected on home, and the class of the
        // started screen is checked.
        Class<?>[] screens = {CustomerCenterHomeActivity.class, RestaurantListActivity.class, ShoppingCartMainActivity.class, MyAccountHomeActivity.class};
        Activity screen = home;
        for (int i = 1; i <= 4; i++) {
            tabs.getTabAt(i).select();
            screen = follow(home);
            assertEquals(screens[i - 1], screen.getClass());
        }
        ((TabLayout) screen.findViewById(R.id.tlHomeNavigation)).getTabAt(0).select();
        // Tab 0 on the last screen starts home again; back on home starts an intent with
        // CATEGORY_HOME, which leaves the app.
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        home.onBackPressed();
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
