/*
 * Asks for the banners of one brand's detail page, sending brand id, address id and a pixel-free
 * width and height. The reply is parsed as QueryBannerResponse, the same type the home-page banner
 * request uses, so changes to that class affect both.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.QueryBannerResponse;

public class QueryForBrandDetailsPageRequest extends ApiRequest {

    @SerializedName(value = "brandId")
    private String brandId;

    @SerializedName(value = "addressId")
    private String addressId;

    /**
     * Primitive ints, so a width or height whose setter is never called is 0.
     */
    @SerializedName(value = "width")
    private int width;

    @SerializedName(value = "height")
    private int height;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "QueryForBrandDetailsPageRequest{" +
                "brandId='" + brandId + '\'' +
                ", addressId='" + addressId + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/banner/queryForBrandDetailsPage-1.0";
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
