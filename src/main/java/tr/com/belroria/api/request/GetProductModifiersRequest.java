/*
 * Sends one product id under the key "productId" to "customer/product/getProductModifiers-1.0",
 * with GetProductModifiersResponse as the reply class. The id is fixed by the constructor, and
 * hasBody returns false. toString prints it as productId='…' with the value in quotes.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.GetProductModifiersResponse;

public class GetProductModifiersRequest extends ApiRequest {

    @SerializedName("productId")
    private String productId;

    public GetProductModifiersRequest(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "GetProductModifiersRequest{" +
                "productId='" + productId + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/product/getProductModifiers-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return GetProductModifiersResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
