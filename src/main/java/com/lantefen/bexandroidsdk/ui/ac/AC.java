/*
 * Collects a card's first six digits, last four digits and CVC, plus an identity or customer
 * number, and hands validation and submission to CardFormHelper from both the continue button and
 * the keyboard's done action. Text watchers clear a field's error as it changes and move focus
 * forward once it is full: six digits call CardFormHelper.onFirstSixEntered, four move to the CVC
 * and three move to the number field. The session's citizen type, read in onCreate, decides
 * whether the number field is prefilled and editable and whether the checkbox can be toggled.
 * Results that come back under request code 4 are passed on to this activity's caller, with
 * SdkSession's saved flag choosing between some outcomes and changing what back does.
 */
package com.lantefen.bexandroidsdk.ui.ac;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lantefen.bexandroidsdk.R;
import com.lantefen.bexandroidsdk.core.SdkSession;
import com.lantefen.bexandroidsdk.en.LoginMode;
import com.lantefen.bexandroidsdk.a.AppConfig;
import com.lantefen.bexandroidsdk.a.DialogHelper;
import com.lantefen.bexandroidsdk.ui.activity.BaseActivity;
import com.lantefen.bexandroidsdk.ui.activity.PaymentActions;

/**
 * Activity for entering card details and the identity or customer number.
 */
public final class AC extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener {

    /**
     * Assigned in bindViews; each layout shows the error for its paired edit text, and the
     * watchers below clear that error on every change.
     */
    private TextInputEditText firstSixEdit, lastFourEdit, customerNoEdit, cvcEdit;
    private TextInputLayout firstSixLayout, lastFourLayout, customerNoLayout, cvcLayout;
    private AppCompatButton continueButton;
    private AppCompatCheckBox notCitizenCheckBox;

    private void bindViews() {
        firstSixLayout = (TextInputLayout) findViewById(R.id.tinplay_first6);
        firstSixEdit = (TextInputEditText) findViewById(R.id.tinpedt_first6);
        lastFourLayout = (TextInputLayout) findViewById(R.id.tinplay_last4);
        lastFourEdit = (TextInputEditText) findViewById(R.id.tinpedt_last4);
        cvcLayout = (TextInputLayout) findViewById(R.id.tinplay_cvc);
        cvcEdit = (TextInputEditText) findViewById(R.id.tinpedt_cvc);
        customerNoLayout = (TextInputLayout) findViewById(R.id.tinplay_identity_customer_no);
        customerNoEdit = (TextInputEditText) findViewById(R.id.tinpedt_identity_customer_no);
        notCitizenCheckBox = (AppCompatCheckBox) findViewById(R.id.appcbx_not_citizen_turkish);
        continueButton = (AppCompatButton) findViewById(R.id.appbtn_continue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 4 is handled, and only result codes OK, 5, 6, 7 and 10; any other pair
        // leaves this activity open.
        switch (requestCode) {
            case 4:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;

                    case 6:
                        // With the saved flag set, result 6 opens card selection again under code
                        // 4, so its outcome returns here; without it, 6 is passed on.
                        if (SdkSession.getInstance().getSaved()) {
                            Intent selectCardIntent = new Intent(this, CS.class);
                            startActivityForResult(selectCardIntent, 4);
                        } else {
                            setResult(6);
                            finish();
                        }
                        break;
                    case 7:
                        // Result 7 reaches the caller as 7 only when the saved flag is set;
                        // otherwise the caller gets 6.
                        if (SdkSession.getInstance().getSaved()) {
                            setResult(7);
                            finish();
                        } else {
                            setResult(6);
                            finish();
                        }
                        break;
                    case 10:
                        setResult(10);
                        finish();
                        break;
                    case 5:
                        // The child's error id and message are copied onto this activity's own
                        // intent, which is then returned with code 5.
                        getIntent().putExtra("errorId", data.getStringExtra("errorId"));
                        getIntent().putExtra("error", data.getStringExtra("error"));
                        setResult(5, getIntent());
                        finish();
                        break;
                }
        }
    }

