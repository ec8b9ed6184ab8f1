/*
 * Sends one device token, fixed at construction and serialized as "deviceToken", to the
 * token-update endpoint. The reply is parsed as the plain BaseResponse2, and toString prints the
 * token as is.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.api.base.BaseResponse2;

public class UpdateDeviceTokenRequest extends ApiRequest {

    @SerializedName(value = "deviceToken")
    private String deviceToken;

    public UpdateDeviceTokenRequest(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    @Override
    public String toString() {
        return "UpdateDeviceTokenRequest{" +
                "deviceToken='" + deviceToken + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/installation/updateDeviceToken-1.0";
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
