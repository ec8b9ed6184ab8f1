/*
 * Starts an email login by sending one address, fixed at construction. The reply is parsed as the
 * plain BaseResponse2, so only status, code and message are read back.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.api.base.BaseResponse2;

public class StartEmailLoginRequest extends ApiRequest {

    @SerializedName(value = "email")
    private String email;

    public StartEmailLoginRequest(String email) {
        this.email = email;
    }

    @Override
    public String getEndpoint() {
        return "customer/identity/email/startLogin-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return BaseResponse2.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }

}
