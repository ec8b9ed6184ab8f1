/*
 * Builds a query for "customer/product/chooseRandomProducts-1.0" with a product count drawn when
 * the object is created, an optional brand list and an optional position. It names
 * ChooseRandomProductsResponse as the reply class and returns false from hasBody. brands, latitude
 * and longitude stay null until their setters run, and no setter exists for count.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.Random;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.ChooseRandomProductsResponse;

public class ChooseRandomProductsRequest extends ApiRequest {

    // Random product count between 5 and 10 inclusive
    @SerializedName("count")
    private int count = new Random().nextInt(6) + 5;

    @SerializedName("brands")
    private ArrayList<String> brands;

    @SerializedName("lat")
    private Double latitude;

    @SerializedName("lng")
    private Double longitude;

    /**
     * Stores the caller's list reference, not a copy, so later edits to that list show up in this
     * request and in toString.
     */
    public void setBrands(ArrayList<String> brands) {
        this.brands = brands;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "ChooseRandomProductsRequest{" +
                "count=" + count +
                ", brands=" + brands +
                ", lat=" + latitude +
                ", lng=" + longitude +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/product/chooseRandomProducts-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return ChooseRandomProductsResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }

}
