/*
 * Sends one product group id, fixed at construction and serialized as "productGroupId", and parses
 * the reply as QueryProductsByGroupIdResponse.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.QueryProductsByGroupIdResponse;

public class QueryProductsByProductGroupRequest extends ApiRequest {

    @SerializedName(value = "productGroupId")
    private String productGroupId;

    public QueryProductsByProductGroupRequest(String productGroupId) {
        this.productGroupId = productGroupId;
    }

    @Override
    public String getEndpoint() {
        return "customer/product/queryProductsByProductGroup-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return QueryProductsByGroupIdResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
