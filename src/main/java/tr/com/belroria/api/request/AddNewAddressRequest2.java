/*
 * Carries the fields of a new delivery address, serialized under the JSON names given in the
 * annotations, to the address-create endpoint, whose reply is parsed as AddNewAddressResponse.
 * Callers fill the fields through the setters before the request is sent. Text fields default to
 * null and the coordinates are boxed Doubles, so any value not set stays null. toString prints
 * every field, null ones included, in declaration order.
 */
package tr.com.belroria.api.request;

import com.google.gson.annotations.SerializedName;

import tr.com.belroria.api.base.ApiRequest;
import tr.com.belroria.response.AddNewAddressResponse;

public class AddNewAddressRequest2 extends ApiRequest {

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
        return "AddNewAddressRequest2{" +
                "route='" + route + '\'' +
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
        // Relative path only; toUrl adds no host, so the base address comes from whoever sends the
        // request.
        return "customer/address/create-2.0";
    }

    @Override
    public Class<?> getResponseClass() {
        return AddNewAddressResponse.class;
    }

    @Override
    public boolean hasBody() {
        return false;
    }
}
