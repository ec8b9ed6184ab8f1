/*
 * Static helpers for the forgot password and reset password screens of a BaseActivity.
 * queryEmailForReset looks up the typed email and opens RP with a hasCard flag and that email.
 * validateResetForm and resetPassword each take a boolean that decides whether the identity number
 * is checked or sent. On success, resetPassword logs straight in through LoginFlow with the new
 * password. requestPasswordReset is a separate path: it validates the email, sends an email query
 * and saves the address once the user confirms the success dialog.
 */
package com.lantefen.bexandroidsdk.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.a.DialogHelper;
import com.lantefen.bexandroidsdk.a.EmailDialogs;
import com.lantefen.bexandroidsdk.a.InputValidator;
import com.lantefen.bexandroidsdk.a.KeyboardUtils;
import com.lantefen.bexandroidsdk.a.StringUtils;
import com.lantefen.bexandroidsdk.core.SdkSession;
import com.lantefen.bexandroidsdk.model.ApiClient;
import com.lantefen.bexandroidsdk.model.ResponseCallback;
import com.lantefen.bexandroidsdk.n.bexrequests.EmailQueryRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.QueryEmailForPasswordResetRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.ResetPasswordRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.BaseResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.EmailQueryResponse;
import com.lantefen.bexandroidsdk.ui.dialog.AlertDialogBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PasswordResetActions {

    /**
     * Sends a password reset request to mail address attached to user account.
     */
    public static void requestPasswordReset(final BaseActivity activity, TextInputLayout textInputLayout, final AppCompatEditText fieldEditEmail) {

        // A failed email check returns before the keyboard is hidden or progress is shown, so no
        // request is sent.
        if (!InputValidator.validateEmail(activity, fieldEditEmail, textInputLayout))
            return;

        KeyboardUtils.hide(fieldEditEmail);
        activity.showProgress();

        ApiClient.getService().
                requestEmailQuery(
                        new EmailQueryRequest(fieldEditEmail.getText().toString()),
                        activity.getString(R.string.bxsdk_eq_p))
                .enqueue(new ResponseCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse model) {

                        activity.hideProgress();
                        DialogHelper.showDialog(activity, activity.getString(R.string.dialog_title_info),
                                activity.getString(R.string.forgot_pass_success_text), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The email is saved only when the dialog button is
                                        // clicked, and only then does the activity finish.
                                        EmailDialogs.saveEmail(fieldEditEmail.getText().toString());
                                        activity.finish();
                                    }
                                });
                    }

                    @Override
                    public void onError(BaseResponse model, String errorCode, String message) {

                        activity.hideProgress();
                        // An error leaves the activity open with the field intact, so the user can
                        // correct it and retry.
                        DialogHelper.showDialog(activity, activity.getString(R.string.error_title), message);
                    }
                });
    }

    /**
     * Resets the password and logs in with the new one on success.
     * The id number is only sent when {@code hasCard} is set.
     */
    protected static void resetPassword(final BaseActivity activity, boolean hasCard, String idNo, final AppCompatEditText newPass, String resetCode, final String email) {

        activity.showProgress();
        // The password is URL-encoded as UTF-8 before sending, so "a b&c" becomes "a+b%26c"; the
        // empty default is what stays if the encode call throws.
        String thePassword = "";

        try {
            thePassword = URLEncoder.encode(newPass.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }

        ApiClient.getService().requestResetPassword(SdkSession.getInstance().getUserName(),
                new ResetPasswordRequest(hasCard ? idNo : "", thePassword, resetCode, email, hasCard),
                activity.getString(R.string.bxsdk_rp_p))
                .enqueue(new ResponseCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse model) {

                        activity.hideProgress();
                        // The login uses the raw text from the field, not the URL-encoded value
                        // sent in the reset request.
                        LoginFlow.login(activity, email, newPass.getText().toString());
                    }

                    @Override
                    public void onError(BaseResponse model, String errorCode, String message) {
                        activity.hideProgress();
                        new AlertDialogBuilder(activity).setTitle(R.string.error_title).setMessage(message).setPositiveButton(R.string.ok_button, null).show();
                    }
                });
    }

    /**
     * Validates the reset password form fields; the identity number is only checked when {@code checkId} is set.
     *
     * @return true when all checked fields are valid
     */
    protected static boolean validateResetForm(BaseActivity activity, boolean checkId, AppCompatEditText newPass, TextInputLayout newPassWrp, AppCompatEditText token, TextInputLayout tokenWrp, AppCompatEditText certNo, TextInputLayout certNoWrp) {

        // The result starts from the password check, and each later check can only turn it false.
        // Every check still runs, so all invalid fields get their error at once.
        boolean isFormValid = InputValidator.validatePasswordPresent(activity, newPass, newPassWrp);

        // An empty code field is detected through the length of the edit text's content.
        if (token.length() == 0) {
            tokenWrp.setError(activity.getString(R.string.warning_empty_code));
            isFormValid = false;
        }

        if (checkId) {
            // Only the length is checked here: the id must be exactly 11 characters, so a
            // 10-character entry fails.
            if (StringUtils.isEmpty(certNo.getText().toString()) || certNo.getText().toString().length() != 11) {
                certNoWrp.setError(activity.getString(R.string.validator_message_turkish_identity_no_non_valid));
                isFormValid = false;
            }
        }
        return isFormValid;
    }

    /**
     * Queries the email for password reset and opens {@link RP} with the result.
     */
    public static void queryEmailForReset(final BaseActivity activity, TextInputLayout ilEmail, final AppCompatEditText etEmail) {

        activity.showProgress();

        ApiClient.getService().requestQueryEmailForResetPassword(SdkSession.getInstance().getUserName(),
                new QueryEmailForPasswordResetRequest(etEmail.getText().toString()), activity.getString(R.string.bxsdk_fp_q_e))
                .enqueue(new ResponseCallback<EmailQueryResponse>(activity) {
                    @Override
                    public void onSuccess(EmailQueryResponse model) {

                        activity.hideProgress();
                        // The intent carries the server's hasCard answer and the email as typed,
                        // and RP is started with request code 4.
                        Intent intent = new Intent(activity, RP.class);
                        intent.putExtra("hasCard", model.isHasCard());
                        intent.putExtra("email", etEmail.getText().toString());

                        activity.startActivityForResult(intent, 4);
                    }

                    @Override
                    public void onError(EmailQueryResponse model, String errorCode, String message) {

                        activity.hideProgress();
                        // An error shows a dialog and leaves the activity open, so RP is never
                        // started.
                        DialogHelper.showDialog(activity, activity.getString(R.string.error_title), message);
                    }
                });
    }
}
