/*
 * Sends an address id, a payment type id and a list of OrderItemDetail packages to
 * "customer/order-template/create-1.0", with OrderTemplateResponse as the reply class. All three
 * values are fixed by the constructor, and hasBody returns false. UpdateOrderTemplateRequest
 * carries the same three fields plus a template id.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.order.model.OrderItemDetail;
import tr.com.belroria.response.OrderTemplateResponse;

public class CreateOrderTemplateRequest extends ApiRequest {

    @SerializedName("addressId")
    private String addressId;

    @SerializedName("paymentTypeId")
    private String paymentTypeId;

    /**
     * The list reference is kept as given, not copied, so later changes the caller makes to it are
     * visible in this request and in its toString.
     */
    @SerializedName("productPackages")
    private ArrayList<OrderItemDetail> productPackages;

    /**
     * No argument is checked. The two ids are both Strings, so swapping them still compiles but
     * sends them under the wrong keys.
     */
    public CreateOrderTemplateRequest(String addressId, String paymentTypeId, ArrayList<OrderItemDetail> productPackages) {
        this.addressId = addressId;
        this.paymentTypeId = paymentTypeId;
        this.productPackages = productPackages;
    }

    @Override
    public String toString() {
        return "CreateOrderTemplateRequest{" +
                "addressId='" + addressId + '\'' +
                ", paymentTypeId='" + paymentTypeId + '\'' +
                ", productPackages=" + productPackages +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/order-template/create-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return OrderTemplateResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
