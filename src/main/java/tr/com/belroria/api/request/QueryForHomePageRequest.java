/*
 * Asks for home-page banners sized by a width and height, and parses the reply as
 * QueryBannerResponse, the same type the brand-page banner request uses.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.QueryBannerResponse;

public class QueryForHomePageRequest extends ApiRequest {

    /**
     * Both sizes are primitive and stay 0 until setWidth and setHeight are called.
     */
    @SerializedName(value = "width")
    private int width;

    @SerializedName(value = "height")
    private int height;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "QueryForHomePageRequest{" +
                "width=" + width +
                ", height=" + height +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/banner/queryForHomePage-1.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return QueryBannerResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
