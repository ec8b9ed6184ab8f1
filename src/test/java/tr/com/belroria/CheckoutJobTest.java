/*
 * Walks checkout end to end against the backend stub: repeating the last order fills the cart,
 * buying opens the options screen, and helpers there choose delivery, address, payment and the
 * contract before completing. The helpers are shared static steps; deliver and pickAddress depend
 * on the list popups and the child-screen results that pickFromPopup and back handle. Results are
 * checked through toasts, dialogs, the screens started next, and the orders, cards and flags the
 * stub stored for the seeded customer. Other cases cover a guest buyer, phone verification,
 * missing profile details, mixed brands, the order of completion checks, saved cards, order notes
 * and the address list.
 */
package tr.com.belroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import stub.backend.BackendServer;
import tr.com.belroria.api.request.StartVerifyPhoneRequest;
import tr.com.belroria.api.request.UpdateProfileRequest;
import tr.com.belroria.api.request.VerifyPhoneCompleteRequest;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.remote.model.Address;
import tr.com.belroria.remote.model.Option;
import tr.com.belroria.remote.model.Product;
import tr.com.belroria.ui2.myaccount.MyOrderListActivity;
import tr.com.belroria.ui2.myaccount.MyProfileHomeActivity;
import tr.com.belroria.ui2.myaccount.address.CreateAddressWithMapActivity;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.order.RestaurantListActivity;
import tr.com.belroria.ui2.shoppingcart.PaymentSuccessActivity;
import tr.com.belroria.ui2.shoppingcart.SCAddressListActivity;
import tr.com.belroria.ui2.shoppingcart.ShoppingCartMainActivity;
import tr.com.belroria.ui2.shoppingcart.ShoppingCartOptionsActivity;
import tr.com.belroria.ui2.shoppingcart.dialogs.MultibrandDialog;
import tr.com.belroria.ui2.shoppingcart.dialogs.VerifyPhoneDialog;
import tr.com.belroria.ui2.shoppingcart.model.SCartModel;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;
import tr.com.belroria.util.CommonUtils;

/** Checkout start from the cart's buy button, the checkout options screen, address pick and order success. */
public class CheckoutJobTest extends JobTest {
    /**
     * Email of the seeded customer; lastOrder and the stub lookups use it to find that customer's
     * stored data.
     */
    protected static final String EMAIL = "ayse.yilmaz@ornek.com.tr";

    /** Fills the cart with the last order through the cart's repeat button and returns the cart. */
    protected static Activity cartWithLastOrder() throws Exception {
        Activity cart = open(ShoppingCartMainActivity.class, null);
        click(cart, R.id.llNearByRepeatLastOrder);
        return follow(cart);
    }

    /** Signed in with the last order in the cart: buy, then the options screen. */
    protected static Activity options(BackendServer backend) throws Exception {
        signInSeededCustomer();
        Activity cart = cartWithLastOrder();
        click(cart, R.id.btnShoppingCartMainBuy);
        Activity options = follow(cart);
        settle();
        return options;
    }

    /** Clicks the row at position of the list popup shown last. */
    @SuppressWarnings("unchecked")
    protected static void pickFromPopup(int position) throws Exception {
        // Popups are separate windows, not part of the activity's view tree, so the list is found
        // through WindowManagerGlobal's private mViews list of window roots, read by reflection.
        Class<?> type = Class.forName("android.view.WindowManagerGlobal");
        Field views = type.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = (List<View>) views.get(type.getMethod("getInstance").invoke(null));
        // The window added last is taken as the popup; the loop descends through each first child
        // until it reaches a ListView, and it fails with an exception if it reaches a view that
        // has no children.
        View root = shown.get(shown.size() - 1);
        while (!(root instanceof ListView)) {
            root = ((ViewGroup) root).getChildAt(0);
        }
        ((ListView) root).performItemClick(null, position, position);
        settle();
        settle();
    }

    protected static void click(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        settle();
    }

