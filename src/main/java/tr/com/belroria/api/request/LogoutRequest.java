/*
 * Has no fields. It names "customer/identity/logout-1.0" and CustomerLogoutResponse and returns
 * false from hasBody, so any instance is interchangeable with any other.
 */
package tr.com.belroria.api.request;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.CustomerLogoutResponse;

public class LogoutRequest extends ApiRequest {

    @Override
    public String getEndpoint() {
        return "customer/identity/logout-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return CustomerLogoutResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
