/*
 * Tests order templates and the one-tap order against the backend. Signed-in and guest customers
 * go through the home icon, the start screen, the settings screen and the account menu. The
 * private helpers drive the interface and call settle after each action, so that replies and
 * posted main-thread work run before the next assertion. Backend state is set up beforehand
 * through savedTemplate and direct ApiClient requests. Assertions then read the customer's
 * templates and orders back from the backend, or check which screen was started next.
 */
package tr.com.belroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import tr.com.belroria.api.request.AddNewAddressRequest2;
import tr.com.belroria.api.request.CreateOrderTemplateRequest;
import tr.com.belroria.api.request.DeleteAddressRequest;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.order.model.OrderItemDetail;
import tr.com.belroria.ui2.home.HomeActivity;
import tr.com.belroria.ui2.myaccount.MyAccountHomeActivity;
import tr.com.belroria.ui2.myaccount.MyProfileHomeActivity;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.ordertemplate.OrderTemplateHomeActivity;
import tr.com.belroria.ui2.ordertemplate.OrderTemplateSettingsActivity;
import tr.com.belroria.ui2.shoppingcart.PaymentSuccessActivity;
import tr.com.belroria.ui2.shoppingcart.SCAddressListActivity;

/** Issue 13: order templates and the one-tap order. */
public class OrderTemplateJobTest extends JobTest {
    /**
     * Opens a fresh home screen and taps the one-tap icon. It returns home so callers can inspect
     * the dialog shown or the screen it started.
     */
    private Activity tapOneTap() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        click(home, R.id.ivHomeTekTus);
        return home;
    }

    /** Clicks a view as a user does, letting ButterKnife's one-click-per-frame guard and the replies run. */
    private static void click(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        settle();
    }

    /**
     * Takes the next started intent off the queue and returns its class name. If nothing was
     * started, getComponent is called on null and the test fails with a NullPointerException.
     */
    private static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The latest dialog is cast to the support AlertDialog. which is one of the
     * DialogInterface.BUTTON_ constants.
     */
    private static void press(int which) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle();
    }

    /** Clicks the first view showing this text, or its nearest clickable parent. */
    private static void clickText(View root, String text) throws InterruptedException {
        // If no view shows the text, find returns null and the next line throws. The climb stops
        // at a clickable view or at a direct child of a ListView, since list rows are usually not
        // clickable themselves.
        View v = find(root, text);
        while (!v.isClickable() && !(v.getParent() instanceof ListView)) v = (View) v.getParent();
        // A row is not clickable, so performItemClick with its adapter position routes the tap to
        // the list's item listener.
        if (!v.isClickable()) {
            ListView list = (ListView) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        } else {
            v.performClick();
        }
        settle();
    }

    private static View find(View v, String text) {
        // The search is depth-first in child order, so the first match wins. contentEquals
        // compares against any CharSequence, so styled text still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static ListView popupList() {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The latest popup window's content is either the list itself or a container whose first
        // child is the list.
        return content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
    }

    private static OrderItemDetail item(String productId, Object... modifications) {
        return new OrderItemDetail(1, productId, new ArrayList<>(Arrays.asList(modifications)));
    }

    /** Saves a template (cash) through the app's request, as an earlier visit would have. */
    private void savedTemplate(String addressId, OrderItemDetail... items) throws Exception {
        // The template is created with the cash payment type. The settle that follows lets the
        // request reach the backend before the test goes on.
        ApiClient.getInstance().execute(new ApiRequest(new CreateOrderTemplateRequest(addressId, "cash", new ArrayList<>(Arrays.asList(items))), null));
        settle();
    }

    private JsonArray templates() {
        // The template array is read from the backend on each call, so it always reflects the
        // latest state there.
        return backend.customer(EMAIL).getAsJsonArray("templates");
    }

    @Test
    public void oneTapSendsAGuestToSignIn() throws Exception {
        // startApp without signing in leaves a guest, and the one-tap icon must then start the
        // authentication chooser.
        startApp();
        Activity home = tapOneTap();
        assertEquals(AuthenticationTypeActivity.class.getName(), next(home));
    }

    @Test
    public void templateBuiltFromTheStartScreenIsSavedAndOrdered() throws Exception {
        signInSeededCustomer();
        Activity start = follow(tapOneTap());
        assertTrue(start instanceof OrderTemplateHomeActivity);
        click(start, R.id.btnOrderTemplateStart);
        Intent pick = shadowOf(start).getNextStartedActivity();
        Activity addresses = open(SCAddressListActivity.class, pick);
        // The address list is built separately, so its result is handed to the start screen by
        // hand with receiveResult.
        clickText(addresses.getWindow().getDecorView(), "Ev");
        shadowOf(start).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        Activity restaurants = follow(start);
        clickText(restaurants.getWindow().getDecorView(), "Lezzet Dürüm");
        Activity brand = follow(restaurants);
        clickText(brand.getWindow().getDecorView(), "Tavuk Dürüm");
        Activity product = follow(brand);
        click(product, R.id.btnProductDetailAddToBasket);
        // The neutral button of the dialog shown after adding to the basket must lead to the
        // settings screen.
        press(DialogInterface.BUTTON_NEUTRAL);
        Activity settings = follow(product);
        assertTrue(settings instanceof OrderTemplateSettingsActivity);
        click(settings, R.id.btnOTSettingsPaymentType);
        popupList().performItemClick(null, 0, 0);
        click(settings, R.id.btnOTSettingsComplete);
        JsonObject saved = templates().get(0).getAsJsonObject();
        assertEquals("cash", saved.get("paymentTypeId").getAsString());
        assertEquals("p-tavuk-durum", saved.getAsJsonArray("productPackages").get(0).getAsJsonObject().get("productId").getAsString());
        // The positive button of the dialog shown after saving must start the home screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(HomeActivity.class.getName(), next(settings));
        // Back on the settings (saved, so the button now orders from the saved template).
        assertEquals(settings.getString(R.string.order_template_do_order), ((TextView) settings.findViewById(R.id.btnOTSettingsComplete)).getText().toString());
        click(settings, R.id.btnOTSettingsComplete);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PaymentSuccessActivity.class.getName(), next(settings));
        // Index 1 is read because the seeded customer already has one order (the order list test
        // counts one). The new order must carry the saved template's id.
        assertEquals(saved.get("id"), backend.customer(EMAIL).getAsJsonArray("orders").get(1).getAsJsonObject().get("templateId"));
    }

    @Test
    public void oneTapOrdersAUsableTemplate() throws Exception {
        signInSeededCustomer();
        savedTemplate("a-1", item("p-tavuk-durum", 1, 0, Arrays.asList(0, 2)));
        Activity home = tapOneTap();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PaymentSuccessActivity.class.getName(), next(home));
        assertEquals(templates().get(0).getAsJsonObject().get("id"), backend.customer(EMAIL).getAsJsonArray("orders").get(1).getAsJsonObject().get("templateId"));
    }

    @Test
    public void oneTapNoOpensTheSettingsPrefilledAndSavesTheChosenOptions() throws Exception {
        signInSeededCustomer();
        savedTemplate("a-1", item("p-tavuk-durum", 1, 0, Arrays.asList(0, 2)), item("p-ayran"));
        Activity home = tapOneTap();
        // The negative button declines the one-tap order and must start the settings screen,
        // prefilled with the template's address and cash payment.
        press(DialogInterface.BUTTON_NEGATIVE);
        Activity settings = follow(home);
        assertEquals("Ev - Kadıköy/İstanbul", ((TextView) settings.findViewById(R.id.btnOTSettingsAddress)).getText().toString());
        assertEquals("Kapıda Nakit", ((TextView) settings.findViewById(R.id.btnOTSettingsPaymentType)).getText().toString());
        click(settings, R.id.btnOTSettingsPaymentType);
        assertEquals(3, popupList().getAdapter().getCount());
        click(settings, R.id.btnOTSettingsAddNewItem);
        Intent more = shadowOf(settings).getNextStartedActivity();
        // The add-item intent must carry the template's address id and the isOrderTemplate flag.
        assertEquals("a-1", more.getStringExtra("addressId"));
        assertTrue(more.getBooleanExtra("isOrderTemplate", false));
        ViewGroup rows = settings.findViewById(R.id.llOTSettingsProductList);
        assertEquals(2, rows.getChildCount());
        // The second row, holding p-ayran, is removed. After the negative button the row count
        // drops to 1, so on this dialog the negative button confirms the removal.
        rows.getChildAt(1).findViewById(R.id.btnOTempProductListItemRemove).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, rows.getChildCount());
        click(settings, R.id.btnOTSettingsComplete);
        JsonArray packages = templates().get(0).getAsJsonObject().getAsJsonArray("productPackages");
        assertEquals(1, packages.size());
        // parseString builds a JSON tree, so the comparison checks structure and values and
        // ignores formatting.
        assertEquals(JsonParser.parseString("[1,0,[0,2]]"), packages.get(0).getAsJsonObject().get("modifications"));
    }

    @Test
    public void oneTapDeletesATemplateWhoseOptionsNoLongerMatch() throws Exception {
        signInSeededCustomer();
        savedTemplate("a-1", item("p-tavuk-durum"));
        Activity home = tapOneTap();
        press(DialogInterface.BUTTON_POSITIVE);
        // After the positive button the template with missing modifications is gone from the
        // backend, and the start screen is started.
        assertEquals(0, templates().size());
        assertEquals(OrderTemplateHomeActivity.class.getName(), next(home));
    }

    @Test
    public void accountMenuOpensTheFirstTemplateOrTheStartScreen() throws Exception {
        signInSeededCustomer();
        HomeActivity home = open(HomeActivity.class, null);
        ((TabLayout) home.findViewById(R.id.tlHomeNavigation)).getTabAt(4).select();
        Activity account = follow(home);
        click(account, R.id.btnMyAccountMyProfile);
        Activity profile = follow(account);
        click(profile, R.id.tvMyProfileOrderTemplate);
        // With no template the menu entry starts the start screen. After one is saved, the same
        // entry opens its settings with one product row.
        assertEquals(OrderTemplateHomeActivity.class.getName(), next(profile));
        savedTemplate("a-1", item("p-ayran"));
        click(profile, R.id.tvMyProfileOrderTemplate);
        Activity settings = follow(profile);
        assertEquals(1, ((ViewGroup) settings.findViewById(R.id.llOTSettingsProductList)).getChildCount());
    }

    @Test
    public void oneTapOrderForACustomerWithoutAPhoneOpensTheProfile() throws Exception {
        startApp();
        // The one-tap icon sends a guest to the chooser, where a new customer signs in with Google
        // and no phone number.
        signInWithGoogle(follow(tapOneTap()), "id:mehmet.kaya@gmail.com");
        AddNewAddressRequest2 address = new AddNewAddressRequest2();
        address.setRouteNo("5");
        address.setLat(40.99);
        address.setLng(29.03);
        ApiClient.getInstance().execute(new ApiRequest(address, null));
        settle();
        // The address id is assigned by the backend, so it is read back from the customer's first
        // address before the template is saved.
        savedTemplate(backend.customer("mehmet.kaya@gmail.com").getAsJsonArray("addresses").get(0).getAsJsonObject().get("id").getAsString(), item("p-karisik-pide"));
        Activity home = tapOneTap();
        press(DialogInterface.BUTTON_POSITIVE);
        // Two positive presses are needed in a row. The second one must lead to the profile
        // screen, since this customer has no phone number.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MyProfileHomeActivity.class.getName(), next(home));
    }

    @Test
    public void addingAnItemToATemplateWhoseAddressWasDeletedAsksForTheDetails() throws Exception {
        signInSeededCustomer();
        savedTemplate("a-1", item("p-ayran"));
        // The template's address is deleted on the backend before the settings screen loads the
        // template.
        ApiClient.getInstance().execute(new ApiRequest(new DeleteAddressRequest("a-1"), null));
        settle();
        Activity account = open(MyAccountHomeActivity.class, null);
        click(account, R.id.btnMyAccountMyProfile);
        Activity profile = follow(account);
        click(profile, R.id.tvMyProfileOrderTemplate);
        Activity settings = follow(profile);
        click(settings, R.id.btnOTSettingsAddNewItem);
        // Adding an item must only show the fill-in-everything toast and must start no screen.
        assertEquals("Bütün bilgileri doldurunuz...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
