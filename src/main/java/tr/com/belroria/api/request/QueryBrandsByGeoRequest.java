/*
 * Sends a latitude and longitude, both fixed in the constructor, to the brands-by-geo endpoint and
 * parses QueryBrandsByGeoResponse. toString prints both values in quotes.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.QueryBrandsByGeoResponse;

public class QueryBrandsByGeoRequest extends ApiRequest {

    /**
     * Boxed, so a null passed to the constructor is kept as null rather than turned into 0.0.
     */
    @SerializedName(value = "lat")
    private Double lat;

    @SerializedName(value = "lng")
    private Double lng;

    public QueryBrandsByGeoRequest(Double lat, Double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public String toString() {
        return "QueryBrandsByGeoRequest_r{" +
                "lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/product/queryBrandsByGeo-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return QueryBrandsByGeoResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
