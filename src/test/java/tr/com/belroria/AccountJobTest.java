/*
 * Drives the account screens through the inherited AccountSteps helpers against the server in the
 * backend field. Each test checks both what the screens show and the customer record stored under
 * EMAIL. settle follows actions whose answers come from the server, because the record is read
 * right after. One test swaps in a fresh BackendServer, and another holds the backend's monitor so
 * that a save is still pending while the screen goes away.
 */
package tr.com.belroria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.support.v4.view.ViewPager;
import android.widget.*;

import com.facebook.share.widget.ShareDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.ui2.brand.v3.BrandDetailActivity_v3;
import tr.com.belroria.ui2.myaccount.MyAccountHomeActivity;
import tr.com.belroria.ui2.myaccount.MyProfileHomeActivity;
import tr.com.belroria.ui2.myaccount.authentication.AuthenticationTypeActivity;
import tr.com.belroria.ui2.myaccount.breingafriend.BAFGenerateCodeActivity;
import tr.com.belroria.ui2.product.ProductDetailActivity;
import tr.com.belroria.ui2.shoppingcart.storage.ShoppingCart;

/** The profile, its account menu, saved cards, favourites and bringing a friend. */
public class AccountJobTest extends AccountSteps {

    @Test
    public void profileLoadsChecksAndSavesEdits() throws Exception {
        Activity profile = profileHome();
        ((ViewPager) profile.findViewById(R.id.vpProfileTabPager)).setCurrentItem(1);
        // Page 1 of the tab pager holds the editable fields; settle lets it build before they are
        // looked up.
        settle();
        EditText first = profile.findViewById(R.id.etProfileFirstName), phone = profile.findViewById(R.id.etProfileMobilePhone);
        assertEquals("Ayşe", text(first));
        // The loaded phone is shown with a leading 0, while the value saved later is stored
        // exactly as typed, ten digits with no leading 0.
        assertEquals("05321234567", text(phone));
        assertEquals("Ayşe Yılmaz", text(profile.findViewById(R.id.tvProfileName)));
        // Nine digits are refused with the phone toast.
        phone.setText("532123456");
        click(profile, R.id.btnProfileUpdateInfo);
        assertEquals(profile.getString(R.string.worngMobilePhoneNumber), ShadowToast.getTextOfLatestToast());
        // With the phone now valid, a two-letter first name gets the empty-name toast.
        first.setText("Ay");
        phone.setText("5329876543");
        click(profile, R.id.btnProfileUpdateInfo);
        assertEquals(profile.getString(R.string.emptyNameError), ShadowToast.getTextOfLatestToast());
        first.setText("Ayşegül");
        click(profile, R.id.btnProfileUpdateInfo);
        settle();
        JsonObject customer = backend.customer(EMAIL);
        assertEquals("Ayşegül", customer.get("firstName").getAsString());
        assertEquals("5329876543", customer.get("phone").getAsString());
        // The header is rebuilt from the new first name and the unchanged surname.
        assertEquals("Ayşegül Yılmaz", text(profile.findViewById(R.id.tvProfileName)));
    }

