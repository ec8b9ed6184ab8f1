/*
 * Sends the id of one saved address to "customer/address/delete-1.0" and reads the reply into the
 * shared BaseResponse2 class. hasBody returns false.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.api.base.BaseResponse2;

public class DeleteAddressRequest extends ApiRequest {

    /**
     * The Java name is addressId, but Gson uses the key "id". toString also prints "id", so the
     * logged text matches the wire name.
     */
    @SerializedName("id")
    private String addressId;

    public DeleteAddressRequest(String addressId) {
        this.addressId = addressId;
    }

    @Override
    public String toString() {
        return "DeleteAddressRequest{" +
                "id='" + addressId + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/address/delete-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return BaseResponse2.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
