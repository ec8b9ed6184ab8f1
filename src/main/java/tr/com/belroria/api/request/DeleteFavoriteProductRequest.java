/*
 * Sends a product id under the key "productId" to "customer/product/deleteFavoriteProduct-1.0",
 * with DeleteFavoriteProductResponse as the reply class. The id is set only by the constructor,
 * and hasBody returns false, matching DeleteFavoriteBrandRequest, which does the same for a brand
 * id.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.api.response.DeleteFavoriteProductResponse;

public class DeleteFavoriteProductRequest extends ApiRequest {

    @SerializedName("productId")
    private String productId;

    public DeleteFavoriteProductRequest(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "DeleteFavoriteProductRequest{" +
                "productId='" + productId + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/product/deleteFavoriteProduct-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return DeleteFavoriteProductResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
