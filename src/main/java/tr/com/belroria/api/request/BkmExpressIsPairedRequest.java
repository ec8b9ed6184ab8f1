/*
 * Field-less request for the BKM Express pairing-status endpoint, parsed as IsBKMPairedResponse,
 * with hasBody left false.
 */
package tr.com.belroria.api.request;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.IsBKMPairedResponse;

public class BkmExpressIsPairedRequest extends ApiRequest {

    @Override
    public String getEndpoint() {
        return "customer/payment/bkm-express/isPaired-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return IsBKMPairedResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
