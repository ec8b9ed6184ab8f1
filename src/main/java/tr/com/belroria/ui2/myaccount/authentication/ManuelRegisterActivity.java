/*
 * Registers a new customer from a form with first name, last name, mobile phone and email. A
 * submit click goes through three gates in order: the agreement box must be ticked, then
 * validateInput must pass, then CommercialChannelsDialog is shown. Only that dialog's callback
 * builds the CustomerRegisterRequest and sends it through ApiClient. On success the returned token
 * goes into AppSession and the activity finishes with RESULT_OK. The user cannot tick the
 * agreement box directly: agreementListener and onActivityResult together keep it unticked until
 * UserAgreementActivity returns RESULT_OK for request code 5693.
 */
package tr.com.belroria.ui2.myaccount.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteno.insider.Insider;

import tr.com.belroria.R;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.CustomerRegisterRequest;
import tr.com.belroria.order.model.CommercialChannels;
import tr.com.belroria.response.CustomerRegisterResponse;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.UserAgreementActivity;
import tr.com.belroria.ui2.myaccount.authentication.channels.CommercialChannelsDialog;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.util.login.LoginType;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYEditText;

public class ManuelRegisterActivity extends KDBaseActivity {

    @BindView(R.id.etRegisterFirstName)
    FYEditText etRegisterFirstName;
    @BindView(R.id.etRegisterLastName)
    FYEditText etRegisterLastName;
    @BindView(R.id.etRegisterMobilePhone)
    FYEditText etRegisterMobilePhone;
    @BindView(R.id.etRegisterEmail)
    FYEditText etRegisterEmail;
    @BindView(R.id.cbRegisterAgreement)
    CheckBox cbRegisterAgreement;
    @BindView(R.id.btnRegisterSubmit)
    FYButton btnRegisterSubmit;
    @BindView(R.id.tvRegisterAgreement)
    TextView tvRegisterAgreement;

