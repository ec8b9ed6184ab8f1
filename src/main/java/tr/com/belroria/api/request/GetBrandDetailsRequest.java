/*
 * Sends one brand id under the key "brandId" to "customer/product/getBrandDetails-1.0", with
 * GetBrandDetailsResponse as the reply class. GetBrandDetails2Request sends the same field to
 * getBrandDetails2 with its own response class, so choosing between the two decides which type the
 * reply is read into.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.GetBrandDetailsResponse;

public class GetBrandDetailsRequest extends ApiRequest {

    @SerializedName("brandId")
    private String brandId;

    public GetBrandDetailsRequest(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public String toString() {
        return "GetBrandDetailsRequest{" +
                "brandId='" + brandId + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/product/getBrandDetails-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return GetBrandDetailsResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
