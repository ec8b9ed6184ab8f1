/*
 * Field-less request for the favorite-products scan endpoint, parsed as
 * ScanFavoriteProductResponse, with hasBody left false.
 */
package tr.com.belroria.api.request;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.ScanFavoriteProductResponse;

public class ScanFavoriteProductsRequest extends ApiRequest {

    @Override
    public String getEndpoint() {
        return "customer/product/scanFavoriteProducts-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return ScanFavoriteProductResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
