/*
 * Field-less request for the previous-orders scan endpoint, parsed as ScanPreviousOrdersResponse,
 * with hasBody left false.
 */
package tr.com.belroria.api.request;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.ScanPreviousOrdersResponse;

public class ScanPreviousOrdersRequest extends ApiRequest {

    @Override
    public String getEndpoint() {
        return "customer/order/scanPreviousOrders2";
    }

    @Override
    public Class<?> getResponseClass() {
        return ScanPreviousOrdersResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
