/*
 * Sends one brand id under the key "brandId" to "customer/product/getBrandDetails2", with
 * GetBrandDetails2Response as the reply class. GetBrandDetailsRequest sends the same field to
 * getBrandDetails-1.0 with its own response class, so swapping one for the other changes which
 * type the reply is read into.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.GetBrandDetails2Response;

public class GetBrandDetails2Request extends ApiRequest {

    @SerializedName("brandId")
    private String brandId;

    public GetBrandDetails2Request(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public String toString() {
        return "GetBrandDetails2Request{" +
                "brandId='" + brandId + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/product/getBrandDetails2";
    }

    @Override
    public Class<?> getResponseClass() {
        return GetBrandDetails2Response.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
