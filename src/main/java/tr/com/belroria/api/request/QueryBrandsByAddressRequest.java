/*
 * Sends a saved address's id, fixed at construction and serialized as "addressId", to the
 * brands-by-address endpoint. The reply is parsed as QueryBrandsByAddressResponse, and no setter
 * can change the id afterward.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.QueryBrandsByAddressResponse;

public class QueryBrandsByAddressRequest extends ApiRequest {

    @SerializedName(value = "addressId")
    private String addressId;

    public QueryBrandsByAddressRequest(String addressId) {
        this.addressId = addressId;
    }

    @Override
    public String toString() {
        return "QueryBrandsByAddressRequest{" +
                "addressId='" + addressId + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/product/queryBrandsByAddress-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return QueryBrandsByAddressResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