    @Override
    public void onBackPressed() {
        // With the saved flag set, back asks for confirmation first: in PAYMENT mode confirming
        // calls PaymentActions.cancelPayment, and in other modes it finishes with result 9.
        // Without the flag, back behaves as usual.
        if (SdkSession.getInstance().getSaved()) {
            DialogHelper.showConfirmDialog(this, getString(R.string.dialog_title_info),
                    AppConfig.loginMode == LoginMode.PAYMENT ? getString(R.string.bxsdk_dialog_payment_cancel) : getString(R.string.bxsdk_dialog_consume_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (AppConfig.loginMode == LoginMode.PAYMENT) {
                                PaymentActions.cancelPayment(AC.this);
                            } else {
                                setResult(9);
                                finish();
                            }
                        }
                    });
        } else
            super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The text typed for one kind of number does not apply to the other, so toggling clears
        // both the text and any error before the filter and hint are switched.
        customerNoLayout.setErrorEnabled(false);
        customerNoLayout.setError(null);
        customerNoEdit.getText().clear();
        // an identity number is limited to 11 characters, a customer number is not
        customerNoEdit.setFilters(isChecked ? new InputFilter[0] : new InputFilter[]{new InputFilter.LengthFilter(11)});
        customerNoLayout.setHint(getString(isChecked ? R.string.customer_no : R.string.turkish_identity_no));
    }

    @Override
    public void onClick(View v) {
        // CardFormHelper receives every layout and edit pair so it can set errors on them as well
        // as read their values.
        CardFormHelper.validateAndSubmit(this, firstSixLayout, firstSixEdit, lastFourLayout, lastFourEdit, cvcLayout,
                cvcEdit, customerNoLayout, customerNoEdit, notCitizenCheckBox);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxsdk_activity_add_card);
        bindViews();
        continueButton.setOnClickListener(this);
        notCitizenCheckBox.setOnCheckedChangeListener(this);
        customerNoEdit.setOnEditorActionListener(this);
        firstSixEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                firstSixLayout.setErrorEnabled(false);
                firstSixLayout.setError(null);
                // This runs after every change that leaves exactly six characters, including
                // replacing a digit in place, and not only when a sixth is typed.
                if (firstSixEdit.length() == 6)
                    CardFormHelper.onFirstSixEntered(AC.this, firstSixEdit, lastFourEdit);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        lastFourEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lastFourLayout.setErrorEnabled(false);
                lastFourLayout.setError(null);
                if (lastFourEdit.length() == 4)
                    cvcEdit.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        cvcEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                cvcLayout.setErrorEnabled(false);
                cvcLayout.setError(null);
                // A CVC counts as complete at three characters; focus then moves to the number
                // field.
                if (cvcEdit.length() == 3)
                    customerNoEdit.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        customerNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                customerNoLayout.setErrorEnabled(false);
                customerNoLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // set up the identity field and checkbox from the session's citizen type
        int citizenType = SdkSession.getInstance().getCitizenType();
        // The checkbox listener was registered above, so checking it here for type 2 runs
        // onCheckedChanged, which clears the text, drops the length limit and sets the
        // customer-number hint. The text is set after this so the clearing cannot erase it.
        notCitizenCheckBox.setChecked(citizenType == 2);
        // Type 1 locks the field and fills it with the session's citizen id. Type 0 leaves the
        // field empty and editable and lets the checkbox be toggled. Any other type leaves the
        // field editable but the checkbox fixed.
        customerNoLayout.setEnabled(citizenType != 1);
        customerNoEdit.setEnabled(customerNoLayout.isEnabled());
        customerNoEdit.setFocusable(customerNoLayout.isEnabled());
        customerNoEdit.setText(citizenType == 1 ? String.valueOf(SdkSession.getInstance().getCitizenId()) : "");
        notCitizenCheckBox.setEnabled(citizenType == 0);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only IME_ACTION_DONE submits. Returning false leaves the action unconsumed for the
        // default editor handling.
        switch (i) {
            case EditorInfo.IME_ACTION_DONE:
                CardFormHelper.validateAndSubmit(this, firstSixLayout, firstSixEdit, lastFourLayout, lastFourEdit, cvcLayout,
                        cvcEdit, customerNoLayout, customerNoEdit, notCitizenCheckBox);
                break;
        }
        return false;
    }
}
