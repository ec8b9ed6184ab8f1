/*
 * Sends a latitude, a longitude and a list of brand strings, all fixed in the constructor, to the
 * pickup-restaurants endpoint. The reply is parsed as QueryRestaurantsForPickupResponse.
 */
package tr.com.belroria.api.request;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.QueryRestaurantsForPickupResponse;

public class QueryRestaurantsForPickupRequest extends ApiRequest {

    @SerializedName(value = "lat")
    private Double lat;

    @SerializedName(value = "lng")
    private Double lng;

    /**
     * Stores the caller's list itself, not a copy, so later edits to it change the request.
     */
    @SerializedName(value = "brands")
    private ArrayList<String> brands;

    public QueryRestaurantsForPickupRequest(Double lat, Double lng, ArrayList<String> brands) {
        this.lat = lat;
        this.lng = lng;
        this.brands = brands;
    }

    @Override
    public String getEndpoint() {
        return "customer/product/queryRestaurantsForPickup";
    }

    @Override
    public Class<?> getResponseClass() {
        return QueryRestaurantsForPickupResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
