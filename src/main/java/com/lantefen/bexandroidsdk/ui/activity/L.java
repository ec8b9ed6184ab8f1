/*
 * Runs the SDK login screen. onCreate clears the session and reads the token and apiKey extras; if
 * either is missing it reports an invalid-token error and finishes. It then builds the views with
 * login, register and forgot-password disabled until LoginFlow.validateApiKey calls onReady;
 * onFailure reports an invalid API key and finishes instead. Register and forgot-password are
 * opened with request code 4, and onActivityResult turns their result codes into success, error or
 * cancel reports to AppConfig, or moves on through LoginFlow.openNextScreen. The refreshOnResume
 * flag, shared by onActivityResult and onResume, decides whether a resume clears the session
 * token.
 */
package com.lantefen.bexandroidsdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.a.AppConfig;
import com.lantefen.bexandroidsdk.a.EmailDialogs;
import com.lantefen.bexandroidsdk.a.PasswordUtils;
import com.lantefen.bexandroidsdk.a.StringUtils;
import com.lantefen.bexandroidsdk.core.SdkSession;
import com.lantefen.bexandroidsdk.en.ErrorCodes;
import com.lantefen.bexandroidsdk.ui.ac.FP;

public final class L extends BaseActivity implements View.OnClickListener {

    /*Layouts_Holders*/
    private TextInputLayout userNameLayout;
    private AppCompatEditText userNameField;
    private TextInputLayout passwordLayout;
    private AppCompatEditText passwordField;
    private AppCompatImageButton eyeButton;
    private AppCompatImageButton cancelMerchantButton;
    private AppCompatButton loginButton;
    private AppCompatButton registerButton;
    private AppCompatButton forgotPasswordButton;

    /**
     * Set in onCreate from the "token" extra and also stored in the session through setOtp; it
     * stays null if the extras were rejected.
     */
    protected String token;
    protected String apiKey;

    /**
     * When true, the next onResume clears the session token. Only the result-7 branch of
     * onActivityResult sets it to false, so the resume that follows openNextScreen keeps the
     * token; onResume sets it back to true each time.
     */
    private boolean refreshOnResume = true;

