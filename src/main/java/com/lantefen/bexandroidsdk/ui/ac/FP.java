/*
 * Takes a user name, prefilled from the launching intent's "username" extra, and starts a password
 * reset whose request depends on AppConfig.loginMode. In PAYMENT mode the send button calls
 * PasswordResetActions.queryEmailForReset, in SUBMIT_CONSUMER mode it calls requestPasswordReset,
 * and in any other mode it does nothing. Editing the name clears its error. A result returned
 * under request code 4 is passed to the caller and closes the screen, unless it is
 * RESULT_CANCELED.
 */
package com.lantefen.bexandroidsdk.ui.ac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.a.AppConfig;
import com.lantefen.bexandroidsdk.a.StringUtils;
import com.lantefen.bexandroidsdk.ui.activity.BaseActivity;
import com.lantefen.bexandroidsdk.ui.activity.PasswordResetActions;

/**
 * Activity that takes a user name and requests a password reset for it.
 */
public class FP extends BaseActivity {

    private TextInputLayout userNameLayout;
    private AppCompatEditText userNameEdit;
    private AppCompatButton sendMailButton;
    /**
     * Read from the "username" extra in onCreate before bindViews, which copies it into the edit
     * text; when it is null or empty the field starts blank.
     */
    private String userName;

    private void bindViews() {
        userNameLayout = (TextInputLayout) findViewById(R.id.txtinp_user_name);
        userNameEdit = (AppCompatEditText) findViewById(R.id.appedt_user_name);
        sendMailButton = (AppCompatButton) findViewById(R.id.appbtn_send_mail);
        userNameEdit.setText(StringUtils.isEmpty(userName) ? "" : userName);
        userNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                userNameLayout.setErrorEnabled(false);
                userNameLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        sendMailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both reset actions receive the layout and edit text so they can read the name
                // and show errors on the field.
                switch(AppConfig.loginMode){
                    case PAYMENT:
                        PasswordResetActions.queryEmailForReset(FP.this,
                                userNameLayout, userNameEdit);
                        break;
                    case SUBMIT_CONSUMER:
                        PasswordResetActions.requestPasswordReset(FP.this,
                                userNameLayout, userNameEdit);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 4:
                switch (resultCode){
                    // A cancelled child leaves the user here to try again; any other result code
                    // is passed on unchanged and closes this screen.
                    case(Activity.RESULT_CANCELED):
                        break;
                    default:
                        setResult(resultCode);
                        finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxsdk_activity_forgot_password);
        final Bundle extras = getIntent().getExtras();
        if (extras != null)
            userName = extras.getString("username");
        // Must run after userName is read, because bindViews uses it to prefill the field.
        bindViews();
    }
}
