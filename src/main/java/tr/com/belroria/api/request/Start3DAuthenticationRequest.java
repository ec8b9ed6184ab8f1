/*
 * Carries a card number, expiry, CVC and an integer amount, all set through setters, to the
 * 3D-authentication start endpoint. The reply is parsed as Start3DAuthenticationResponse.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.Start3DAuthenticationResponse;

public class Start3DAuthenticationRequest extends ApiRequest {

    @SerializedName(value = "cc")
    private String cc;

    @SerializedName(value = "exp")
    private String exp;

    @SerializedName(value = "cvc")
    private String cvc;

    @SerializedName(value = "amount")
    private int amount;

    public void setCc(String cc) {
        this.cc = cc;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setCvc(String cvc) {
        this.cvc = cvc;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Prints *** in place of the three card fields, so only the amount shows in the text;
     * serialization still reads the real field values.
     */
    @Override
    public String toString() {
        return "Start3DAuthenticationRequest{" +
                "cc='***'" +
                ", exp='***'" +
                ", cvc='***'" +
                ", amount=" + amount +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/payment/start-3d-authentication";
    }

    @Override
    public Class<?> getResponseClass() {
        return Start3DAuthenticationResponse.class;
    }
}
