/*
 * Carries no fields. It names "customer/profile/get-1.0" and GetProfileResponse and returns false
 * from hasBody. UpdateProfileRequest sends data to the matching update endpoint.
 */
package tr.com.belroria.api.request;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.GetProfileResponse;

public class GetProfileRequest extends ApiRequest {

    @Override
    public String getEndpoint() {
        return "customer/profile/get-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return GetProfileResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
