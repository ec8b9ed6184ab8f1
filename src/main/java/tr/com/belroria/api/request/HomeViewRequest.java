/*
 * Sends a banner size, a recent-orders limit and an optional position to "customer/views/home" and
 * reads the reply as HomeViewResponse. The width and limit come from the constructor, and latitude
 * and longitude come from setters. hasBody is not overridden.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;
import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.HomeViewResponse;

public class HomeViewRequest extends ApiRequest {

    @SerializedName("bannerWidth")
    private int bannerWidth;

    /**
     * No constructor parameter or setter changes bannerHeight, so every instance sends 500
     * whatever width is passed. toString also leaves this field out.
     */
    @SerializedName("bannerHeight")
    private int bannerHeight = 500;

    /**
     * Integer rather than int, so a caller can pass null as the limit.
     */
    @SerializedName("recentOrdersLimit")
    private Integer recentOrdersLimit;

    @SerializedName("lat")
    private Double latitude;

    @SerializedName("lng")
    private Double longitude;

    public HomeViewRequest(int bannerWidth, Integer recentOrdersLimit) {
        this.bannerWidth = bannerWidth;
        this.recentOrdersLimit = recentOrdersLimit;
    }

    /**
     * Both coordinates stay null until their setters run. Setting only one of them leaves the
     * other null.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "HomeViewRequest{" +
                "bannerWidth=" + bannerWidth +
                ", recentOrdersLimit=" + recentOrdersLimit +
                ", lat=" + latitude +
                ", lng=" + longitude +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/views/home";
    }

    @Override
    public Class<?> getResponseClass() {
        return HomeViewResponse.class;
    }
}
