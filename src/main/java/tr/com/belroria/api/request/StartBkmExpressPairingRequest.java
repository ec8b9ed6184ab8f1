/*
 * Field-less request for the BKM Express start-pairing endpoint, parsed as
 * BKMStartPairingResponse, with hasBody left false.
 */
package tr.com.belroria.api.request;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.BKMStartPairingResponse;

public class StartBkmExpressPairingRequest extends ApiRequest {

    @Override
    public String getEndpoint() {
        return "customer/payment/bkm-express/startPairing-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return BKMStartPairingResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
