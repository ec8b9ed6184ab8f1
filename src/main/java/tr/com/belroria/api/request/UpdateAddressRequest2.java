/*
 * Carries the same address fields as AddNewAddressRequest2 plus an id, and sends them to the
 * address-update endpoint with UpdateAddressResponse as reply type. Callers set the fields through
 * setters before sending; every field starts as null. toString prints the id first, then the rest
 * in declaration order.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.UpdateAddressResponse;

public class UpdateAddressRequest2 extends ApiRequest {

    /**
     * Names which stored address the update applies to; unlike the create request, this class
     * carries it, and it is set through setId.
     */
    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "route")
    private String route;

    @SerializedName(value = "routeNo")
    private String routeNo;

    @SerializedName(value = "flat")
    private String flat;

    @SerializedName(value = "floor")
    private String floor;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "direction")
    private String direction;

    @SerializedName(value = "details")
    private String details;

    /**
     * Boxed, so a coordinate that was never set stays null instead of becoming 0.0.
     */
    @SerializedName(value = "lat")
    private Double lat;

    @SerializedName(value = "lng")
    private Double lng;

    public void setId(String id) {
        this.id = id;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    @Override
    public String toString() {
        return "UpdateAddressRequest2{" +
                "id='" + id + '\'' +
                ", route='" + route + '\'' +
                ", routeNo='" + routeNo + '\'' +
                ", flat='" + flat + '\'' +
                ", floor='" + floor + '\'' +
                ", name='" + name + '\'' +
                ", direction='" + direction + '\'' +
                ", details='" + details + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                '}';
    }

    @Override
    public String getEndpoint() {
        return "customer/address/update-2.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return UpdateAddressResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