    /**
     * Copied from the channels dialog inside its callback, just before each request is built, so
     * they always hold the most recent choice.
     */
    private boolean smsChecked;
    private boolean emailChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.register);

        // The agreement string holds HTML markup, so Html.fromHtml renders it as styled text
        // instead of showing raw tags.
        tvRegisterAgreement.setText(Html.fromHtml(getString(R.string.myaccount_user_agreement_read)));
        // Attached once here; agreementListener and onActivityResult later detach and reattach it
        // around their own setChecked calls.
        cbRegisterAgreement.setOnCheckedChangeListener(agreementListener);

    }

    // Checking the box opens the agreement instead; it gets checked once the agreement is accepted
    CompoundButton.OnCheckedChangeListener agreementListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a tick is intercepted; unticking passes through, so a user can still clear an
            // agreement that was already accepted.
            if (isChecked) {
                // performClick runs onClick's tvRegisterAgreement case, which starts
                // UserAgreementActivity with request code 5693.
                tvRegisterAgreement.performClick();
                // The listener is removed before undoing the tick so that setChecked(false) does
                // not re-enter this method, then reattached as this, the same instance held in
                // agreementListener.
                cbRegisterAgreement.setOnCheckedChangeListener(null);
                cbRegisterAgreement.setChecked(false);
                cbRegisterAgreement.setOnCheckedChangeListener(this);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5693, the one used when starting UserAgreementActivity, is handled;
        // any other code leaves the checkbox as it is.
        switch (requestCode) {
            case 5693:
                if (resultCode == RESULT_OK) {
                    // Detaching first keeps setChecked(true) from reaching agreementListener,
                    // which would otherwise reopen the agreement and untick the box again; a
                    // result other than RESULT_OK leaves the box unticked.
                    cbRegisterAgreement.setOnCheckedChangeListener(null);
                    cbRegisterAgreement.setChecked(true);
                    cbRegisterAgreement.setOnCheckedChangeListener(agreementListener);
                }
                break;
        }

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @OnClick({R.id.tvRegisterAgreement, R.id.btnRegisterSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRegisterAgreement:
                Intent intent = new Intent(this, UserAgreementActivity.class);
                intent.putExtra("isLoginOrRegister", true);
                startActivityForResult(intent, 5693);
                break;
            case R.id.btnRegisterSubmit:
                // Since direct ticks are reverted by agreementListener, a ticked box here normally
                // means the agreement screen came back with RESULT_OK.
                if (cbRegisterAgreement.isChecked()) {
                    // validateInput shows its own toast for the first failing field, so a false
                    // result needs no further message here.
                    if (validateInput()) {
                        // The dialog cannot be cancelled, so its submit button is the way forward;
                        // nothing is sent to the server until its callback runs.
                        new CommercialChannelsDialog(this, new CommercialChannelsDialog.ChannelsListener() {
                            @Override
                            public void onChannelsSelected(boolean sms, boolean email) {
                                smsChecked = sms;
                                emailChecked = email;
                                CustomerRegisterRequest request = new CustomerRegisterRequest();
                                // Field text is read when the dialog callback runs, after
                                // validateInput has accepted it.
                                request.setFirstName(etRegisterFirstName.getText().toString());
                                request.setLastName(etRegisterLastName.getText().toString());
                                request.setEmail(etRegisterEmail.getText().toString());
                                request.setPhone(etRegisterMobilePhone.getText().toString());
                                request.setComm(new CommercialChannels(smsChecked, emailChecked));

                                ApiRequest apiRequest = new ApiRequest(request, new ResponseListener() {
                                    @Override
                                    public void onResponseReceived(String requestTag, BaseResponse2 baseResponse, boolean isSuccess) {
                                        if (isSuccess) {
                                            UiMessages.showShortToast(getString(R.string.registrationSuccessful));
                                            // The cast assumes the success response is a
                                            // CustomerRegisterResponse; any other subtype would
                                            // throw ClassCastException here.
                                            CustomerRegisterResponse response = (CustomerRegisterResponse) baseResponse;

                                            // The session keeps the token returned by the server.
                                            AppSession.getInstance().setLoggedIn(true);
                                            AppSession.getInstance().saveLogin(response.getData().getToken(), true, LoginType.MANUEL);

                                            // RESULT_OK tells the activity that started this
                                            // screen that registration succeeded and the user is
                                            // now logged in.
                                            setResult(RESULT_OK);
                                            finish();
                                            // finish() does not end this method, so the register
                                            // event is still tagged after it.
                                            Insider.Instance.tagEvent(getActivity(), "register");
                                        } else {
                                            // On a failed response the server's message is shown
                                            // and the screen stays open, keeping the form and the
                                            // ticked agreement for another attempt.
                                            baseResponse.showMessage();
                                        }
                                    }

                                    @Override
                                    public void onNetworkErrorReceived(String requestTag, String errorMessage) {
                                        // Network errors only toast the message; the form stays
                                        // filled in so the user can resubmit.
                                        UiMessages.showShortToast(errorMessage);
                                    }

                                    @Override
                                    public void onParseErrorReceived(String requestTag, String errorMessage) {
                                        UiMessages.showShortToast(errorMessage);
                                    }
                                });
                                ApiClient.getInstance().execute(apiRequest);
                            }
                        }).show();

                    }
                } else {
                    UiMessages.showShortToast(getString(R.string.pleaseReadUserAgreement));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The checks are nested in a fixed order (email, first name, last name, phone), so only the
     * first failing field's toast is shown and later fields are not checked. Phone "5123456789"
     * passes with 10 characters and a leading 5; "05123456789" fails on length 11 and "4123456789"
     * fails on its first digit.
     */
    private boolean validateInput() {
        boolean isValid = true;

        if (CommonUtils.isValidEmail(etRegisterEmail.getText())) {
            // Names need at least two characters, and length counts every character, spaces
            // included; "A" has length 1 and is rejected.
            if (etRegisterFirstName.getText().length() > 1) {
                if (etRegisterLastName.getText().length() > 1) {
                    if (!(etRegisterMobilePhone.getText().length() == 10 && etRegisterMobilePhone.getText().toString().startsWith("5"))) {
                        isValid = false;
                        UiMessages.showShortToast(getString(R.string.phoneNumberFormatError));
                    }
                } else {
                    isValid = false;
                    UiMessages.showShortToast(getString(R.string.emptySurnameError));
                }
            } else {
                isValid = false;
                UiMessages.showShortToast(getString(R.string.emptyNameError));
            }
        } else {
            isValid = false;
            UiMessages.showShortToast(getString(R.string.wrongEmailFormatError));
        }

        return isValid;
    }

}
