/*
 * Checks the register form, sends one combined register-and-login request, and on success hands
 * the login to LoginFlow and stores the returned user name through EmailDialogs. Validation marks
 * every bad field at once, and the request goes out only when all fields pass and the terms box is
 * checked. A result that arrives under request code 4 is passed on as this screen's result, and
 * the screen closes.
 */
package com.lantefen.bexandroidsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.a.DeviceInfo2;
import com.lantefen.bexandroidsdk.a.DialogHelper;
import com.lantefen.bexandroidsdk.a.EmailDialogs;
import com.lantefen.bexandroidsdk.a.InputValidator;
import com.lantefen.bexandroidsdk.a.StringUtils;
import com.lantefen.bexandroidsdk.model.ApiClient;
import com.lantefen.bexandroidsdk.model.ResponseCallback;
import com.lantefen.bexandroidsdk.n.bexrequests.RegisterAndLoginRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.LoginResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Register screen opened by L. The new account is logged in at once and the login sequence goes
 * on from here; the next screens' results are passed back to L.
 */
public class Rg extends BaseActivity implements View.OnClickListener {

    private TextInputLayout nameLayout, surnameLayout, emailLayout, passwordLayout;
    private AppCompatEditText nameField, surnameField, emailField, passwordField;
    private AppCompatCheckBox acceptTermsBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxsdk_activity_register);
        nameLayout = (TextInputLayout) findViewById(R.id.txtinp_name);
        nameField = (AppCompatEditText) findViewById(R.id.appedt_name);
        surnameLayout = (TextInputLayout) findViewById(R.id.txtinp_surname);
        surnameField = (AppCompatEditText) findViewById(R.id.appedt_surname);
        emailLayout = (TextInputLayout) findViewById(R.id.txtinp_user_name);
        emailField = (AppCompatEditText) findViewById(R.id.appedt_user_name);
        passwordLayout = (TextInputLayout) findViewById(R.id.txtinp_password);
        passwordField = (AppCompatEditText) findViewById(R.id.appedt_password);
        acceptTermsBox = (AppCompatCheckBox) findViewById(R.id.appcbx_accept_terms);
        findViewById(R.id.appbtn_register).setOnClickListener(this);
    }

    /**
     * True when the field holds more than whitespace, and its error is then cleared. Otherwise the
     * empty-name warning is set on the layout, and it is the same text for both name and surname.
     */
    private boolean checkFilled(AppCompatEditText field, TextInputLayout layout) {
        if (!StringUtils.isEmpty(StringUtils.trim(field.getText().toString()))) {
            layout.setError(null);
            return true;
        }
        layout.setError(getString(R.string.bxsdk_warning_empty_name));
        return false;
    }

    /**
     * The non-short-circuit & makes all four validators run even after one fails. With && an empty
     * name would skip the email and password checks and leave their errors unshown.
     */
    @Override
    public void onClick(View v) {
        // Every field is checked so each shows its error; the terms must be accepted.
        boolean valid = checkFilled(nameField, nameLayout) & checkFilled(surnameField, surnameLayout)
                & InputValidator.validateEmail(this, emailField, emailLayout)
                & InputValidator.validatePassword(this, passwordField, passwordLayout);
        // The terms box is not part of the valid flag, so it gets its error on its own here.
        if (!acceptTermsBox.isChecked()) {
            acceptTermsBox.setError(getString(R.string.bxsdk_warning_accept_terms));
        }
        // For example, a form with the terms accepted but an empty surname still stops here,
        // showing the surname error and any others found.
        if (!valid || !acceptTermsBox.isChecked()) {
            return;
        }
        // Sent URL-encoded like the login password.
        String password = "";
        // If the encoding fails, the password stays empty. UTF-8 is a standard charset in Java, so
        // that case does not arise.
        try {
            password = URLEncoder.encode(passwordField.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        // The progress is hidden in onError. onSuccess leaves it showing while the login goes on.
        showProgress();
        // The encoded password fills both password slots of the request, and the name, surname and
        // e-mail are sent trimmed.
        ApiClient.getService().requestRegisterAndLoginUser(
                new RegisterAndLoginRequest(StringUtils.trim(nameField.getText().toString()), StringUtils.trim(surnameField.getText().toString()),
                        StringUtils.trim(emailField.getText().toString()), password, password, true, false, "MBL_SDK", "",
                        DeviceInfo2.getDeviceId(getApplicationContext()), "MBL_SDK"),
                getString(R.string.bxsdk_rl_p)).enqueue(new ResponseCallback<LoginResponse>(this) {
            @Override
            public void onSuccess(LoginResponse response) {
                LoginFlow.saveLoginResponse(Rg.this, response);
                // The name saved is the one the server returns, not the e-mail text typed into the
                // form.
                EmailDialogs.saveEmail(response.getUsername());
            }

            @Override
            public void onError(LoginResponse response, String errorCode, String message) {
                hideProgress();
                // The server's message is shown in a dialog, and the form keeps its contents so
                // the user can try again.
                DialogHelper.showError(Rg.this, message, false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 4 is passed on, and the screen then finishes so its caller gets the later
        // screen's result code and data unchanged.
        if (requestCode == 4) {
            setResult(resultCode, data);
            finish();
        }
    }
}
