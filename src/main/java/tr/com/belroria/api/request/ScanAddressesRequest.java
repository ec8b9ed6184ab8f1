/*
 * Field-less request for the address-scan endpoint, parsed as ScanAddressListResponse, with
 * hasBody left false.
 */
package tr.com.belroria.api.request;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.ScanAddressListResponse;

public class ScanAddressesRequest extends ApiRequest {

    @Override
    public String getEndpoint() {
        return "customer/address/scan-2.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return ScanAddressListResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
