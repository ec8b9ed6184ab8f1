/*
 * Sends a Google id token and a CommercialChannels choice to "customer/identity/google/login-1.0"
 * and reads the reply as SocialLoginResponse. That is the same class used by the Facebook and
 * email-code login requests. Both values are fixed in the constructor, and hasBody returns false.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.order.model.CommercialChannels;
import tr.com.belroria.response.SocialLoginResponse;

public class GooglePlusLoginRequest extends ApiRequest {

    @SerializedName("idToken")
    private String idToken;

    @SerializedName("comm")
    private CommercialChannels comm;

    public GooglePlusLoginRequest(String idToken, CommercialChannels comm) {
        this.idToken = idToken;
        this.comm = comm;
    }

    @Override
    public String toString() {
        return "GooglePlusLoginRequest{" +
                "idToken='" + idToken + '\'' +
                ", comm=" + comm +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/identity/google/login-1.0";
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
