/*
 * Sends one product id to the put-favorite-product endpoint and parses the reply as
 * PutFavoriteProductResponse. The id is fixed at construction with no setter, so each product
 * needs its own request object; toString prints the id.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.api.response.PutFavoriteProductResponse;

public class PutFavoriteProductRequest extends ApiRequest {

    @SerializedName(value = "productId")
    private String productId;

    public PutFavoriteProductRequest(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "PutFavoriteProductRequest{" +
                "productId='" + productId + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/product/putFavoriteProduct-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return PutFavoriteProductResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
