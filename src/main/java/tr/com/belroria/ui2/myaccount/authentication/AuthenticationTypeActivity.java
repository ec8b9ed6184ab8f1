/*
 * Offers the login choices: manual email login and registration open their own screens for a
 * result, while Google and Facebook sign-in run on this screen once the user agreement box is
 * ticked and a commercial-channels dialog has recorded promo and SMS consent. The consent flags
 * are kept in fields and read later, when the provider's token is sent to the backend through
 * ApiClient with this activity as the ResponseListener. onActivityResult routes every returned
 * result by request code, feeding Facebook's CallbackManager first when one exists, and
 * onResponseReceived matches the endpoint path to save the session and offer the profile screen.
 */
package tr.com.belroria.ui2.myaccount.authentication;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pelteno.insider.Insider;

import java.util.Arrays;
import java.util.List;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.FacebookLoginRequest;
import tr.com.belroria.api.request.GooglePlusLoginRequest;
import tr.com.belroria.order.model.CommercialChannels;
import tr.com.belroria.response.SocialLoginResponse;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.ui2.myaccount.MyProfileHomeActivity;
import tr.com.belroria.ui2.myaccount.UserAgreementActivity;
import tr.com.belroria.ui2.myaccount.authentication.channels.CommercialChannelsDialog;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.util.login.LoginType;
import tr.com.belroria.widget.FYTextView;

public class AuthenticationTypeActivity extends KDBaseActivity implements ResponseListener {

