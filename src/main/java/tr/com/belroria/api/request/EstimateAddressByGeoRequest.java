/*
 * Sends a latitude and longitude under the keys "lat" and "lng" to
 * "customer/address/estimateAddressByGeo-2.0", with EstimateAddressByGeoResponse as the reply
 * class. Both coordinates come from the constructor, and hasBody returns false. GetGeoInfoRequest
 * carries the same pair to a different endpoint.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.EstimateAddressByGeoResponse;

public class EstimateAddressByGeoRequest extends ApiRequest {

    /**
     * Boxed Double, so a null coordinate can be passed in. No range check is made on either value
     * here.
     */
    @SerializedName("lat")
    private Double latitude;

    @SerializedName("lng")
    private Double longitude;

    public EstimateAddressByGeoRequest(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "EstimateAddressByGeoRequest{" +
                "lat='" + latitude + '\'' +
                ", lng='" + longitude + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/address/estimateAddressByGeo-2.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return EstimateAddressByGeoResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