    /**
     * Sets the text directly; no click or settle follows.
     */
    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The class name of the screen this one started last. */
    protected static String next(Activity screen) {
        // Each call consumes the next started intent of the screen, so consecutive calls see
        // successive starts; with none left it throws NullPointerException.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Chooses a delivery type (0 address, 1 location, 2 pickup) and instant delivery for it. */
    protected static void deliver(Activity options, int type, int hourButton) throws Exception {
        // The type popup is answered before the hour button of that type is clicked; hour popup
        // position 0 is the instant option, while position 1 opens the time picker used in
        // completeChecksInOrderAndRefusesPastTimes.
        click(options, R.id.btnSCOptionsDeliveryType);
        pickFromPopup(type);
        click(options, hourButton);
        pickFromPopup(0);
    }

    /** Chooses the payment type with this id in the payment list. */
    protected static void pay(Activity options, String id) throws Exception {
        ListView list = options.findViewById(R.id.lvSCOptionsPaymentTypes);
        // Clicks every row whose Option id equals id; when none matches, nothing is clicked and no
        // error is raised here.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Option) list.getAdapter().getItem(i)).getId().equals(id)) {
                list.performItemClick(null, i, i);
            }
        }
        settle();
        settle();
    }

    /** Picks the saved address a-1 through the address list and returns it to the options screen. */
    protected static void pickAddress(Activity options) throws Exception {
        click(options, R.id.btnSCOptionsDeliveryAddressPicker);
        // The intent the options screen started is reused to open the list, so the list gets its
        // extras and back can deliver the result against the same request.
        Intent request = shadowOf(options).getNextStartedActivity();
        Activity list = open(SCAddressListActivity.class, request);
        ListView rows = list.findViewById(R.id.lvSCAddressList);
        // Row 0 is built through the adapter and clicked; the list then finishes with that address
        // as its result.
        rows.getAdapter().getView(0, null, rows).performClick();
        back(options, request, list);
    }

    /** The child screen finished: its result reaches the parent, which comes to the front again. */
    protected static void back(Activity parent, Intent request, Activity child) throws Exception {
        assertTrue(child.isFinishing());
        // Passes the child's result code and intent to the parent as the answer to the request,
        // then resumes the parent as if it came back to the front.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(parent);
        settle();
        settle();
    }

    /** Ticks the distance sales contract box and accepts the contract in its dialog. */
    protected static void agree(Activity options) throws Exception {
        options.findViewById(R.id.cbSCOptionsDSC).performClick();
        // Ticking the box shows the contract dialog, whose accept button must be clicked as well.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDSCAccept).performClick();
        settle();
    }

    protected static String lastOrder(BackendServer backend, String field) {
        // Reads the named field of the last order stored for EMAIL; the orders array must be
        // non-empty, or get(-1) throws.
        JsonArray orders = backend.customer(EMAIL).getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        return order.get(field).getAsString();
    }

    @Test
    public void checkoutWithAddressAndCashCreatesOrder() throws Exception {
        Activity options = options(backend);
        deliver(options, 0, R.id.btnSCOptionsDeliveryAddressHour);
        pickAddress(options);
        pay(options, "cash");
        // The expected grand total is formatted with CommonUtils.formatPrice, the same formatter
        // the check compares against.
        assertEquals(CommonUtils.formatPrice(115), ((TextView) options.findViewById(R.id.tvSCOptionsTotalAmountGrand)).getText().toString());
        agree(options);
        // Completing places the order: the success screen opens, the stub stores cash and address
        // a-1, and the cart is emptied.
        click(options, R.id.btnSCOptionsComplete);
        Activity success = follow(options);
        assertTrue(success instanceof PaymentSuccessActivity);
        assertEquals("cash", lastOrder(backend, "paymentTypeId"));
        assertEquals("a-1", lastOrder(backend, "addressId"));
        assertEquals(0, ShoppingCart.getInstance().getItemCount());
        // Both success buttons start their screens, and the order list button also finishes the
        // success screen.
        click(success, R.id.btnPaymentSuccessNewOrder);
        assertEquals(RestaurantListActivity.class.getName(), next(success));
        click(success, R.id.btnPaymentSuccessGoOrderList);
        assertEquals(MyOrderListActivity.class.getName(), next(success));
        assertTrue(success.isFinishing());
    }

    @Test
    public void aCheckoutThatCannotReachTheServerSaysSo() throws Exception {
        Activity options = options(backend);
        deliver(options, 0, R.id.btnSCOptionsDeliveryAddressHour);
        pickAddress(options);
        pay(options, "cash");
        agree(options);
        // The stub is stopped only after every choice is made, so only the complete request fails,
        // and it shows as a connection problem dialog.
        backend.stop();
        click(options, R.id.btnSCOptionsComplete);
        assertEquals(text(R.string.connectionProblemPleaseTryAgain), StartJobTest.text(StartJobTest.dialog(), android.R.id.message));

        // A new options screen cannot load payment types while the stub is down; the positive
        // button of its dialog finishes the screen.
        Activity again = open(ShoppingCartOptionsActivity.class, null);
        assertEquals(text(R.string.paymentType_receive_error), StartJobTest.text(StartJobTest.dialog(), android.R.id.message));
        StartJobTest.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void guestBuyGoesToSignIn() throws Exception {
        startApp();
        Activity cart = open(ShoppingCartMainActivity.class, null);
        // With no one signed in, buying starts the sign-in choice screen.
        click(cart, R.id.btnShoppingCartMainBuy);
        assertEquals(AuthenticationTypeActivity.class.getName(), next(cart));
    }

    @Test
    public void unverifiedPhoneGetsCodeThenCheckout() throws Exception {
        signInSeededCustomer();
        // Changing the phone through a profile update leaves it unverified, so buying shows
        // VerifyPhoneDialog instead of starting the options screen.
        ApiClient.getInstance().execute(new ApiRequest(new UpdateProfileRequest("Ayşe", "Yılmaz", EMAIL, "5329876543", null), null));
        settle();
        Activity cart = cartWithLastOrder();
        click(cart, R.id.btnShoppingCartMainBuy);
        Dialog verify = ShadowDialog.getLatestDialog();
        assertTrue(verify instanceof VerifyPhoneDialog);
        ((EditText) verify.findViewById(R.id.etDialogVerifyPhoneOTP)).setText(backend.lastPhoneCode("5329876543"));
        verify.findViewById(R.id.btnDialogVerifyPhoneSubmit).performClick();
        settle();
        assertTrue(backend.customer(EMAIL).get("phoneVerified").getAsBoolean());
        assertEquals(ShoppingCartOptionsActivity.class.getName(), next(cart));
    }

    @Test
    public void phoneVerifiedAfterCartLoadedContinuesCheckout() throws Exception {
        signInSeededCustomer();
        ApiClient.getInstance().execute(new ApiRequest(new UpdateProfileRequest("Ayşe", "Yılmaz", EMAIL, "5329876543", null), null));
        settle();
        Activity cart = cartWithLastOrder();
        // Verified elsewhere once the cart showed: the cart still holds the unverified calculation.
        ApiClient.getInstance().execute(new ApiRequest(new StartVerifyPhoneRequest(), null));
        settle();
        ApiClient.getInstance().execute(new ApiRequest(new VerifyPhoneCompleteRequest(backend.lastPhoneCode("5329876543")), null));
        settle();
        // Buy must still start the options screen, even though the cart was loaded before the
        // phone was verified.
        click(cart, R.id.btnShoppingCartMainBuy);
        assertEquals(ShoppingCartOptionsActivity.class.getName(), next(cart));
    }

    @Test
    public void missingDetailsOpenProfileAtCheckout() throws Exception {
        startApp();
        // Signs in through Google with only an id and a phone; the cart then gets one product
        // added directly.
        signInWithGoogle(open(AuthenticationTypeActivity.class, null), "id:mehmet@gmail.com;phone_number=5329876543");
        SCartModel ayran = new SCartModel();
        // Gson parses this lenient JSON with single quotes and unquoted names.
        ayran.setItem(new Gson().fromJson("{id:'p-ayran',brandId:'b-lezzet-durum',name:'Ayran',price:10}", Product.class));
        ayran.setPriceWithOptions(10);
        ayran.setQuantityToBuy(1);
        ayran.setModifierList(new ArrayList<>());
        ShoppingCart.getInstance().addItem(ayran, false);
        Activity cart = open(ShoppingCartMainActivity.class, null);
        click(cart, R.id.btnShoppingCartMainBuy);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(MyProfileHomeActivity.class.getName(), next(cart));
    }

    @Test
    public void mixedBrandsAskUntilDismissedForGood() throws Exception {
        signInSeededCustomer();
        cartWithLastOrder();
        SCartModel pide = new SCartModel();
        // A product of another brand joins the repeated order, so buying shows MultibrandDialog
        // and starts nothing yet.
        pide.setItem(new Gson().fromJson("{id:'p-karisik-pide',brandId:'b-pide-sarayi',name:'Karışık Pide',price:70}", Product.class));
        pide.setPriceWithOptions(70);
        pide.setQuantityToBuy(1);
        pide.setModifierList(new ArrayList<>());
        ShoppingCart.getInstance().addItem(pide, false);
        Activity cart = open(ShoppingCartMainActivity.class, null);
        click(cart, R.id.btnShoppingCartMainBuy);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof MultibrandDialog);
        assertNull(shadowOf(cart).getNextStartedActivity());
        // With don't-show ticked, OK continues checkout; a second buy shows no new dialog, so the
        // latest dialog is still the same one and checkout starts straight away.
        ask.findViewById(R.id.cbMultibrandDialogDontShow).performClick();
        ask.findViewById(R.id.btnMultibrandDialogOK).performClick();
        settle();
        assertEquals(ShoppingCartOptionsActivity.class.getName(), next(cart));
        click(cart, R.id.btnShoppingCartMainBuy);
        assertSame(ask, ShadowDialog.getLatestDialog());
        assertEquals(ShoppingCartOptionsActivity.class.getName(), next(cart));
    }

    @Test
    public void completeChecksInOrderAndRefusesPastTimes() throws Exception {
        // The app's clock (the default zone) shows midday, so 23:59 today is ahead at any hour.
        TimeZone.setDefault(new SimpleTimeZone((int) (12 * 3600000 - System.currentTimeMillis() % 86400000), "midday"));
        Activity options = options(backend);
        // Each complete click reports the first missing step in turn: delivery time, hour,
        // address, then contract.
        click(options, R.id.btnSCOptionsComplete);
        assertEquals(text(R.string.pleaseSelectDeliveryTime), toast());
        click(options, R.id.btnSCOptionsDeliveryType);
        pickFromPopup(0);
        click(options, R.id.btnSCOptionsComplete);
        assertEquals(text(R.string.pleaseSelectScheduleHour), toast());
        click(options, R.id.btnSCOptionsDeliveryAddressHour);
        // Position 1 of the hour popup opens the time picker; submitting its initial time is
        // refused as past, while 23:59 is accepted.
        pickFromPopup(1);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btnDTDialogTimeSubmit).performClick();
        assertEquals(text(R.string.youCantSelectPassedDate), toast());
        TimePicker time = picker.findViewById(R.id.tpDTDialogTimePicker);
        time.setHour(23);
        time.setMinute(59);
        picker.findViewById(R.id.btnDTDialogTimeSubmit).performClick();
        click(options, R.id.btnSCOptionsComplete);
        assertEquals(text(R.string.pleaseSelectDeliveryAddress), toast());
        pickAddress(options);
        pay(options, "cash");
        click(options, R.id.btnSCOptionsComplete);
        assertEquals(text(R.string.pleaseAgreeDSC), toast());
        agree(options);
        click(options, R.id.btnSCOptionsComplete);
        assertTrue(follow(options) instanceof PaymentSuccessActivity);
        // The stored schedule is in epoch milliseconds; 23:59 at local midday is about 12 h ahead,
        // well over the 40 minutes checked.
        assertTrue(Long.parseLong(lastOrder(backend, "schedule")) > System.currentTimeMillis() + 40 * 60 * 1000);
    }

    @Test
    public void savedCardsListedAndDeleted() throws Exception {
        Activity options = options(backend);
        deliver(options, 0, R.id.btnSCOptionsDeliveryAddressHour);
        // Choosing address delivery shows the saved card section; after the delete, the stub holds
        // no card and the adapter has one row fewer.
        assertEquals(View.VISIBLE, options.findViewById(R.id.llSCOptionsSavedCCRoot).getVisibility());
        ListView cards = options.findViewById(R.id.lvSCOptionsSavedCCCards);
        // A card row reads as its name and its masked number on two lines.
        assertEquals("İş kartım\n4543 60** **** 4242", cards.getAdapter().getItem(0).toString());
        assertEquals(2, cards.getAdapter().getCount());
        click(options, R.id.btnSCOptionsSavedCCDeleteCard);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, backend.customer(EMAIL).getAsJsonArray("cards").size());
        assertEquals(1, cards.getAdapter().getCount());
    }

    @Test
    public void orderNotesSavedPickedDeleted() throws Exception {
        Activity options = options(backend);
        EditText note = options.findViewById(R.id.etSCOptionsOrderNote);
        // With no saved note, the saved notes link only toasts; saving the same text twice is
        // refused the second time.
        click(options, R.id.tvSCOptionsSavedNotes);
        assertEquals(text(R.string.sc_order_note_no_saved_notes), toast());
        note.setText("Zili çalmayın");
        click(options, R.id.tvSCOptionsNoteSave);
        assertEquals(text(R.string.sc_order_note_saved), toast());
        click(options, R.id.tvSCOptionsNoteSave);
        assertEquals(text(R.string.sc_order_note_already_saved), toast());
        note.setText(null);
        // After the field is cleared, the saved note is picked back from the popup; deleting it
        // clears the field to an empty string.
        click(options, R.id.tvSCOptionsSavedNotes);
        pickFromPopup(0);
        assertEquals("Zili çalmayın", note.getText().toString());
        click(options, R.id.tvSCOptionsNoteDelete);
        assertEquals(text(R.string.sc_order_note_note_deleted), toast());
        assertEquals("", note.getText().toString());
    }

    @Test
    public void addressListChooseEditAndNew() throws Exception {
        signInSeededCustomer();
        Activity list = open(SCAddressListActivity.class, null);
        ListView rows = list.findViewById(R.id.lvSCAddressList);
        // Row 0 holds address a-1; its menu item 0 starts the map screen with that Address as
        // KEY_UPDATE_ADDRESS.
        assertEquals(2, rows.getAdapter().getCount());
        View home = rows.getAdapter().getView(0, null, rows);
        home.findViewById(R.id.ibAddressListItemDeleteMenu).performClick();
        pickFromPopup(0);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(CreateAddressWithMapActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("a-1", ((Address) edit.getSerializableExtra("KEY_UPDATE_ADDRESS")).getId());
        // Row 1 also starts the map screen; here no address extra is checked.
        rows.getAdapter().getView(1, null, rows).performClick();
        assertEquals(CreateAddressWithMapActivity.class.getName(), next(list));
        // Clicking the address row itself returns the address under the address extra and finishes
        // the list.
        home.performClick();
        assertEquals("a-1", ((Address) shadowOf(list).getResultIntent().getSerializableExtra("address")).getId());
        assertTrue(list.isFinishing());
    }
}
