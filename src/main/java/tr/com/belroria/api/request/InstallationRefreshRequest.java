/*
 * Sends an agent id and a DeviceInfo2 details object to "customer/installation/refresh-1.0" and
 * reads the reply as InstallationRefreshResponse. Both values are fixed by the constructor, and
 * hasBody returns false. The details object goes out nested under the key "details".
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.order.model.DeviceInfo2;
import tr.com.belroria.response.InstallationRefreshResponse;

public class InstallationRefreshRequest extends ApiRequest {

    @SerializedName("agentId")
    private String agentId;

    @SerializedName("details")
    private DeviceInfo2 details;

    public InstallationRefreshRequest(String agentId, DeviceInfo2 details) {
        this.agentId = agentId;
        this.details = details;
    }

    /**
     * The details part is produced by DeviceInfo2's own toString through string concatenation. A
     * null details field prints as "null" rather than throwing.
     */
    @Override
    public String toString() {
        return "InstallationRefreshRequest{" +
                "agentId='" + agentId + '\'' +
                ", details=" + details +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/installation/refresh-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return InstallationRefreshResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
