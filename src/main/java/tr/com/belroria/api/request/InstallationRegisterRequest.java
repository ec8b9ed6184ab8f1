/*
 * Registers an installation by pairing an agent id with a DeviceInfo2 details object, both fixed
 * in the constructor because there are no setters. The reply is parsed as
 * InstallationRegisterResponse.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.order.model.DeviceInfo2;
import tr.com.belroria.response.InstallationRegisterResponse;

public class InstallationRegisterRequest extends ApiRequest {

    @SerializedName(value = "agentId")
    private String agentId;

    /**
     * Serialized as a nested JSON object under "details"; toString prints it through DeviceInfo2's
     * own toString.
     */
    @SerializedName(value = "details")
    private DeviceInfo2 details;

    public InstallationRegisterRequest(String agentId, DeviceInfo2 details) {
        this.agentId = agentId;
        this.details = details;
    }

    @Override
    public String toString() {
        return "InstallationRegisterRequest{" +
                "agentId='" + agentId + '\'' +
                ", details=" + details +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/installation/register-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return InstallationRegisterResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
