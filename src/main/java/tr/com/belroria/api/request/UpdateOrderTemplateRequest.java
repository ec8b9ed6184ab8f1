/*
 * Sends a template id, along with the address id, payment type id and OrderItemDetail list that
 * CreateOrderTemplateRequest also carries, to "customer/order-template/update-1.0".
 * UpdateOrderTemplateResponse is the reply class. All four values are fixed by the constructor,
 * and hasBody returns false.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.order.model.OrderItemDetail;
import tr.com.belroria.api.response.UpdateOrderTemplateResponse;

public class UpdateOrderTemplateRequest extends ApiRequest {

    /**
     * The Java name is templateId, but Gson uses the key "id", the same key
     * DeleteOrderTemplateRequest uses. toString prints it as "id".
     */
    @SerializedName("id")
    private String templateId;

    @SerializedName("addressId")
    private String addressId;

    @SerializedName("paymentTypeId")
    private String paymentTypeId;

    @SerializedName("productPackages")
    private ArrayList<OrderItemDetail> productPackages;

    /**
     * The template id comes first among three String parameters, so misordering them still
     * compiles but sends the ids under the wrong keys. The list reference is stored as given.
     */
    public UpdateOrderTemplateRequest(String templateId, String addressId, String paymentTypeId, ArrayList<OrderItemDetail> productPackages) {
        this.templateId = templateId;
        this.addressId = addressId;
        this.paymentTypeId = paymentTypeId;
        this.productPackages = productPackages;
    }

    @Override
    public String toString() {
        return "UpdateOrderTemplateRequest{" +
                "id='" + templateId + '\'' +
                ", addressId='" + addressId + '\'' +
                ", paymentTypeId='" + paymentTypeId + '\'' +
                ", productPackages=" + productPackages +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/order-template/update-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return UpdateOrderTemplateResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }

}
