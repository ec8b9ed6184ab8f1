/*
 * Collects a new password and the reset code, plus the identity number when the "hasCard" extra is
 * true, and hands them to PasswordResetActions, which first checks the form and then sends the
 * reset. A result that comes back under request code 4 is passed on unchanged as this screen's own
 * result, and the screen then closes.
 */
package com.lantefen.bexandroidsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import com.lantefen.bexandroidsdk.R;

/**
 * Reset password screen opened with the "email" and "hasCard" extras. A card holder also gives
 * the identity number. After the reset the user is logged in and the next screens' results are
 * passed back.
 */
public class RP extends BaseActivity {

    private TextInputLayout passwordLayout, codeLayout, identityLayout;
    private AppCompatEditText passwordField, codeField, identityField;
    private boolean hasCard;
    private String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxsdk_activity_reset_password);
        hasCard = getIntent().getBooleanExtra("hasCard", false);
        email = getIntent().getStringExtra("email");
        passwordLayout = (TextInputLayout) findViewById(R.id.txtinp_password);
        passwordField = (AppCompatEditText) findViewById(R.id.appedt_password);
        codeLayout = (TextInputLayout) findViewById(R.id.txtinp_reset_code);
        codeField = (AppCompatEditText) findViewById(R.id.appedt_reset_code);
        identityLayout = (TextInputLayout) findViewById(R.id.tinplay_identity_customer_no);
        identityField = (AppCompatEditText) findViewById(R.id.tinpedt_identity_customer_no);
        // The same hasCard flag also goes to validation and to the reset call below, so the shown
        // field and the checks stay in step.
        identityLayout.setVisibility(hasCard ? View.VISIBLE : View.GONE);
        findViewById(R.id.appbtn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset is sent only when validation returns true, and the field texts are
                // read at click time rather than in onCreate.
                if (PasswordResetActions.validateResetForm(RP.this, hasCard, passwordField, passwordLayout, codeField, codeLayout, identityField, identityLayout)) {
                    PasswordResetActions.resetPassword(RP.this, hasCard, identityField.getText().toString(), passwordField, codeField.getText().toString(), email);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results under any other request code are ignored and this screen stays open. For code 4
        // the result code and data are copied as they are, so the caller sees the later screen's
        // outcome.
        if (requestCode == 4) {
            setResult(resultCode, data);
            finish();
        }
    }
}
