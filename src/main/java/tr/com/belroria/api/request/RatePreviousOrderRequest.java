/*
 * Submits a rating for a past order: the order id, a free-text note and three integer scores for
 * taste, service and delivery, all set once in the constructor. The reply is parsed as
 * RatePreviousOrderResponse, and toString prints every field.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.api.response.RatePreviousOrderResponse;

public class RatePreviousOrderRequest extends ApiRequest {

    @SerializedName(value = "orderId")
    private String orderId;

    @SerializedName(value = "note")
    private String note;

    @SerializedName(value = "taste")
    private int taste;

    @SerializedName(value = "service")
    private int service;

    @SerializedName(value = "delivery")
    private int delivery;

    /**
     * Scores are stored as given; this class checks no range, and an int field has no unset state,
     * so every score is always sent.
     */
    public RatePreviousOrderRequest(String orderId, String note, int taste, int service, int delivery) {
        this.orderId = orderId;
        this.note = note;
        this.taste = taste;
        this.service = service;
        this.delivery = delivery;
    }

    @Override
    public String getEndpoint() {
        return "customer/order/ratePreviousOrder-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return RatePreviousOrderResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }

    @Override
    public String toString() {
        return "RatePreviousOrderRequest{" +
                "orderId='" + orderId + '\'' +
                ", note='" + note + '\'' +
                ", taste=" + taste +
                ", service=" + service +
                ", delivery=" + delivery +
                '}';
    }
}
