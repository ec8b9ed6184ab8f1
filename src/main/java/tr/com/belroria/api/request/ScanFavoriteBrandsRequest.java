/*
 * Field-less request for the favorite-brands scan endpoint, parsed as ScanFavoriteBrandResponse,
 * with hasBody left false.
 */
package tr.com.belroria.api.request;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.ScanFavoriteBrandResponse;

public class ScanFavoriteBrandsRequest extends ApiRequest {

    @Override
    public String getEndpoint() {
        return "customer/product/scanFavoriteBrands-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return ScanFavoriteBrandResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