    @BindView(R.id.tvAuthTypeUserAgreement)
    FYTextView tvAuthTypeUserAgreement;
    @BindView(R.id.cbAuthTypeUserAgreement)
    CheckBox cbAuthTypeUserAgreement;
    /**
     * Promo consent from the last CommercialChannelsDialog; false until a dialog reports, and sent
     * inside CommercialChannels with each social login request.
     */
    private boolean promoConsent;
    /**
     * SMS consent from the last CommercialChannelsDialog, set together with promoConsent just
     * before a provider flow starts.
     */
    private boolean smsConsent;
    /**
     * Assigned only inside the Facebook dialog callback, so it is null until the first Facebook
     * attempt.
     */
    LoginManager loginManager;
    /**
     * Null until a Facebook attempt begins, which is why onActivityResult checks it before
     * forwarding results.
     */
    CallbackManager callbackManager;
    /**
     * Request codes that onActivityResult uses to tell results apart; the agreement screen uses
     * the literal 5693 in both onClick and onActivityResult, so those two values must match.
     */
    private final int loginRequestCode = 199;
    private final int registerRequestCode = 99;
    private final int googleSignInRequestCode = 88;
    /**
     * Built in onCreate with enableAutoManage, which ties its connection to this activity's
     * lifecycle; a connection failure only shows an error toast.
     */
    private GoogleApiClient googleApiClient;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_auth_type;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(R.string.login);
        // The ID token requested here is what handleGoogleSignInResult sends to the backend;
        // email, profile and id come with the same account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestId()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build();


        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        UiMessages.showErrorToast("G+ConnFail");
                    }
                })
                .addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // The agreement text goes through Html.fromHtml so any markup in the string resource is
        // rendered rather than shown literally.
        String dataUser = getString(R.string.myaccount_user_agreement_read);
        tvAuthTypeUserAgreement.setText(Html.fromHtml(dataUser));
        // With this listener attached, a tap on the box opens the agreement screen instead of
        // leaving it ticked.
        cbAuthTypeUserAgreement.setOnCheckedChangeListener(agreementCheckListener);
    }

    // Checking the box opens the agreement instead; it is ticked only after the agreement is accepted
    CompoundButton.OnCheckedChangeListener agreementCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // performClick runs the bound click listener on the agreement text, which ends in
                // onClick starting UserAgreementActivity with request code 5693.
                tvAuthTypeUserAgreement.performClick();
                // Detaching around setChecked(false) stops this listener from running again on its
                // own change; re-attaching the same instance keeps later taps routed to the
                // agreement screen.
                cbAuthTypeUserAgreement.setOnCheckedChangeListener(null);
                cbAuthTypeUserAgreement.setChecked(false);
                cbAuthTypeUserAgreement.setOnCheckedChangeListener(this);
            }
        }
    };

    /**
     * Any exception while building or launching the sign-in intent is logged and swallowed, so the
     * user sees nothing and no result returns.
     */
    private void startGoogleSignIn() {
        try {
            Intent signInIntent = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(signInIntent, googleSignInRequestCode);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Every result goes to Facebook's CallbackManager first, whatever its code, since the Facebook
     * login flow reports back through this method; the branches below then handle this screen's
     * own codes. Manual login or register success closes this screen with RESULT_OK for its
     * caller, and each outcome is logged to Answers with success true or false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == loginRequestCode) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
                Answers.getInstance().logLogin(new LoginEvent()
                        .putMethod("Manuel_Login")
                        .putSuccess(true));
            } else
                Answers.getInstance().logLogin(new LoginEvent()
                        .putMethod("Manuel_Login")
                        .putSuccess(false));

        } else if (requestCode == registerRequestCode) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
                Answers.getInstance().logSignUp(new SignUpEvent()
                        .putMethod("Manuel_Register")
                        .putSuccess(true));
            } else
                Answers.getInstance().logSignUp(new SignUpEvent()
                        .putMethod("Manuel_Register")
                        .putSuccess(false));
        } else if (requestCode == googleSignInRequestCode) {
            // resultCode is not checked here; success is judged from the GoogleSignInResult
            // itself.
            GoogleSignInResult result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        } else if (requestCode == 5693) {
            // Only an accepted agreement ticks the box; the listener is detached so this
            // programmatic tick does not reopen the agreement.
            if (resultCode == RESULT_OK) {
                cbAuthTypeUserAgreement.setOnCheckedChangeListener(null);
                cbAuthTypeUserAgreement.setChecked(true);
                cbAuthTypeUserAgreement.setOnCheckedChangeListener(agreementCheckListener);
            }
        }
    }

    /**
     * On success the account's ID token and the stored consent flags go to the Google login
     * endpoint, and the backend's answer arrives later in onResponseReceived. The success toast
     * and Answers event fire as soon as the request is sent, before the backend has replied.
     */
    private void handleGoogleSignInResult(GoogleSignInResult result) {
        Logger.logDebug("LOGIN TAG", "handleGPlusSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            Logger.printObject(result);
            Logger.printObject(acct);
            Logger.printObject(acct.getEmail());
            Logger.printObject(acct.getDisplayName());

            GooglePlusLoginRequest serviceRequest = new GooglePlusLoginRequest(acct.getIdToken(), new CommercialChannels(promoConsent, smsConsent));
            ApiRequest apiRequest = new ApiRequest(serviceRequest, this);
            ApiClient.getInstance().execute(apiRequest);
            UiMessages.showLongToast(getString(R.string.gplusLoginSuccessful));
            Insider.Instance.tagEvent(this, "login");
            Answers.getInstance().logLogin(new LoginEvent()
                    .putMethod("GooglePlus")
                    .putSuccess(true));
        } else
            Answers.getInstance().logLogin(new LoginEvent()
                    .putMethod("GooglePlus")
                    .putSuccess(false));
    }

    /**
     * Manual login and register need no ticked agreement and go straight to their screens. Google
     * and Facebook first require the box ticked, then show the channels dialog, and only its
     * onChannelsSelected callback starts the provider flow.
     */
    @OnClick({R.id.tvAuthTypeUserAgreement, R.id.btnAuthTypeRegister, R.id.llAuthTypeLogin, R.id.btnAuthTypeFacebook, R.id.btnAuthTypeGoogle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAuthTypeLogin:
                startActivityForResult(new Intent(this, ManuelLoginActivity.class), loginRequestCode);
                break;
            case R.id.btnAuthTypeRegister:
                startActivityForResult(new Intent(this, ManuelRegisterActivity.class), registerRequestCode);
                break;
            case R.id.tvAuthTypeUserAgreement:
                Intent intentUserAgreenment = new Intent(getActivity(), UserAgreementActivity.class);
                intentUserAgreenment.putExtra("isLoginOrRegister", true);
                startActivityForResult(intentUserAgreenment, 5693);
                break;
            case R.id.btnAuthTypeGoogle:
                if (!cbAuthTypeUserAgreement.isChecked())
                    showAgreementWarning();
                else {
                    CommercialChannelsDialog commercialChannelsDialog = new CommercialChannelsDialog(this, new CommercialChannelsDialog.ChannelsListener() {
                        @Override
                        public void onChannelsSelected(boolean selectPromo, boolean selectSMS) {
                            // Consent is stored in fields because the provider's result arrives
                            // later in a separate callback that reads them.
                            smsConsent = selectSMS;
                            promoConsent = selectPromo;
                            startGoogleSignIn();
                        }
                    });
                    commercialChannelsDialog.show();
                }
                break;
            case R.id.btnAuthTypeFacebook:
                if (!cbAuthTypeUserAgreement.isChecked())
                    showAgreementWarning();
                else {
                    CommercialChannelsDialog commercialChannelsDialog = new CommercialChannelsDialog(
                            this, new CommercialChannelsDialog.ChannelsListener() {
                        @Override
                        public void onChannelsSelected(boolean selectPromo, boolean selectSMS) {
                            smsConsent = selectSMS;
                            promoConsent = selectPromo;
                            // The SDK, callback manager and LoginManager are set up again on each
                            // Facebook attempt, so callbackManager is replaced each time the
                            // dialog completes.
                            FacebookSdk.sdkInitialize(getApplicationContext());
                            callbackManager = CallbackManager.Factory.create();
                            loginManager = LoginManager.getInstance();
                            List<String> permissionNeeds = Arrays.asList("public_profile", "user_friends", "email");
                            // The Facebook login flow returns through onActivityResult, which
                            // forwards it to callbackManager and from there to the callback
                            // registered below.
                            loginManager.logInWithReadPermissions(getActivity(), permissionNeeds);
                            loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                                @Override
                                public void onSuccess(LoginResult loginResult) {
                                    // The access token string and the stored consent go to the
                                    // Facebook login endpoint; the backend's outcome comes back in
                                    // onResponseReceived.
                                    FacebookLoginRequest serviceRequest = new FacebookLoginRequest(loginResult.getAccessToken().getToken(), new CommercialChannels(promoConsent, smsConsent));
                                    ApiRequest apiRequest = new ApiRequest(serviceRequest, AuthenticationTypeActivity.this);
                                    ApiClient.getInstance().execute(apiRequest);
                                    UiMessages.showLongToast(getString(R.string.facebookLoginSuccessful));
                                    Insider.Instance.tagEvent(AuthenticationTypeActivity.this.getActivity(), "login");
                                    Answers.getInstance().logLogin(new LoginEvent()
                                            .putMethod("Facebook")
                                            .putSuccess(true));
                                }

                                @Override
                                public void onCancel() {
                                    // Cancel and error both log a failed Facebook login; only the
                                    // toast text differs.
                                    UiMessages.showErrorToast("FB_Cancel");
                                    Answers.getInstance().logLogin(new LoginEvent()
                                            .putMethod("Facebook")
                                            .putSuccess(false));
                                }

                                @Override
                                public void onError(FacebookException e) {
                                    UiMessages.showErrorToast("FB_Error");
                                    Answers.getInstance().logLogin(new LoginEvent()
                                            .putMethod("Facebook")
                                            .putSuccess(false));
                                }
                            });
                        }
                    });
                    commercialChannelsDialog.show();
                }
                break;
        }

    }

    /**
     * Shown when Google or Facebook is tapped while the agreement box is unticked.
     */
    private void showAgreementWarning() {
        UiMessages.showShortToast(getString(R.string.please_agreement_warn_info));
    }

    /**
     * Parse errors show nothing on this screen. Network errors show an error toast.
     */
    @Override
    public void onParseErrorReceived(String endpointUrl, String errorMessage) {

    }

    @Override
    public void onNetworkErrorReceived(String endpointUrl, String errorMessage) {
        UiMessages.showErrorToast(errorMessage);
    }

    @Override
    public void onResponseReceived(String endpointUrl, BaseResponse2 baseResponse, boolean isSuccess) {
        if (endpointUrl.equalsIgnoreCase("customer/identity/google/login-1.0")) {
            if (isSuccess) {
                SocialLoginResponse loginResponse = (SocialLoginResponse) baseResponse;
                AppSession.getInstance().setLoggedIn(true);
                AppSession.getInstance().saveLogin(loginResponse.getData().getToken(), true, LoginType.GOOGLE_PLUS);
                AppSession.getInstance().setUserProfile(loginResponse.getData());

                final AlertDialog.Builder loginSuccessfulDialog = new AlertDialog.Builder(this);
                loginSuccessfulDialog.setMessage(R.string.successfulSocialLoginInfoDialog);
                loginSuccessfulDialog.setPositiveButton(R.string.goToProfile, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivityTop(MyProfileHomeActivity.class);
                        finish();
                    }
                });
                loginSuccessfulDialog.setCancelable(false);
                loginSuccessfulDialog.create().show();
            } else {
                UiMessages.showErrorToast("G+Save");
            }
        } else if (endpointUrl.equalsIgnoreCase("customer/identity/facebook/login-1.0")) {
            if (isSuccess) {
                SocialLoginResponse loginResponse = (SocialLoginResponse) baseResponse;
                AppSession.getInstance().setLoggedIn(true);
                AppSession.getInstance().saveLogin(loginResponse.getData().getToken(), true, LoginType.FACEBOOK);
                AppSession.getInstance().setUserProfile(loginResponse.getData());

                final AlertDialog.Builder loginSuccessfulDialog = new AlertDialog.Builder(this);
                loginSuccessfulDialog.setMessage(R.string.successfulSocialLoginInfoDialog);
                loginSuccessfulDialog.setPositiveButton(R.string.goToProfile, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivityTop(MyProfileHomeActivity.class);
                        finish();
                    }
                });
                loginSuccessfulDialog.setCancelable(false);
                loginSuccessfulDialog.create().show();
            } else {
                UiMessages.showErrorToast("FBSave");
            }
        }
    }
}
