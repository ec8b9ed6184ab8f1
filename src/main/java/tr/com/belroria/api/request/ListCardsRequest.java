/*
 * Field-less request for the card-listing endpoint, parsed as ListCardsResponse; hasBody keeps the
 * inherited false.
 */
package tr.com.belroria.api.request;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.ListCardsResponse;

public class ListCardsRequest extends ApiRequest {

    @Override
    public String getEndpoint() {
        return "customer/payment/list-cards";
    }

    @Override
    public Class<?> getResponseClass() {
        return ListCardsResponse.class;
    }
}
