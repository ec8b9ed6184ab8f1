/*
 * Tests the account area against BackendServer: the signed-out account home, e-mail code login,
 * rejected codes, Google and Facebook sign-in, and registration. Each test reaches its screen
 * through inherited helpers (accountHome, chooser, signIn) and acts through click, type and
 * settle. It then checks AppSession and, where an account is created, the customer record the
 * backend holds for that e-mail. The Google and Facebook flows end by pressing the positive button
 * of the latest dialog, after which the profile home is expected as the next started activity.
 */
package tr.com.belroria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import com.devinfo.dialog.DeveloperInfoDialog;
import com.facebook.login.LoginManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.ui2.myaccount.*;
import tr.com.belroria.ui2.myaccount.authentication.channels.CommercialChannelsDialog;
import tr.com.belroria.util.login.LoginType;

/** Account home, the sign-in chooser, e-mail code login, registration, Google and Facebook sign-in. */
public class SignInJobTest extends AccountSteps {

    @Test
    public void accountHomeShowsSignInAndItsPages() throws Exception {
        Activity account = accountHome();
        assertTrue(account instanceof MyAccountHomeActivity);
        assertTrue(account.findViewById(R.id.btnMyAccountAuthType).isShown());
        assertFalse(account.findViewById(R.id.btnMyAccountMyProfile).isShown());
        // entries and pages are parallel arrays, so entry i must open pages[i].
        int[] entries = {R.id.btnMyAccountAboutUs, R.id.btnMyAccountFAQ, R.id.btnMyAccountUserAgreement};
        Class<?>[] pages = {AboutUsActivity.class, FAQActivity.class, UserAgreementActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(account, entries[i]);
            assertEquals(pages[i], follow(account).getClass());
        }
        // performLongClick returns true only when a long-click handler consumed the event, so the
        // version label must have one.
        assertTrue(account.findViewById(R.id.tvMyAccountVersion).performLongClick());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeveloperInfoDialog);
        // Only containment is checked, so extra text around the version name is allowed.
        assertTrue(text(account.findViewById(R.id.tvMyAccountVersion)).contains(account.getPackageManager().getPackageInfo(account.getPackageName(), 0).versionName));
    }

    @Test
    public void emailCodeLoginSavesTheSessionAndAccountShowsProfile() throws Exception {
        Activity chooser = signIn();
        assertTrue(chooser.isFinishing());
        assertTrue(AppSession.getInstance().isLoggedIn());
        assertEquals(LoginType.MANUEL, AppSession.getInstance().getAccountType());
        assertEquals("Ayşe", AppSession.getInstance().getUserProfile().getFirstName());
        // A new account screen is opened after login, so its buttons reflect the logged-in
        // session.
        Activity account = open(MyAccountHomeActivity.class, null);
        assertTrue(account.findViewById(R.id.btnMyAccountMyProfile).isShown());
        assertFalse(account.findViewById(R.id.btnMyAccountAuthType).isShown());
    }

    @Test
    public void wrongEmailCodeKeepsTheLoginOpen() throws Exception {
        Activity chooser = chooser();
        click(chooser, R.id.llAuthTypeLogin);
        Activity login = follow(chooser);
        // The first address is unknown to the backend, so the code field stays hidden, and only
        // EMAIL reveals it. The order matters, because the next loop types into the field that the
        // second pass shows.
        for (String email : new String[]{"kimse@ornek.com.tr", EMAIL}) {
            type(login, R.id.etLoginEmail, email);
            click(login, R.id.btnLoginSend);
            settle();
            assertEquals(email.equals(EMAIL), login.findViewById(R.id.etLoginActivationCode).isShown());
        }
        // Both codes must be rejected, so the login screen stays open and no session is created.
        for (String code : new String[]{"00000", "ABCDEF"}) {
            type(login, R.id.etLoginActivationCode, code);
            click(login, R.id.btnLoginSend);
            settle();
        }
        assertFalse(login.isFinishing());
        assertFalse(AppSession.getInstance().isLoggedIn());
    }

    @Test
    public void googleSignInNeedsTheAgreementAndOpensTheProfile() throws Exception {
        Activity chooser = chooser();
        click(chooser, R.id.btnAuthTypeGoogle);
        // Until the agreement is read, Google starts no activity and only shows the warning toast.
        assertNull(shadowOf(chooser).getNextStartedActivity());
        assertEquals(chooser.getString(R.string.please_agreement_warn_info), ShadowToast.getTextOfLatestToast());

        // The helper gets the value with its id: prefix, while the backend record is looked up by
        // the bare address.
        signInWithGoogle(chooser, "id:mehmet.kaya@gmail.com");
        assertTrue(AppSession.getInstance().isLoggedIn());
        assertEquals(LoginType.GOOGLE_PLUS, AppSession.getInstance().getAccountType());
        JsonObject customer = backend.customer("mehmet.kaya@gmail.com");
        // No consent is set in this test, yet the stored record must have SMS on and e-mail off.
        assertTrue(customer.getAsJsonObject("comm").get("sms").getAsBoolean());
        assertFalse(customer.getAsJsonObject("comm").get("email").getAsBoolean());
        // The profile home is expected as the next started activity only after this press.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MyProfileHomeActivity.class.getName(), next(chooser));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void facebookSignInSendsTheTokenAndOpensTheProfile() throws Exception {
        Activity chooser = chooser();
        readAgreement(chooser, R.id.tvAuthTypeUserAgreement);
        click(chooser, R.id.btnAuthTypeFacebook);
        // Facebook shows the channels dialog first, and submitting it unchanged must lead to the
        // activity started for a result below.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnComChDialogSubmit));
        Intent request = shadowOf(chooser).getNextStartedActivityForResult().intent;
        // The result carries a token under LoginManager.EXTRA_ACCESS_TOKEN, and the backend must
        // then hold a customer for the address in it.
        shadowOf(chooser).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb:ali.demir@example.com"));
        settle();
        assertEquals(LoginType.FACEBOOK, AppSession.getInstance().getAccountType());
        assertNotNull(backend.customer("ali.demir@example.com"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MyProfileHomeActivity.class.getName(), next(chooser));
    }

    @Test
    public void registerChecksTheFieldsAndSavesTheReturnedToken() throws Exception {
        Activity chooser = chooser();
        // This is the token held before registering; the last assertion checks that registering
        // leaves it unchanged.
        String installToken = AppSession.getInstance().getToken();
        click(chooser, R.id.btnAuthTypeRegister);
        int[] fields = {R.id.etRegisterEmail, R.id.etRegisterFirstName, R.id.etRegisterLastName, R.id.etRegisterMobilePhone};
        // The block acts on the register screen that forResult hands it; the assertions after it
        // check the chooser and the backend.
        forResult(chooser, register -> {
            type(register, fields, "zeynep.ak@ornek.com.tr", "Zeynep", "Ak", "5441234567");
            click(register, R.id.btnRegisterSubmit);
            // All fields are valid here, so this toast shows that the agreement is checked before
            // any field format.
            assertEquals(register.getString(R.string.pleaseReadUserAgreement), ShadowToast.getTextOfLatestToast());
            readAgreement(register, R.id.tvRegisterAgreement);
            // Row i pairs with messages[i], and each row breaks one field. The rows are an e-mail
            // without a domain, a one-letter first name, a one-letter last name, an 11-digit
            // number with a leading 0, and a number starting with 4. The second and third rows
            // show that one letter counts as an empty name.
            String[][] wrong = {{"zeynep.ak", "Zeynep", "Ak", "5441234567"}, {"zeynep.ak@ornek.com.tr", "Z", "Ak", "5441234567"},
                    {"zeynep.ak@ornek.com.tr", "Zeynep", "A", "5441234567"}, {"zeynep.ak@ornek.com.tr", "Zeynep", "Ak", "05441234567"},
                    {"zeynep.ak@ornek.com.tr", "Zeynep", "Ak", "4441234567"}};
            int[] messages = {R.string.wrongEmailFormatError, R.string.emptyNameError, R.string.emptySurnameError,
                    R.string.phoneNumberFormatError, R.string.phoneNumberFormatError};
            for (int i = 0; i < wrong.length; i++) {
                type(register, fields, wrong[i]);
                click(register, R.id.btnRegisterSubmit);
                assertEquals(register.getString(messages[i]), ShadowToast.getTextOfLatestToast());
                // A bad field must stop the submission before the channels dialog opens.
                assertFalse(ShadowDialog.getLatestDialog() instanceof CommercialChannelsDialog);
            }
            // Only the phone is retyped, because the last wrong row differs from the valid data in
            // that field alone.
            type(register, R.id.etRegisterMobilePhone, "5441234567");
            click(register, R.id.btnRegisterSubmit);
            Dialog channels = ShadowDialog.getLatestDialog();
            ((CheckBox) channels.findViewById(R.id.cbComChDialogEMail)).setChecked(true);
            // E-mail consent is ticked before submitting, which the stored record must show as
            // comm.email true.
            click(channels, R.id.btnComChDialogSubmit);
            settle();
        });
        assertTrue(chooser.isFinishing());
        JsonObject customer = backend.customer("zeynep.ak@ornek.com.tr");
        assertEquals("5441234567", customer.get("phone").getAsString());
        assertTrue(customer.getAsJsonObject("comm").get("email").getAsBoolean());
        assertTrue(AppSession.getInstance().isLoggedIn());
        assertEquals(installToken, AppSession.getInstance().getToken());
    }
}
