/*
 * Holds the static actions that the add card screen AC and the card select screen CS hand off to.
 * onFirstSixEntered asks the server through ApiClient to check the first six digits; on success it
 * moves focus on, and otherwise it shows the server's message. validateAndSubmit checks the form
 * and starts an OTP activity chosen by AppConfig.loginMode, passing the card fields as extras.
 * approveSelectedCard passes the saved card's digits to OSBC in the same way.
 */
package com.lantefen.bexandroidsdk.ui.ac;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.a.AppConfig;
import com.lantefen.bexandroidsdk.a.DialogHelper;
import com.lantefen.bexandroidsdk.a.StringUtils;
import com.lantefen.bexandroidsdk.core.SdkSession;
import com.lantefen.bexandroidsdk.en.LoginMode;
import com.lantefen.bexandroidsdk.model.ApiClient;
import com.lantefen.bexandroidsdk.model.ResponseCallback;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexrequests.CheckCardNumberRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.BaseResponse;
import com.lantefen.bexandroidsdk.ui.activity.OAC;
import com.lantefen.bexandroidsdk.ui.activity.OACS;
import com.lantefen.bexandroidsdk.ui.activity.OSBC;
import com.lantefen.bexandroidsdk.ui.adapter.CardPagerAdapter;
import com.lantefen.bexandroidsdk.ui.v.CVP;

/**
 * Static steps of the add card and card select screens. The OTP screens they open answer under
 * request code 4.
 */
class CardFormHelper {

    /**
     * Checks the six first digits with the server; a known card moves on to the last four digits.
     */
    static void onFirstSixEntered(final AC activity, TextInputEditText firstSixEdit, final TextInputEditText lastFourEdit) {
        // The session gives the user name and token; only the six digits and the token are filled
        // in the request, and its other four values are empty strings.
        SdkSession session = SdkSession.getInstance();
        ApiClient.getService().requestCheckCardNumber(session.getUserName(),
                new CheckCardNumberRequest("", "", firstSixEdit.getText().toString(), "", "", session.getToken()),
                activity.getString(R.string.bxsdk_ccn_p)).enqueue(new ResponseCallback<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Moving focus to the last four field is the only effect of a successful check.
                lastFourEdit.requestFocus();
            }

            @Override
            public void onError(BaseResponse response, String errorCode, String message) {
                // The dialog does not finish the screen, so the user can correct the digits and
                // try again.
                DialogHelper.showDialog(activity, activity.getString(R.string.error_title), message);
            }
        });
    }

    /**
     * Every field is checked so each shows its error. A valid form opens the add card OTP step:
     * OAC in PAYMENT mode, OACS (add card and submit consumer) otherwise.
     */
    static void validateAndSubmit(AC activity, TextInputLayout firstSixLayout, TextInputEditText firstSixEdit,
                                  TextInputLayout lastFourLayout, TextInputEditText lastFourEdit, TextInputLayout cvcLayout,
                                  TextInputEditText cvcEdit, TextInputLayout customerNoLayout, TextInputEditText customerNoEdit,
                                  AppCompatCheckBox notCitizenCheckBox) {
        // The checkbox marks a non-citizen, so its value is inverted here.
        boolean citizen = !notCitizenCheckBox.isChecked();
        String customerNo = StringUtils.trim(customerNoEdit.getText().toString());
        // Bitwise & instead of && keeps the later checks running after one fails.
        boolean valid = checkLength(activity, firstSixLayout, firstSixEdit, 6)
                & checkLength(activity, lastFourLayout, lastFourEdit, 4)
                & checkLength(activity, cvcLayout, cvcEdit, 3);
        // A citizen needs exactly 11 characters, and a non-citizen needs any non-blank value. For
        // example, a citizen with 10 digits gets the error, and so does a non-citizen with only
        // spaces, which trim turns into an empty string.
        if (citizen ? customerNo.length() != 11 : customerNo.isEmpty()) {
            customerNoLayout.setError(activity.getString(R.string.validator_message_turkish_identity_no_non_valid));
            valid = false;
        }
        if (!valid) {
            return;
        }
        // loginMode is the static state set by AppConfig.startSdk; when no job has set it, null
        // also picks OACS.
        Intent intent = new Intent(activity, AppConfig.loginMode == LoginMode.PAYMENT ? OAC.class : OACS.class);
        intent.putExtra("F_EXTRA_KEY", firstSixEdit.getText().toString());
        intent.putExtra("L_EXTRA_KEY", lastFourEdit.getText().toString());
        intent.putExtra("CC_KEY", cvcEdit.getText().toString());
        // The digits and CVC go as typed, but the customer number goes trimmed.
        intent.putExtra("CIT_ID_KEY", customerNo);
        intent.putExtra("IS_TC_CITIZEN_KEY", citizen);
        // The OTP screen's answer comes back to the activity's onActivityResult under request code
        // 4.
        activity.startActivityForResult(intent, 4);
    }

    /**
     * Only the length is compared, so which characters were typed is left to the field itself.
     */
    private static boolean checkLength(Context context, TextInputLayout layout, TextInputEditText edit, int length) {
        if (edit.length() == length) {
            return true;
        }
        layout.setError(context.getString(R.string.bxsdk_warning_invalid_card_info));
        return false;
    }

    /**
     * Opens the quick pay OTP step for the card on the pager's current page.
     */
    static void approveSelectedCard(CS activity, CardPagerAdapter adapter, CVP pager) {
        // The card is taken at the pager's current index, so the card on screen is the one sent,
        // and only its first six and last four digits go to OSBC.
        CardsMWInfo card = adapter.getCard(pager.getCurrentItem());
        Intent intent = new Intent(activity, OSBC.class);
        intent.putExtra("F_EXTRA_KEY", card.getFirst6Digits());
        intent.putExtra("L_EXTRA_KEY", card.getLast4Digits());
        activity.startActivityForResult(intent, 4);
    }
}
