/*
 * Sends a template id under the key "id" to "customer/order-template/delete-1.0" and reads the
 * reply as BaseResponse2. It keeps the inherited hasBody, while the create and update template
 * requests override it to return false.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.api.base.BaseResponse2;

public class DeleteOrderTemplateRequest extends ApiRequest {

    @SerializedName("id")
    private String templateId;

    public DeleteOrderTemplateRequest(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public String toString() {
        return "DeleteOrderTemplateRequest{" +
                "id='" + templateId + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/order-template/delete-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return BaseResponse2.class;
    }
}
