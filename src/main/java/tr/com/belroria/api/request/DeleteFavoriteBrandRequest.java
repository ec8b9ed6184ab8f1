/*
 * Sends a brand id under the key "brandId" to "customer/product/deleteFavoriteBrand-1.0", with
 * DeleteFavoriteBrandResponse as the reply class. The id is set only by the constructor, and
 * hasBody returns false, matching DeleteFavoriteProductRequest, which does the same for a product
 * id.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.api.response.DeleteFavoriteBrandResponse;

public class DeleteFavoriteBrandRequest extends ApiRequest {

    @SerializedName("brandId")
    private String brandId;

    public DeleteFavoriteBrandRequest(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public String toString() {
        return "DeleteFavoriteBrandRequest{" +
                "brandId='" + brandId + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/product/deleteFavoriteBrand-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return DeleteFavoriteBrandResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
