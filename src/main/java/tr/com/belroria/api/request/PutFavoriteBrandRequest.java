/*
 * Sends one brand id to the put-favorite-brand endpoint and parses the reply as
 * PutFavoriteBrandResponse. The id is fixed at construction with no setter, so each brand needs
 * its own request object.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.api.response.PutFavoriteBrandResponse;

public class PutFavoriteBrandRequest extends ApiRequest {

    @SerializedName(value = "brandId")
    private String brandId;

    public PutFavoriteBrandRequest(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public String toString() {
        return "PutFavoriteBrandRequest{" +
                "brandId='" + brandId + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/product/putFavoriteBrand-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return PutFavoriteBrandResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
