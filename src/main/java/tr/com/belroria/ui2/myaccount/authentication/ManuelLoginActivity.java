/*
 * Logs in by email in two stages through one send button: a tap with a valid email asks the
 * backend to start an email login, and once that succeeds the code field appears and later taps
 * send the entered code. otpRequested, set only by a successful start response, decides which
 * stage a tap runs. A successful complete response stores the session token and profile, returns
 * RESULT_OK to the caller and closes the screen; failures show the server's message, or its code
 * when there is no message.
 */
package tr.com.belroria.ui2.myaccount.authentication;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteno.insider.Insider;

import tr.com.belroria.R;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.network.ApiClient;
import tr.com.belroria.network.ApiRequest;
import tr.com.belroria.network.ResponseListener;
import tr.com.belroria.api.base.BaseResponse2;
import tr.com.belroria.api.request.CompleteEmailLoginRequest;
import tr.com.belroria.api.request.StartEmailLoginRequest;
import tr.com.belroria.response.SocialLoginResponse;
import tr.com.belroria.ui2.base.KDBaseActivity;
import tr.com.belroria.util.CommonUtils;
import tr.com.belroria.util.UiMessages;
import tr.com.belroria.util.login.LoginType;
import tr.com.belroria.widget.FYButton;
import tr.com.belroria.widget.FYEditText;
import tr.com.belroria.widget.FYTextView;

public class ManuelLoginActivity extends KDBaseActivity implements ResponseListener {

    /**
     * False until the start-login call succeeds and never reset afterwards, so from then on every
     * tap sends a code and the disabled email field stays locked.
     */
    boolean otpRequested;
    @BindView(R.id.btnLoginSend)
    FYButton btnLoginSend;
    @BindView(R.id.etLoginActivationCode)
    FYEditText etLoginActivationCode;
    @BindView(R.id.etLoginEmail)
    FYEditText etLoginEmail;
    @BindView(R.id.textView4)
    FYTextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manuel_login;
    }

    @Override
    public String getNavigationType() {
        return "NAVIGATION_TYPE_TOOLBAR";
    }

    @OnClick(R.id.btnLoginSend)
    public void onClick() {
        if (!otpRequested) {//First stage
            if (CommonUtils.isValidEmail(etLoginEmail.getText())) {
                StartEmailLoginRequest serviceRequest = new StartEmailLoginRequest(etLoginEmail.getText().toString());
                ApiRequest apiRequest = new ApiRequest(serviceRequest, this);
                ApiClient.getInstance().execute(apiRequest);
            } else {
                UiMessages.showLongToast(getString(R.string.wrong_email));
            }
        } else {//Second Stage
            // Only the length is checked: a six-character entry such as 123456 is sent, while five
            // or seven characters show the wrong-code toast.
            if (etLoginActivationCode.getText().length() == 6) {
                CompleteEmailLoginRequest serviceRequest = new CompleteEmailLoginRequest(etLoginActivationCode.getText().toString());
                ApiRequest apiRequest = new ApiRequest(serviceRequest, this);
                ApiClient.getInstance().execute(apiRequest);
            } else {
                UiMessages.showLongToast(getString(R.string.wrongOTPEmailCode));
            }
        }
    }

    @Override
    public void onParseErrorReceived(String endpointUrl, String errorMessage) {
        UiMessages.showLongToast(errorMessage);
    }

    @Override
    public void onNetworkErrorReceived(String endpointUrl, String errorMessage) {
        UiMessages.showLongToast(errorMessage);
    }

    @Override
    public void onResponseReceived(String endpointUrl, BaseResponse2 baseResponse, boolean isSuccess) {
        // Endpoint paths are compared ignoring case; responses for any other endpoint are ignored.
        if (endpointUrl.equalsIgnoreCase("customer/identity/email/startLogin-1.0")) {
            if (isSuccess) {
                // Locking the email and revealing the code field go together with otpRequested
                // turning true, so the next tap sends the code.
                etLoginEmail.setEnabled(false);
                etLoginActivationCode.setVisibility(View.VISIBLE);
                etLoginActivationCode.setEnabled(true);
                tvInfo.setText(R.string.login_info_text_code);
                otpRequested = true;
            } else {
                if (baseResponse.getMessage() != null)
                    UiMessages.showLongToast(baseResponse.getMessage());
                else
                    UiMessages.showLongToast(baseResponse.getCode());
            }
        } else if (endpointUrl.equalsIgnoreCase("customer/identity/email/completeLogin-1.0")) {
            if (isSuccess) {
                // The cast assumes the complete-login endpoint answers with a SocialLoginResponse.
                SocialLoginResponse loginResponse = (SocialLoginResponse) baseResponse;
                AppSession.getInstance().setLoggedIn(true);
                AppSession.getInstance().saveLogin(loginResponse.getData().getToken(), true, LoginType.MANUEL);
                AppSession.getInstance().setUserProfile(loginResponse.getData());
                // AuthenticationTypeActivity checks this RESULT_OK under its login request code
                // and then closes itself too.
                setResult(RESULT_OK);
                finish();
                UiMessages.showLongToast(getString(R.string.loginSuccessful));
                Insider.Instance.tagEvent(this, "login");
            } else {
                if (baseResponse.getMessage() != null)
                    UiMessages.showLongToast(baseResponse.getMessage());
                else
                    UiMessages.showLongToast(baseResponse.getCode());
            }
        }
    }


}