    @Test
    public void leavingTheProfileWhileAnEditSavesStillConfirmsIt() throws Exception {
        signIn();
        Activity account = open(MyAccountHomeActivity.class, null);
        click(account, R.id.btnMyAccountMyProfile);
        ActivityController<MyProfileHomeActivity> screen = Robolectric.buildActivity(MyProfileHomeActivity.class, shadowOf(account).getNextStartedActivity()).setup();
        settle();
        ((ViewPager) screen.get().findViewById(R.id.vpProfileTabPager)).setCurrentItem(1);
        settle();
        type(screen.get(), R.id.etProfileFirstName, "Ayşegül");
        // Holding the backend's monitor keeps the save unanswered until the screen has been
        // paused, stopped and destroyed. The answer still saves the name, and the toast is read
        // through account's strings because the profile screen is gone.
        synchronized (backend) { // a slow server: the user leaves before the save answers
            click(screen.get(), R.id.btnProfileUpdateInfo);
            screen.pause().stop().destroy();
        }
        settle();
        assertEquals("Ayşegül", backend.customer(EMAIL).get("firstName").getAsString());
        assertEquals(account.getString(R.string.updateSuccessful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheSessionAndTheCart() throws Exception {
        Activity profile = profileHome();
        click(profile, R.id.tvMyProfileMyLastOrders);
        Activity orders = follow(profile);
        // Repeating the first previous order fills the cart, so the zero count after logout shows
        // that the cart was cleared.
        click(((ListView) orders.findViewById(R.id.lvPreviousOrderList)).getChildAt(0).findViewById(R.id.btnOrderListRepeat));
        assertTrue(ShoppingCart.getInstance().getItemCount() > 0);
        shadowOf(profile).clickMenuItem(R.id.menuLogout);
        settle();
        assertFalse(AppSession.getInstance().isLoggedIn());
        assertNull(AppSession.getInstance().getUserProfile());
        assertEquals(0, ShoppingCart.getInstance().getItemCount());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void savedCardsShowTheirBrandAndDeleteAfterConfirming() throws Exception {
        Activity cards = fromMenu(R.id.tvMyProfileSavedCreditCart);
        ListView list = cards.findViewById(R.id.lvMySavedCreditCardList);
        assertEquals(1, list.getAdapter().getCount());
        ImageView background = list.getChildAt(0).findViewById(R.id.ivCCBG);
        // Compares the resource the drawable was created from, so a different brand image would
        // fail the check.
        assertEquals(R.drawable.bg_credit_card_visa, shadowOf(background.getDrawable()).getCreatedFromResId());
        assertEquals("4543 60** **** **** 4242", text(list.getChildAt(0).findViewById(R.id.tvSavedCardCardNumber)));
        // The first dialog answer is positive and keeps the card; the second is negative and
        // removes it, as the counts 1 and then 0 show.
        list.performItemClick(list.getChildAt(0), 0, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals(1, backend.customer(EMAIL).getAsJsonArray("cards").size());
        list.performItemClick(list.getChildAt(0), 0, 0);
        press(DialogInterface.BUTTON_NEGATIVE);
        settle();
        assertEquals(0, backend.customer(EMAIL).getAsJsonArray("cards").size());
        // With no card left, another dialog appears, and its positive button finishes the screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(cards.isFinishing());
    }

    @Test
    public void favouriteProductsOpenAndRemove() throws Exception {
        Activity favourites = fromMenu(R.id.tvMyProfileMyFavOrders);
        ListView list = favourites.findViewById(R.id.lvMyFavProductList);
        assertEquals(1, list.getAdapter().getCount());
        click(list.getChildAt(0).findViewById(R.id.btnMyFavProductListItemAdd));
        Intent detail = shadowOf(favourites).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("FROM_FAVORITE", detail.getStringExtra("FROM_"));
        click(list.getChildAt(0).findViewById(R.id.btnMyFavProductListItemRemove));
        settle();
        assertEquals(0, backend.customer(EMAIL).getAsJsonArray("favoriteProducts").size());
        // Removing the only favourite shows the empty-state layout.
        assertTrue(favourites.findViewById(R.id.llMyFavProductEmptyInfo).isShown());
    }

    @Test
    public void favouriteBrandOpensItsMenu() throws Exception {
        Activity brands = fromMenu(R.id.tvMyProfileMyFavRestaurant);
        ListView list = brands.findViewById(R.id.lvMyFavBrandList);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent brand = shadowOf(brands).getNextStartedActivity();
        assertEquals(BrandDetailActivity_v3.class.getName(), brand.getComponent().getClassName());
        // The brand detail receives the brand's id as the string extra brandId.
        assertEquals("b-lezzet-durum", brand.getStringExtra("brandId"));
    }

    @Test
    public void favouriteBrandsAfterAnExpiredSessionAskToSignIn() throws Exception {
        Activity profile = profileHome();
        backend.stop();
        // The new server does not know the earlier session, and the property points the app at it
        // before the click.
        backend = new BackendServer(); // a restarted server no longer knows the session
        System.setProperty("belroria.api.url", backend.start());
        click(profile, R.id.tvMyProfileMyFavRestaurant);
        Activity brands = follow(profile);
        // When the favourites request fails, no adapter is set and the next screen started is
        // AuthenticationTypeActivity.
        assertNull(((ListView) brands.findViewById(R.id.lvMyFavBrandList)).getAdapter());
        assertEquals(AuthenticationTypeActivity.class.getName(), next(brands));
    }

    @Test
    public void bringAFriendSharesTheCode() throws Exception {
        Activity landing = fromMenu(R.id.tvMyProfileBringAFriend);
        click(landing, R.id.tvBAFLInviteFB);
        settle();
        String code = backend.customer(EMAIL).get("inviteCode").getAsString();
        // The share quote, the tweet URL, the e-mail text and the SMS body are each checked for
        // the code read from the backend.
        assertTrue(ShareDialog.getLastShown().getQuote().contains(code));
        click(landing, R.id.tvBAFLInviteTW);
        settle();
        Intent tweet = shadowOf(landing).getNextStartedActivity();
        assertTrue(tweet.getData().toString().startsWith("https://twitter.com/intent/tweet?text="));
        assertTrue(tweet.getData().toString().contains(code));
        click(landing, R.id.tvBAFLInviteGenerate);
        settle();
        Activity screen = follow(landing);
        assertTrue(screen instanceof BAFGenerateCodeActivity);
        // The screen shows the code with two spaces after every character but the last; the regex
        // matches each character not at the end, so ABC becomes "A  B  C".
        assertEquals(code.replaceAll("(.)(?!$)", "$1  "), text(screen.findViewById(R.id.tvBAFGenCode)));
        click(screen, R.id.btnBAFGenCopy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(screen, R.id.btnBAFGenEMail);
        // The e-mail intent is read from EXTRA_INTENT of the intent that was started, which wraps
        // it.
        Intent email = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(code));
        click(screen, R.id.btnBAFGenSMS);
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains(code));
    }

    @Test
    public void redeemingACodeShowsTheResult() throws Exception {
        Activity insert = fromMenu(R.id.tvMyProfileInsertCode);
        EditText input = insert.findViewById(R.id.etBAFInsertCodeInput);
        // A padded three-letter code is refused with the validate-error toast.
        input.setText(" ABC ");
        click(insert, R.id.btnBAFInsertCodeValidate);
        assertEquals(insert.getString(R.string.baf_insert_code_validate_error), ShadowToast.getTextOfLatestToast());
        input.setText("hosgeldin");
        click(insert, R.id.btnBAFInsertCodeValidate);
        settle();
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(insert.getString(R.string.baf_incert_code_success), text(result.findViewById(R.id.tvBAFResultDialogText)));
        // The accepted code adds 1000 to the customer's credit, and the result dialog is closed
        // with its action button before the next try.
        assertEquals(1000, backend.customer(EMAIL).get("credit").getAsInt());
        click(result, R.id.btnBAFResultDialogAction);
        input.setText("ABCD");
        click(insert, R.id.btnBAFInsertCodeValidate);
        settle();
        result = ShadowDialog.getLatestDialog();
        // A code the backend does not accept opens the same dialog with the failure text.
        assertEquals(insert.getString(R.string.baf_insert_code_fail), text(result.findViewById(R.id.tvBAFResultDialogText)));
    }
}
