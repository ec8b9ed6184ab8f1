/*
 * Field-less request for the brand-scan endpoint, parsed as ScanBrandsResponse, with hasBody left
 * false.
 */
package tr.com.belroria.api.request;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.ScanBrandsResponse;

public class ScanBrandsRequest extends ApiRequest {

    @Override
    public String getEndpoint() {
        return "customer/product/scanBrands-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return ScanBrandsResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
