/*
 * Has no fields. It names "customer/start-verify-phone" and StartVerifyPhoneResponse and keeps the
 * inherited hasBody.
 */
package tr.com.belroria.api.request;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.api.response.StartVerifyPhoneResponse;

public class StartVerifyPhoneRequest extends ApiRequest {

    @Override
    public String getEndpoint() {
        return "customer/start-verify-phone";
    }

    @Override
    public Class<?> getResponseClass() {
        return StartVerifyPhoneResponse.class;
    }
}
