/*
 * Has no fields of its own. It only names "customer/campaigns/bring-a-friend/getCode-1.0" and
 * GetCodeFriendResponse, and returns false from hasBody.
 */
package tr.com.belroria.api.request;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.GetCodeFriendResponse;

public class GetBringAFriendCodeRequest extends ApiRequest {

    @Override
    public String getEndpoint() {
        return "customer/campaigns/bring-a-friend/getCode-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return GetCodeFriendResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
