/*
 * Sends a Facebook access token and a CommercialChannels choice to
 * "customer/identity/facebook/login-1.0" and reads the reply as SocialLoginResponse. That is the
 * same class used by the Google and email-code login requests. Both values are fixed in the
 * constructor, and hasBody returns false.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.order.model.CommercialChannels;
import tr.com.belroria.response.SocialLoginResponse;

public class FacebookLoginRequest extends ApiRequest {

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("comm")
    private CommercialChannels comm;

    public FacebookLoginRequest(String accessToken, CommercialChannels comm) {
        this.accessToken = accessToken;
        this.comm = comm;
    }

    @Override
    public String toString() {
        return "FacebookLoginRequest{" +
                "accessToken='" + accessToken + '\'' +
                ", comm=" + comm +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/identity/facebook/login-1.0";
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
