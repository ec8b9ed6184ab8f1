/*
 * Sends one card id under the key "cardId" to "customer/payment/delete-card", with
 * DeleteCardResponse as the reply class. Unlike most requests here, it does not override hasBody,
 * so it keeps what ApiRequest returns by default.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.api.response.DeleteCardResponse;

public class DeleteCardRequest extends ApiRequest {

    @SerializedName("cardId")
    private String cardId;

    public DeleteCardRequest(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public String toString() {
        return "DeleteCardRequest{" +
                "cardId='" + cardId + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/payment/delete-card";
    }

    @Override
    public Class<?> getResponseClass() {
        return DeleteCardResponse.class;
    }
}