    private void initViews() {

        /*Layouts_Holders*/
        userNameLayout = (TextInputLayout) findViewById(R.id.txtinp_user_name);
        userNameField = (AppCompatEditText) findViewById(R.id.appedt_user_name);
        passwordLayout = (TextInputLayout) findViewById(R.id.txtinp_password);
        // The layout's own visibility toggle is turned off so that eyeButton is the only toggle.
        // eyeButton starts hidden and the password watcher shows it once the field has text.
        passwordLayout.setPasswordVisibilityToggleEnabled(false);
        passwordField = (AppCompatEditText) findViewById(R.id.appedt_password);
        eyeButton = (AppCompatImageButton) findViewById(R.id.appibtn_eye);
        eyeButton.setVisibility(View.GONE);
        loginButton = (AppCompatButton) findViewById(R.id.appbtn_login);
        registerButton = (AppCompatButton) findViewById(R.id.appbtn_register);
        forgotPasswordButton = (AppCompatButton) findViewById(R.id.appbtn_forgot_password);
        cancelMerchantButton = (AppCompatImageButton) findViewById(R.id.appbtn_cancel_merchant);
        /*Layouts_Holders*/

        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        eyeButton.setOnClickListener(this);
        forgotPasswordButton.setOnClickListener(this);
        cancelMerchantButton.setOnClickListener(this);

        // All three actions stay disabled until the validateApiKey callback calls onReady, so
        // nothing can start before the API key is checked.
        loginButton.setEnabled(false);
        registerButton.setEnabled(false);
        forgotPasswordButton.setEnabled(false);

        userNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the user name clears the error currently shown on its layout.
                userNameLayout.setErrorEnabled(false);
                userNameLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordLayout.setErrorEnabled(false);
                passwordLayout.setError(null);
                // The eye button is visible only while the password has at least one character, so
                // clearing the field hides it again.
                eyeButton.setVisibility(passwordField.length() < 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A saved email is put into the user name field and focus moves to the password, so the
        // user only has to type the password.
        if (!StringUtils.isEmpty(EmailDialogs.getSavedEmail())) {
            userNameField.setText(EmailDialogs.getSavedEmail());
            passwordField.requestFocus();
        }

    }

    private void openForgotPassword() {
        Intent intent = new Intent(this, FP.class);
        // The typed user name is passed on under "username" only when it is non-empty; otherwise
        // the forgot-password screen gets no extra.
        if (!StringUtils.isEmpty(userNameField.getText().toString())) {
            intent.putExtra("username", userNameField.getText().toString());
        }
        // Register uses the same request code 4, so both child screens go through the same result
        // handling.
        startActivityForResult(intent, 4);
    }

    private void togglePasswordVisibility() {
        PasswordUtils.togglePasswordVisibility(eyeButton, passwordField);
    }

    private void openRegister() {
        Intent intent = new Intent(this, Rg.class);
        startActivityForResult(intent, 4);
    }


    /*Getters_Setters*/
    public String getToken() {
        return token;
    }

    public String getApiKey() {
        return apiKey;
    }

    /*Getters_Setters*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 4 is handled. Result codes with no case here are ignored and the screen
        // stays open.
        if (4 == requestCode) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    AppConfig.reportSuccess(SdkSession.getInstance().getPosResult());
                    finish();
                    break;

                // The error is passed through only when data exists and both "errorId" and "error"
                // are non-empty. A non-numeric id such as "abc" fails to parse and is reported as
                // -1. In every other case a generic internal system error is reported.
                case 5:
                    if (null != data && !StringUtils.isEmpty(data.getStringExtra("errorId"))
                            && !StringUtils.isEmpty(data.getStringExtra("error"))) {
                        int errorId = -1;
                        try {
                            errorId = Integer.parseInt(data.getStringExtra("errorId"));
                        } catch (NumberFormatException e) {
                        }
                        AppConfig.reportError(errorId, data.getStringExtra("error"));
                    } else {
                        AppConfig.reportError(ErrorCodes.INTERNAL_SYSTEM_ERROR.getValue(), ErrorCodes.INTERNAL_SYSTEM_ERROR.getError());
                    }
                    finish();
                    break;

                case 10:
                    AppConfig.reportError(ErrorCodes.SESSION_EXPIRED.getValue(), ErrorCodes.SESSION_EXPIRED.getError());
                    finish();
                    break;

                case 9:
                    AppConfig.reportCancel();
                    finish();
                    break;

                // This is the only branch that keeps the screen open: it marks the session
                // unsaved, moves to the next screen, and stops the next onResume from clearing the
                // token.
                case 7:
                    SdkSession.getInstance().setSaved(false);
                    LoginFlow.openNextScreen(this);
                    refreshOnResume = false;
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the screen directly; it shows the same leave dialog as the cancel
        // button.
        LoginFlow.showLeaveDialog(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.appbtn_login) {
            LoginFlow.validateAndLogin(this, userNameField, userNameLayout, passwordField, passwordLayout);
        } else if (v.getId() == R.id.appbtn_register) {
            openRegister();
        } else if (v.getId() == R.id.appibtn_eye) {
            togglePasswordVisibility();
        } else if (v.getId() == R.id.appbtn_forgot_password) {
            openForgotPassword();
        } else if (v.getId() == R.id.appbtn_cancel_merchant) {
            LoginFlow.showLeaveDialog(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The session is cleared before super.onCreate, so no state from an earlier login survives
        // into this one.
        SdkSession.getInstance().clearSession();
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Both extras must be present and non-empty. Only then is the locale applied and the token
        // stored as the session OTP.
        if (null != bundle && !StringUtils.isEmpty(bundle.getString("token")) && !StringUtils.isEmpty(bundle.getString("apiKey"))) {
            token = bundle.getString("token");
            apiKey = bundle.getString("apiKey");
            SdkSession.getInstance().applyLocale(getApplicationContext());
            SdkSession.getInstance().setOtp(token);
        } else {
            AppConfig.reportError(ErrorCodes.INVALID_TOKEN.getValue(), ErrorCodes.INVALID_TOKEN.getError());
            finish();
        }
        setContentView(R.layout.bxsdk_activity_login);
        initViews();

        LoginFlow.validateApiKey(this, new LoginCallback() {
            @Override
            public void onReady() {
                loginButton.setEnabled(true);
                registerButton.setEnabled(true);
                forgotPasswordButton.setEnabled(true);
            }

            @Override
            public void onFailure(String errorID, String message) {
                AppConfig.reportError(ErrorCodes.INVALID_API_KEY.getValue(), ErrorCodes.INVALID_API_KEY.getError());
                finish();
            }
        });
        // The session starts unsaved; the result-7 branch sets the same flag again before it moves
        // on.
        SdkSession.getInstance().setSaved(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshOnResume) {
            SdkSession.getInstance().clearToken();
        }
        refreshOnResume = true;
        // The password mask is put back on each resume, so a password made visible with the eye
        // button is hidden again. When the field has focus and text, the cursor is moved to the
        // end.
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
        if (passwordField.hasFocus() && passwordField.getText().length() != 0) {
            passwordField.setSelection(passwordField.getText().length());
        }
    }

    /**
     * Callback for validateApiKey: onReady enables the action buttons, and onFailure reports an
     * invalid API key and finishes the screen.
     */
    public interface LoginCallback {
        void onReady();

        void onFailure(String errorId, String message);
    }
}
