/*
 * Sends a phone verification code under the key "code" to "customer/complete-verify-phone", with
 * VerifyPhoneCompleteResponse as the reply class. The Java field verificationCode maps to "code",
 * just as CompleteEmailLoginRequest's loginCode does. toString prints it under "code" too.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.api.response.VerifyPhoneCompleteResponse;

public class VerifyPhoneCompleteRequest extends ApiRequest {

    @SerializedName("code")
    private String verificationCode;

    public VerifyPhoneCompleteRequest(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    @Override
    public String toString() {
        return "VerifyPhoneCompleteRequest{" +
                "code='" + verificationCode + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/complete-verify-phone";
    }

    @Override
    public Class<?> getResponseClass() {
        return VerifyPhoneCompleteResponse.class;
    }
}
