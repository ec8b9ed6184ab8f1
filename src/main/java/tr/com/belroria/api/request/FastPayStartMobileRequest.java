/*
 * Sends a single int amount, fixed by the constructor, under the key "amount" to
 * "customer/payment/fastpay/start-mobile", with FastPayStartMobileResponse as the reply class.
 * There is no toString override, so printing it uses the inherited form.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.FastPayStartMobileResponse;

public class FastPayStartMobileRequest  extends ApiRequest {

    @SerializedName("amount")
    private int amount;

    public FastPayStartMobileRequest(int amount) {
        this.amount = amount;
    }

    @Override
    public String getEndpoint() {
        return "customer/payment/fastpay/start-mobile";
    }

    @Override
    public Class<?> getResponseClass() {
        return FastPayStartMobileResponse.class;
    }
}
