/*
 * Field-less request for the order-template scan endpoint, parsed as ScanOrderTemplateResponse,
 * with hasBody left false.
 */
package tr.com.belroria.api.request;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.ScanOrderTemplateResponse;

public class ScanOrderTemplatesRequest extends ApiRequest {

    @Override
    public String getEndpoint() {
        return "customer/order-template/scan-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return ScanOrderTemplateResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
