/*
 * Sends the code from an email sign-in under the key "code" to
 * "customer/identity/email/completeLogin-1.0". It reads the reply as SocialLoginResponse, the same
 * class the Facebook and Google login requests use. Only the constructor sets the code.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.SocialLoginResponse;

public class CompleteEmailLoginRequest extends ApiRequest {

    @SerializedName("code")
    private String loginCode;

    public CompleteEmailLoginRequest(String loginCode) {
        this.loginCode = loginCode;
    }

    @Override
    public String getEndpoint() {
        return "customer/identity/email/completeLogin-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return SocialLoginResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
