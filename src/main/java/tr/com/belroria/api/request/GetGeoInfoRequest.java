/*
 * Sends a latitude and longitude under the keys "lat" and "lng" to "customer/meta/getGeoInfo-1.0",
 * with GetGeoInfoResponse as the reply class. The fields and toString layout are the same as in
 * EstimateAddressByGeoRequest; only the endpoint and response class differ.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.GetGeoInfoResponse;

public class GetGeoInfoRequest extends ApiRequest {

    /**
     * Boxed Double, so null can be passed for either coordinate. No range check is made here.
     */
    @SerializedName("lat")
    private Double latitude;

    @SerializedName("lng")
    private Double longitude;

    public GetGeoInfoRequest(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "GetGeoInfoRequest{" +
                "lat='" + latitude + '\'' +
                ", lng='" + longitude + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/meta/getGeoInfo-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return GetGeoInfoResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
