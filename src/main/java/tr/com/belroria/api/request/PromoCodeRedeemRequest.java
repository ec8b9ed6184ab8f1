/*
 * Sends one promo code to the redeem endpoint and parses the reply as PromoCodeRedeemResponse. The
 * code is set once in the constructor, serialized under "code" and printed as is by toString.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.api.response.PromoCodeRedeemResponse;

public class PromoCodeRedeemRequest extends ApiRequest {

    @SerializedName(value = "code")
    private String code;

    public PromoCodeRedeemRequest(String code) {
        this.code = code;

    }

    @Override
    public String toString() {
        return "PromoCodeRedeemRequest{" +
                "code='" + code + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/promocode/redeem-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return PromoCodeRedeemResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
